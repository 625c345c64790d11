/*
 * Binds the fragment_log_test_info layout to final fields, including a nested binding for the
 * toolbar. Both inflate overloads end in bind. bind takes llSettings straight from the root, wraps
 * the rl_toolbar child in its own binding, then looks up nine required SettingItemLayout children
 * in order. It builds an instance only when every lookup succeeds, so no field is null.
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
import com.quanoto.pet.infra.base.ui.components.SettingItemLayout;

public final class FragmentLogTestInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because bind takes it from the root itself rather than looking up
   * a child.
   */
  @NonNull
  public final LinearLayout llSettings;

  /**
   * Holds a binding for the toolbar, not a view, so its inner views are reached through it.
   */
  @NonNull
  public final LayoutRlToolbarBinding rlToolbar;

  @NonNull
  public final SettingItemLayout silAccountName;

  @NonNull
  public final SettingItemLayout silAndroidVersion;

  @NonNull
  public final SettingItemLayout silAppVersion;

  @NonNull
  public final SettingItemLayout silCpu;

  @NonNull
  public final SettingItemLayout silDeviceName;

  @NonNull
  public final SettingItemLayout silNetType;

  @NonNull
  public final SettingItemLayout silPhoneDisplay;

  @NonNull
  public final SettingItemLayout silPhoneModel;

  @NonNull
  public final SettingItemLayout silSysVersion;

  private FragmentLogTestInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSettings, @NonNull LayoutRlToolbarBinding rlToolbar,
      @NonNull SettingItemLayout silAccountName, @NonNull SettingItemLayout silAndroidVersion,
      @NonNull SettingItemLayout silAppVersion, @NonNull SettingItemLayout silCpu,
      @NonNull SettingItemLayout silDeviceName, @NonNull SettingItemLayout silNetType,
      @NonNull SettingItemLayout silPhoneDisplay, @NonNull SettingItemLayout silPhoneModel,
      @NonNull SettingItemLayout silSysVersion) {
    this.rootView = rootView;
    this.llSettings = llSettings;
    this.rlToolbar = rlToolbar;
    this.silAccountName = silAccountName;
    this.silAndroidVersion = silAndroidVersion;
    this.silAppVersion = silAppVersion;
    this.silCpu = silCpu;
    this.silDeviceName = silDeviceName;
    this.silNetType = silNetType;
    this.silPhoneDisplay = silPhoneDisplay;
    this.silPhoneModel = silPhoneModel;
    this.silSysVersion = silSysVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogTestInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogTestInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater builds layout params from parent without adding the
    // root; adding happens below.
    View root = inflater.inflate(R.layout.fragment_log_test_info, parent, false);
    // Requires a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id records each id before its lookup, so a break leaves it naming the first missing view.
   */
  @NonNull
  public static FragmentLogTestInfoBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // Cast before any id is set, so a root that is not a LinearLayout fails here with
      // ClassCastException, not with the missing-view message.
      LinearLayout llSettings = (LinearLayout) rootView;

      id = R.id.rl_toolbar;
      // Looked up as plain View because the found view is handed to the toolbar binding instead of
      // being stored directly.
      View rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }
      // The nested bind runs before the sil_ lookups, so anything it throws surfaces ahead of a
      // missing sil_ view.
      LayoutRlToolbarBinding binding_rlToolbar = LayoutRlToolbarBinding.bind(rlToolbar);

      id = R.id.sil_account_name;
      // From here, nine SettingItemLayout lookups run in fixed order. A view with a matching id
      // but another class throws ClassCastException on assignment.
      SettingItemLayout silAccountName = ViewBindings.findChildViewById(rootView, id);
      if (silAccountName == null) {
        break missingId;
      }

      id = R.id.sil_android_version;
      SettingItemLayout silAndroidVersion = ViewBindings.findChildViewById(rootView, id);
      if (silAndroidVersion == null) {
        break missingId;
      }

      id = R.id.sil_app_version;
      SettingItemLayout silAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (silAppVersion == null) {
        break missingId;
      }

      id = R.id.sil_cpu;
      SettingItemLayout silCpu = ViewBindings.findChildViewById(rootView, id);
      if (silCpu == null) {
        break missingId;
      }

      id = R.id.sil_device_name;
      SettingItemLayout silDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (silDeviceName == null) {
        break missingId;
      }

      id = R.id.sil_net_type;
      SettingItemLayout silNetType = ViewBindings.findChildViewById(rootView, id);
      if (silNetType == null) {
        break missingId;
      }

      id = R.id.sil_phone_display;
      SettingItemLayout silPhoneDisplay = ViewBindings.findChildViewById(rootView, id);
      if (silPhoneDisplay == null) {
        break missingId;
      }

      id = R.id.sil_phone_model;
      SettingItemLayout silPhoneModel = ViewBindings.findChildViewById(rootView, id);
      if (silPhoneModel == null) {
        break missingId;
      }

      id = R.id.sil_sys_version;
      SettingItemLayout silSysVersion = ViewBindings.findChildViewById(rootView, id);
      if (silSysVersion == null) {
        break missingId;
      }

      // Both the first and second arguments are the root, so rootView and llSettings end up the
      // same object.
      return new FragmentLogTestInfoBinding((LinearLayout) rootView, llSettings, binding_rlToolbar,
          silAccountName, silAndroidVersion, silAppVersion, silCpu, silDeviceName, silNetType,
          silPhoneDisplay, silPhoneModel, silSysVersion);
    }
    // Turns the numeric id that failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
