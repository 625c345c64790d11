/*
 * Dispatches edit-profile callbacks that need both the fragment and its view binding to static
 * EditUserInfoFragment handlers, picked by the id given at construction. The text-change arms, id
 * 0 and the default, receive the Editable. The gender buttons, ids 1 and 2, receive the clicked
 * View. Each handler gets the binding along with the fragment.
 */
package com.quanoto.pet.module.user.edit;

import android.text.Editable;
import android.view.View;

import com.quanoto.pet.databinding.FragmentEditUserInfoBinding;

import kotlin.jvm.functions.Function1;

public final class EditUserInfoBindingDispatcher implements Function1 {
    public final int classId;
    public final EditUserInfoFragment fragment;
    public final FragmentEditUserInfoBinding binding;

    /**
     * Both constructors set the same three fields; they differ only in parameter order.
     */
    public EditUserInfoBindingDispatcher(FragmentEditUserInfoBinding fragmentEditUserInfoBinding, EditUserInfoFragment editUserInfoFragment, int i) {
        this.classId = i;
        this.binding = fragmentEditUserInfoBinding;
        this.fragment = editUserInfoFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The handlers' argument order differs. The text-change handlers take the binding first,
        // and the gender click handlers take the fragment first.
        switch (this.classId) {
            case 0:
                EditUserInfoFragment editUserInfoFragment = this.fragment;
                FragmentEditUserInfoBinding binding = this.binding;
                return EditUserInfoFragment.onIntroduceTextChanged(binding, editUserInfoFragment, (Editable) obj);
            case 1:
                FragmentEditUserInfoBinding fragmentEditUserInfoBinding = this.binding;
                return EditUserInfoFragment.onGirlClick(this.fragment, fragmentEditUserInfoBinding, (View) obj);
            case 2:
                return EditUserInfoFragment.onBoyClick(this.fragment, this.binding, (View) obj);
            default:
                EditUserInfoFragment editUserInfoFragment2 = this.fragment;
                FragmentEditUserInfoBinding binding2 = this.binding;
                return EditUserInfoFragment.onNickTextChanged(binding2, editUserInfoFragment2, (Editable) obj);
        }
    }

    /**
     * Same fields as the other constructor, with the fragment before the binding. The id is stored
     * as given, so any value beyond 2, or below 0, reaches onNickTextChanged.
     */
    public EditUserInfoBindingDispatcher(EditUserInfoFragment editUserInfoFragment, FragmentEditUserInfoBinding fragmentEditUserInfoBinding, int i) {
        this.classId = i;
        this.fragment = editUserInfoFragment;
        this.binding = fragmentEditUserInfoBinding;
    }
}
