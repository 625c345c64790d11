/*
 * Turns each app bar offset change into two boolean values stored on a refresh content wrapper.
 */
package app.ui.refresh;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshContentWrapper;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final RefreshContentWrapper wrapper;

    @Override
    public final void onOffsetChanged(AppBarLayout layout, int offset) {
        this.wrapper.g = offset >= 0;
        this.wrapper.h = offset + layout.getTotalScrollRange() <= 0;
    }

    public AppBarOffsetListener(RefreshContentWrapper refreshContentWrapper) {
        this.wrapper = refreshContentWrapper;
    }
}
