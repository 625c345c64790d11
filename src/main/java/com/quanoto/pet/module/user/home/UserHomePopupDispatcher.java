/*
 * Handles the two entries of the home page's popup menu, share and report. The clicked View goes
 * to a static UserHomePageFragment handler together with the PopupWindow holding the menu and the
 * fragment.
 */
package com.quanoto.pet.module.user.home;

import android.view.View;
import android.widget.PopupWindow;

import kotlin.jvm.functions.Function1;

public final class UserHomePopupDispatcher implements Function1 {
    public final int classId;
    public final PopupWindow popupWindow;
    public final UserHomePageFragment fragment;

    /**
     * The popup is captured here so the handler can act on the same window that its menu item
     * belongs to.
     */
    public UserHomePopupDispatcher(PopupWindow popupWindow, UserHomePageFragment userHomePageFragment, int i) {
        this.classId = i;
        this.popupWindow = popupWindow;
        this.fragment = userHomePageFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Both handlers take the popup first and the fragment second; id 0 shares, and any other
        // id reports.
        switch (this.classId) {
            case 0:
                UserHomePageFragment userHomePageFragment = this.fragment;
                PopupWindow popupWindow = this.popupWindow;
                return UserHomePageFragment.onShareMenuClick(popupWindow, userHomePageFragment, (View) obj);
            default:
                UserHomePageFragment userHomePageFragment2 = this.fragment;
                PopupWindow popupWindow2 = this.popupWindow;
                return UserHomePageFragment.onReportMenuClick(popupWindow2, userHomePageFragment2, (View) obj);
        }
    }
}
