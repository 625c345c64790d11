/*
 * Binds the activity_service_agreement layout, a LinearLayout holding a back icon and four
 * LinearLayout rows, into a set of fixed view references. inflate creates the view tree,
 * optionally attaches it and then calls bind. bind either finds all five views or throws, naming
 * the first id it could not find.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

public final class ActivityServiceAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * The four rows share the LinearLayout type; the constructor call in bind passes them in
   * declared order, and a swap there would compile unnoticed.
   */
  @NonNull
  public final LinearLayout llCommunityCovenant;

  @NonNull
  public final LinearLayout llLogoutAccount;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llUserAgreement;

  private ActivityServiceAgreementBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llCommunityCovenant, @NonNull LinearLayout llLogoutAccount,
      @NonNull LinearLayout llPrivacyPolicy, @NonNull LinearLayout llUserAgreement) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llCommunityCovenant = llCommunityCovenant;
    this.llLogoutAccount = llLogoutAccount;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llUserAgreement = llUserAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; when attachToParent is true the root
    // is added explicitly instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_service_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceAgreementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of lookups decides which id is reported: if iv_back and ll_privacy_policy are both
    // absent, only iv_back appears in the exception.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_community_covenant;
      LinearLayout llCommunityCovenant = ViewBindings.findChildViewById(rootView, id);
      if (llCommunityCovenant == null) {
        break missingId;
      }

      id = R.id.ll_logout_account;
      LinearLayout llLogoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (llLogoutAccount == null) {
        break missingId;
      }

      id = R.id.ll_privacy_policy;
      LinearLayout llPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ll_user_agreement;
      LinearLayout llUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llUserAgreement == null) {
        break missingId;
      }

      // Every reference passed here is non-null, which is what backs the NonNull annotations on
      // the fields.
      return new ActivityServiceAgreementBinding((LinearLayout) rootView, ivBack,
          llCommunityCovenant, llLogoutAccount, llPrivacyPolicy, llUserAgreement);
    }
    // getResourceName turns the int id into a readable name for the message and is reached only
    // when a lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
