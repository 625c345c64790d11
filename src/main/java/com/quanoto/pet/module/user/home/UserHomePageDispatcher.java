/*
 * Dispatches the user home page's Function1 callbacks to static UserHomePageFragment handlers by
 * the id fixed at construction. Ids 0 to 4 receive data: the unfollow dialog, visited pet info,
 * the home page payload, a report outcome and a follow result. Ids 5 to 15 receive the clicked
 * View for the back, menu, follow, navigation and like dialog actions.
 */
package com.quanoto.pet.module.user.home;

import android.view.View;

import com.quanoto.pet.deps.service.model.response.FocusUserResult;
import com.quanoto.pet.deps.service.model.response.UserHomePage;
import com.quanoto.pet.deps.service.model.response.VisitedPetInfo;
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog;

import kotlin.jvm.functions.Function1;

public final class UserHomePageDispatcher implements Function1 {
    public final int classId;
    public final UserHomePageFragment fragment;

    public UserHomePageDispatcher(UserHomePageFragment userHomePageFragment, int i) {
        this.classId = i;
        this.fragment = userHomePageFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The follow and fans entries each have two ids with separate handlers, a Tag variant and
        // a plain one: 10 and 11 for follows, 12 and 13 for fans.
        switch (this.classId) {
            case 0:
                return UserHomePageFragment.confirmUnfollow(this.fragment, (KLAlertDialog) obj);
            case 1:
                return UserHomePageFragment.bindVisitedPet(this.fragment, (VisitedPetInfo) obj);
            case 2:
                return UserHomePageFragment.bindUserHomePage(this.fragment, (UserHomePage) obj);
            case 3:
                // The report result stays boxed, so a null value passes through to onReportResult.
                return UserHomePageFragment.onReportResult(this.fragment, (Boolean) obj);
            case 4:
                return UserHomePageFragment.applyFocusResult(this.fragment, (FocusUserResult) obj);
            case 5:
                return UserHomePageFragment.finishActivity(this.fragment, (View) obj);
            case 6:
                return UserHomePageFragment.onMoreMenuClick(this.fragment, (View) obj);
            case 7:
                return UserHomePageFragment.onFollowClick(this.fragment, (View) obj);
            case 8:
                return UserHomePageFragment.openVisitedPetInfo(this.fragment, (View) obj);
            case 9:
                return UserHomePageFragment.openEditUserInfo(this.fragment, (View) obj);
            case 10:
                return UserHomePageFragment.openFollowListTag(this.fragment, (View) obj);
            case 11:
                return UserHomePageFragment.openFollowList(this.fragment, (View) obj);
            case 12:
                return UserHomePageFragment.openFansListTag(this.fragment, (View) obj);
            case 13:
                return UserHomePageFragment.openFansList(this.fragment, (View) obj);
            case 14:
                return UserHomePageFragment.showLikeAndCollectDialogClick(this.fragment, (View) obj);
            // Id 15 and every unlisted id, negative ones included, show the like count dialog.
            default:
                return UserHomePageFragment.showLikeCountDialog(this.fragment, (View) obj);
        }
    }
}
