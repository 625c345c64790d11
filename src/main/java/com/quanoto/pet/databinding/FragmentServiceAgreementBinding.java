/*
 * Binds the fragment_service_agreement layout, a LinearLayout containing a toolbar and four
 * setting rows (cancel account, community convention, privacy policy, user agreement), each of
 * which is an included layout with its own binding class. bind finds each included root by ID and
 * hands it to the nested binding's own bind. The nested binding checks its children in turn, so a
 * missing view inside an included layout fails there rather than here.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

public final class FragmentServiceAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included row; its views are reached through this object rather than
   * through fields here.
   */
  @NonNull
  public final LayoutItemSettingBinding includeCancelAccount;

  @NonNull
  public final LayoutItemSettingBinding includeCommunityConvention;

  @NonNull
  public final LayoutItemSettingBinding includePrivacyPolicy;

  @NonNull
  public final LayoutItemSettingBinding includeUserAgreement;

  /**
   * Holds the same object as rootView, because bind casts the root into it.
   */
  @NonNull
  public final LinearLayout llSettings;

  @NonNull
  public final LayoutRlToolbarBinding rlToolbar;

  private FragmentServiceAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutItemSettingBinding includeCancelAccount,
      @NonNull LayoutItemSettingBinding includeCommunityConvention,
      @NonNull LayoutItemSettingBinding includePrivacyPolicy,
      @NonNull LayoutItemSettingBinding includeUserAgreement, @NonNull LinearLayout llSettings,
      @NonNull LayoutRlToolbarBinding rlToolbar) {
    this.rootView = rootView;
    this.includeCancelAccount = includeCancelAccount;
    this.includeCommunityConvention = includeCommunityConvention;
    this.includePrivacyPolicy = includePrivacyPolicy;
    this.includeUserAgreement = includeUserAgreement;
    this.llSettings = llSettings;
    this.rlToolbar = rlToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned view is the layout root; addView on the parent
    // follows only when attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_service_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceAgreementBinding bind(@NonNull View rootView) {
    // A single scratch variable reused for the included roots after the first, each replaced once
    // its nested binding has been built.
    View viewLocal;
    int id;
    // Lookups and nested binds run in order; for example, if include_privacy_policy is missing,
    // the first two nested bindings have already been built and are dropped, and the error names
    // include_privacy_policy.
    missingId: {
      id = R.id.include_cancel_account;
      View includeCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (includeCancelAccount == null) {
        break missingId;
      }
      // Only the root of the included layout is found here; the nested bind throws its own
      // missing-view error if a child inside that row is absent.
      LayoutItemSettingBinding binding_includeCancelAccount = LayoutItemSettingBinding.bind(includeCancelAccount);

      id = R.id.include_community_convention;
      viewLocal = ViewBindings.findChildViewById(rootView, id);
      if (viewLocal == null) {
        break missingId;
      }
      LayoutItemSettingBinding binding_includeCommunityConvention = LayoutItemSettingBinding.bind(viewLocal);

      id = R.id.include_privacy_policy;
      viewLocal = ViewBindings.findChildViewById(rootView, id);
      if (viewLocal == null) {
        break missingId;
      }
      LayoutItemSettingBinding binding_includePrivacyPolicy = LayoutItemSettingBinding.bind(viewLocal);

      id = R.id.include_user_agreement;
      viewLocal = ViewBindings.findChildViewById(rootView, id);
      if (viewLocal == null) {
        break missingId;
      }
      LayoutItemSettingBinding binding_includeUserAgreement = LayoutItemSettingBinding.bind(viewLocal);

      // No lookup here, because the root is the settings list; the cast fails with
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout llSettings = (LinearLayout) rootView;

      id = R.id.rl_toolbar;
      viewLocal = ViewBindings.findChildViewById(rootView, id);
      if (viewLocal == null) {
        break missingId;
      }
      // The toolbar include is bound through a different binding class from the setting rows, but
      // the rule is the same: find its root, then let the nested bind check its children.
      LayoutRlToolbarBinding binding_rlToolbar = LayoutRlToolbarBinding.bind(viewLocal);

      return new FragmentServiceAgreementBinding((LinearLayout) rootView,
          binding_includeCancelAccount, binding_includeCommunityConvention,
          binding_includePrivacyPolicy, binding_includeUserAgreement, llSettings,
          binding_rlToolbar);
    }
    // Reports only lookups made in this method; failures inside the nested bind calls are thrown
    // from those calls and never reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
