// Stand-in for NewbieGuide (renamed com.teltevex.guide)'s listener.OnLayoutInflatedListener: a guide page's (or relative guide's) layout was inflated into the GuideLayout.
package com.teltevex.guide.listener;

import android.view.View;

import com.teltevex.guide.core.Controller;
import com.teltevex.guide.core.GuideLayout;

public interface OnLayoutInflatedListener {
    void onLayoutInflated(GuideLayout guideLayout, View view, Controller controller);
}
