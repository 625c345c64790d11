/*
 * Binds the fragment_help_feedback layout, holding its ConstraintLayout root, two text inputs, a
 * RecyclerView, several TextViews and containers, and an included toolbar wrapped in its own
 * binding. The inflate overloads build the tree and pass the root to bind. bind collects nine
 * children by id and reuses the root for one field, then either returns the binding or throws,
 * naming the first id it could not find. Since llSettings and the private root field hold the same
 * object, changes made through either reach the same view.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

public final class FragmentHelpFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clWechatCs;

  @NonNull
  public final AppCompatEditText etContactPhone;

  @NonNull
  public final AppCompatEditText etFeedback;

  /**
   * Refers to the same object as rootView; bind assigns it from the root rather than finding it
   * among the root's children.
   */
  @NonNull
  public final ConstraintLayout llSettings;

  @NonNull
  public final LinearLayout llUploadPhoto;

  /**
   * A nested binding for the included toolbar layout instead of a View, so its children are
   * reached through that binding's fields.
   */
  @NonNull
  public final LayoutRlToolbarBinding rlToolbar;

  @NonNull
  public final RecyclerView rvUploadedImages;

  @NonNull
  public final TextView tvCharCount;

  @NonNull
  public final TextView tvCommitFeedback;

  @NonNull
  public final TextView tvVersion;

  private FragmentHelpFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clWechatCs, @NonNull AppCompatEditText etContactPhone,
      @NonNull AppCompatEditText etFeedback, @NonNull ConstraintLayout llSettings,
      @NonNull LinearLayout llUploadPhoto, @NonNull LayoutRlToolbarBinding rlToolbar,
      @NonNull RecyclerView rvUploadedImages, @NonNull TextView tvCharCount,
      @NonNull TextView tvCommitFeedback, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.clWechatCs = clWechatCs;
    this.etContactPhone = etContactPhone;
    this.etFeedback = etFeedback;
    this.llSettings = llSettings;
    this.llUploadPhoto = llUploadPhoto;
    this.rlToolbar = rlToolbar;
    this.rvUploadedImages = rvUploadedImages;
    this.tvCharCount = tvCharCount;
    this.tvCommitFeedback = tvCommitFeedback;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent is passed only so the inflater can build the root's layout params; attaching
    // happens below, so the root itself is returned.
    View root = inflater.inflate(R.layout.fragment_help_feedback, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpFeedbackBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.cl_wechat_cs;
      ConstraintLayout clWechatCs = ViewBindings.findChildViewById(rootView, id);
      if (clWechatCs == null) {
        break missingId;
      }

      id = R.id.et_contact_phone;
      AppCompatEditText etContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (etContactPhone == null) {
        break missingId;
      }

      id = R.id.et_feedback;
      AppCompatEditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      // Taken from the root directly, with no lookup or null check, so it can never be the missing
      // view and id keeps et_feedback's value at this point.
      ConstraintLayout llSettings = (ConstraintLayout) rootView;

      id = R.id.ll_upload_photo;
      LinearLayout llUploadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llUploadPhoto == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      View rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped right away, before the remaining children are checked; a child
      // missing later still aborts the whole bind.
      LayoutRlToolbarBinding binding_rlToolbar = LayoutRlToolbarBinding.bind(rlToolbar);

      id = R.id.rv_uploaded_images;
      RecyclerView rvUploadedImages = ViewBindings.findChildViewById(rootView, id);
      if (rvUploadedImages == null) {
        break missingId;
      }

      id = R.id.tv_char_count;
      TextView tvCharCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCharCount == null) {
        break missingId;
      }

      id = R.id.tv_commit_feedback;
      TextView tvCommitFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvCommitFeedback == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root is cast again for the private field; a root of another type has already failed at
      // the earlier llSettings cast with ClassCastException.
      return new FragmentHelpFeedbackBinding((ConstraintLayout) rootView, clWechatCs,
          etContactPhone, etFeedback, llSettings, llUploadPhoto, binding_rlToolbar,
          rvUploadedImages, tvCharCount, tvCommitFeedback, tvVersion);
    }
    // id still holds the last id tried, which is the missing one, so the message names that child
    // rather than the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
