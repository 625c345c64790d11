/*
 * Binds the views of R.layout.fragment_settings to typed fields, including eight included sections
 * and a toolbar, each wrapped in its own nested binding. inflate creates the view tree and passes
 * it to bind; bind can also be called on a tree inflated elsewhere. bind finds each required view
 * in field order, turns include roots into nested bindings as soon as they are found, and throws
 * on the first absent id, so a returned binding never has a null field. The root itself also fills
 * the llSettings field.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutItemSettingBinding includeClearCache;

  @NonNull
  public final LayoutItemSettingBinding includeHelpFeedback;

  @NonNull
  public final LayoutItemSettingBinding includeLogTest;

  @NonNull
  public final LayoutItemSettingBinding includeLogout;

  @NonNull
  public final LayoutItemSettingBinding includePhoneNumber;

  @NonNull
  public final LayoutItemSettingBinding includeServiceAgreement;

  @NonNull
  public final LayoutItemSettingBinding includeSystemSettings;

  @NonNull
  public final LayoutItemSettingBinding includeWechatBinding;

  @NonNull
  public final AppCompatImageView ivItemIcon;

  @NonNull
  public final LinearLayout llCheckUpdate;

  /**
   * Not a child lookup: holds the root view itself, so bind has no id check for it and it is the
   * same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout llSettings;

  @NonNull
  public final LayoutRlToolbarBinding rlToolbar;

  @NonNull
  public final TextView tvRegistrationNumber;

  @NonNull
  public final AppCompatTextView tvUpdateVersion;

  /**
   * Private; bind is the only caller and passes fifteen already-checked values, the root plus the
   * fourteen fields.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutItemSettingBinding includeClearCache,
      @NonNull LayoutItemSettingBinding includeHelpFeedback,
      @NonNull LayoutItemSettingBinding includeLogTest,
      @NonNull LayoutItemSettingBinding includeLogout,
      @NonNull LayoutItemSettingBinding includePhoneNumber,
      @NonNull LayoutItemSettingBinding includeServiceAgreement,
      @NonNull LayoutItemSettingBinding includeSystemSettings,
      @NonNull LayoutItemSettingBinding includeWechatBinding,
      @NonNull AppCompatImageView ivItemIcon, @NonNull LinearLayout llCheckUpdate,
      @NonNull LinearLayout llSettings, @NonNull LayoutRlToolbarBinding rlToolbar,
      @NonNull TextView tvRegistrationNumber, @NonNull AppCompatTextView tvUpdateVersion) {
    this.rootView = rootView;
    this.includeClearCache = includeClearCache;
    this.includeHelpFeedback = includeHelpFeedback;
    this.includeLogTest = includeLogTest;
    this.includeLogout = includeLogout;
    this.includePhoneNumber = includePhoneNumber;
    this.includeServiceAgreement = includeServiceAgreement;
    this.includeSystemSettings = includeSystemSettings;
    this.includeWechatBinding = includeWechatBinding;
    this.ivItemIcon = ivItemIcon;
    this.llCheckUpdate = llCheckUpdate;
    this.llSettings = llSettings;
    this.rlToolbar = rlToolbar;
    this.tvRegistrationNumber = tvRegistrationNumber;
    this.tvUpdateVersion = tvUpdateVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that is also stored in llSettings.
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root rather than the parent; the parent only
    // supplies LayoutParams, and adding it is done by hand.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order; the first missing id ends the block with id left set to it, and
    // no later view is searched for.
    missingId: {
      id = R.id.include_clear_cache;
      // The include's root is found as a plain View and then wrapped; the nested binding is built
      // right away, before the next lookup runs.
      View includeClearCache = ViewBindings.findChildViewById(rootView, id);
      if (includeClearCache == null) {
        break missingId;
      }
      LayoutItemSettingBinding binding_includeClearCache = LayoutItemSettingBinding.bind(includeClearCache);

      id = R.id.include_help_feedback;
      View includeHelpFeedback = ViewBindings.findChildViewById(rootView, id);
      if (includeHelpFeedback == null) {
        break missingId;
      }
      LayoutItemSettingBinding binding_includeHelpFeedback = LayoutItemSettingBinding.bind(includeHelpFeedback);

      id = R.id.include_log_test;
      View includeLogTest = ViewBindings.findChildViewById(rootView, id);
      if (includeLogTest == null) {
        break missingId;
      }
      LayoutItemSettingBinding binding_includeLogTest = LayoutItemSettingBinding.bind(includeLogTest);

      id = R.id.include_logout;
      View includeLogout = ViewBindings.findChildViewById(rootView, id);
      if (includeLogout == null) {
        break missingId;
      }
      LayoutItemSettingBinding binding_includeLogout = LayoutItemSettingBinding.bind(includeLogout);

      id = R.id.include_phone_number;
      View includePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (includePhoneNumber == null) {
        break missingId;
      }
      LayoutItemSettingBinding binding_includePhoneNumber = LayoutItemSettingBinding.bind(includePhoneNumber);

      id = R.id.include_service_agreement;
      View includeServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (includeServiceAgreement == null) {
        break missingId;
      }
      LayoutItemSettingBinding binding_includeServiceAgreement = LayoutItemSettingBinding.bind(includeServiceAgreement);

      id = R.id.include_system_settings;
      View includeSystemSettings = ViewBindings.findChildViewById(rootView, id);
      if (includeSystemSettings == null) {
        break missingId;
      }
      LayoutItemSettingBinding binding_includeSystemSettings = LayoutItemSettingBinding.bind(includeSystemSettings);

      id = R.id.include_wechat_binding;
      View includeWechatBinding = ViewBindings.findChildViewById(rootView, id);
      if (includeWechatBinding == null) {
        break missingId;
      }
      LayoutItemSettingBinding binding_includeWechatBinding = LayoutItemSettingBinding.bind(includeWechatBinding);

      id = R.id.iv_item_icon;
      AppCompatImageView ivItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemIcon == null) {
        break missingId;
      }

      id = R.id.ll_check_update;
      LinearLayout llCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llCheckUpdate == null) {
        break missingId;
      }

      // Taken from the root directly with no id assignment, so it can never be the view reported
      // as missing; a root that is not a LinearLayout throws ClassCastException instead of the
      // missing-view error.
      LinearLayout llSettings = (LinearLayout) rootView;

      id = R.id.rl_toolbar;
      View rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }
      LayoutRlToolbarBinding binding_rlToolbar = LayoutRlToolbarBinding.bind(rlToolbar);

      id = R.id.tv_registration_number;
      TextView tvRegistrationNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistrationNumber == null) {
        break missingId;
      }

      id = R.id.tv_update_version;
      AppCompatTextView tvUpdateVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateVersion == null) {
        break missingId;
      }

      // rootView is passed both as the root and, through llSettings, as a field.
      return new FragmentSettingsBinding((LinearLayout) rootView, binding_includeClearCache,
          binding_includeHelpFeedback, binding_includeLogTest, binding_includeLogout,
          binding_includePhoneNumber, binding_includeServiceAgreement, binding_includeSystemSettings,
          binding_includeWechatBinding, ivItemIcon, llCheckUpdate, llSettings, binding_rlToolbar,
          tvRegistrationNumber, tvUpdateVersion);
    }
    // Example: if every include is present but ll_check_update is absent, id is
    // R.id.ll_check_update here and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
