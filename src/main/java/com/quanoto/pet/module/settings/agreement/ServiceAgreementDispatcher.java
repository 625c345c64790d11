/*
 * Routes the service agreement screen's callbacks to static ServiceAgreementFragment handlers,
 * chosen by the int given at construction. One class stands in for several Function1 lambdas. Each
 * instance keeps its fragment and id. invoke casts its single argument to the type its handler
 * takes: a View for ids 0 to 4, and a KLAlertDialog for id 5 and every other id.
 */
package com.quanoto.pet.module.settings.agreement;

import android.view.View;

import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog;

import kotlin.jvm.functions.Function1;

public final class ServiceAgreementDispatcher implements Function1 {
    public final int classId;
    public final ServiceAgreementFragment fragment;

    /**
     * Both fields are final, so an instance dispatches to the same handler for its whole life.
     */
    public ServiceAgreementDispatcher(ServiceAgreementFragment serviceAgreementFragment, int i) {
        this.classId = i;
        this.fragment = serviceAgreementFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Ids 0 to 4 come from view clicks, while 5 and the default arm take the dialog that
        // raised the callback. An argument of the wrong type fails with ClassCastException at the
        // cast. Any id outside 0 to 5, negative ones included, reaches confirmCancelAccount.
        switch (this.classId) {
            case 0:
                return ServiceAgreementFragment.onBackClick(this.fragment, (View) obj);
            case 1:
                return ServiceAgreementFragment.openUserAgreement(this.fragment, (View) obj);
            case 2:
                return ServiceAgreementFragment.openPrivacyPolicy(this.fragment, (View) obj);
            case 3:
                return ServiceAgreementFragment.openCommunityConvention(this.fragment, (View) obj);
            case 4:
                return ServiceAgreementFragment.onCancelAccountClick(this.fragment, (View) obj);
            case 5:
                return ServiceAgreementFragment.onCancelAccountConfirmed(this.fragment, (KLAlertDialog) obj);
            default:
                return ServiceAgreementFragment.confirmCancelAccount(this.fragment, (KLAlertDialog) obj);
        }
    }
}
