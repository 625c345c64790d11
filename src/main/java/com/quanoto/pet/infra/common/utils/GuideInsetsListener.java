/*
 * One object serves as both a guide layout callback and a window insets listener, and both
 * callbacks are keyed by a stored position. When the guide layout inflates, mode picks one of four
 * ChatActivity setup steps. Incoming insets always go to NavigationBarUtil, and mode is ignored
 * for them.
 */
package com.quanoto.pet.infra.common.utils;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.teltevex.guide.core.Controller;
import com.teltevex.guide.core.GuideLayout;
import com.teltevex.guide.listener.OnLayoutInflatedListener;
import com.quanoto.pet.ui.module.chat.ChatActivity;

// Guide layout and window insets callbacks; the guide step is chosen by mode.
public final class GuideInsetsListener implements OnLayoutInflatedListener, OnApplyWindowInsetsListener {
    public final int mode;
    public final int position;

    public GuideInsetsListener(int position, int mode) {
        this.mode = mode;
        this.position = position;
    }

    @Override
    public final void onLayoutInflated(GuideLayout guideLayout, View view, Controller controller) {
        switch (this.mode) {
            case 1:
                ChatActivity.setupGuideJumpPadding(this.position, guideLayout, view, controller);
                return;
            case 2:
                ChatActivity.setupGuideUserAvatar(this.position, guideLayout, view, controller);
                return;
            case 3:
                ChatActivity.setupGuideSecondJump(this.position, guideLayout, view, controller);
                return;
            // Mode 0 and any value outside 1 to 3 fall through to applyGuidePadding.
            default:
                ChatActivity.applyGuidePadding(this.position, guideLayout, view, controller);
                return;
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // The insets from NavigationBarUtil.applyInsets are returned unchanged as this listener's
        // result, so that method alone decides what insets are reported back.
        return NavigationBarUtil.applyInsets(this.position, view, windowInsetsCompat);
    }
}
