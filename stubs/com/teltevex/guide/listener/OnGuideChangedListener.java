// Stand-in for NewbieGuide (renamed com.teltevex.guide)'s listener.OnGuideChangedListener: the guide was shown / removed.
package com.teltevex.guide.listener;

import com.teltevex.guide.core.Controller;

public interface OnGuideChangedListener {
    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
