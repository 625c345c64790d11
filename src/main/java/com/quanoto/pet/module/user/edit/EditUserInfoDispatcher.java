/*
 * Routes the edit-profile screen's single-argument callbacks to static EditUserInfoFragment
 * handlers by id. It covers the permission result, the call-name text, button clicks, updated user
 * info and a newly generated random nickname. Unlike EditUserInfoBindingDispatcher it holds no
 * binding, so these handlers receive only the fragment and the argument.
 */
package com.quanoto.pet.module.user.edit;

import android.text.Editable;
import android.view.View;

import com.quanoto.pet.deps.service.model.response.UserInfo;

import kotlin.jvm.functions.Function1;

public final class EditUserInfoDispatcher implements Function1 {
    public final int classId;
    public final EditUserInfoFragment fragment;

    public EditUserInfoDispatcher(EditUserInfoFragment editUserInfoFragment, int i) {
        this.classId = i;
        this.fragment = editUserInfoFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Ids of 7 and up, and negative ids, reach onGenerateClick.
        switch (this.classId) {
            case 0:
                // The Boolean is unboxed before the call, so a null permission result throws
                // NullPointerException.
                return EditUserInfoFragment.onPermissionResult(this.fragment, ((Boolean) obj).booleanValue());
            case 1:
                return EditUserInfoFragment.onCallNameTextChanged(this.fragment, (Editable) obj);
            case 2:
                return EditUserInfoFragment.onSaveClick(this.fragment, (View) obj);
            case 3:
                return EditUserInfoFragment.onNextClick(this.fragment, (View) obj);
            case 4:
                return EditUserInfoFragment.onUserInfoChanged(this.fragment, (UserInfo) obj);
            case 5:
                return EditUserInfoFragment.onRandomNickNameChanged(this.fragment, (String) obj);
            case 6:
                return EditUserInfoFragment.onAvatarClick(this.fragment, (View) obj);
            default:
                return EditUserInfoFragment.onGenerateClick(this.fragment, (View) obj);
        }
    }
}
