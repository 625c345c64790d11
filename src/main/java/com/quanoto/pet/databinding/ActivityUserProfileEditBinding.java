/*
 * Maps the inflated profile edit layout onto ten typed, final view fields whose root is a
 * ScrollView. Either inflate overload inflates R.layout.activity_user_profile_edit and passes the
 * result to bind. bind looks up each ID in a fixed order and builds the object only when all are
 * found. The first missing one aborts with a NullPointerException naming that ID.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityUserProfileEditBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the passed view to it; getRoot returns it so the caller
   * can place the whole tree.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout btnSave;

  @NonNull
  public final EditText etIntro;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivRefreshNickname;

  @NonNull
  public final LinearLayout llFemale;

  @NonNull
  public final LinearLayout llMale;

  @NonNull
  public final TextView tvIntroCount;

  @NonNull
  public final TextView tvNicknameCount;

  private ActivityUserProfileEditBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout btnSave, @NonNull EditText etIntro, @NonNull EditText etNickname,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivCamera,
      @NonNull ImageView ivRefreshNickname, @NonNull LinearLayout llFemale,
      @NonNull LinearLayout llMale, @NonNull TextView tvIntroCount,
      @NonNull TextView tvNicknameCount) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etIntro = etIntro;
    this.etNickname = etNickname;
    this.ivAvatar = ivAvatar;
    this.ivCamera = ivCamera;
    this.ivRefreshNickname = ivRefreshNickname;
    this.llFemale = llFemale;
    this.llMale = llMale;
    this.tvIntroCount = tvIntroCount;
    this.tvNicknameCount = tvNicknameCount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the inflater returns the inflated root itself rather than
    // the parent; the parent, when given, only supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_user_profile_edit, parent, false);
    // Attaching is a separate step so that bind always gets the layout root; with attachToParent
    // true the parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileEditBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks out on null, skipping the constructor. Because the
    // order is fixed, a layout missing both iv_camera and ll_male reports iv_camera, the earlier
    // of the two.
    missingId: {
      id = R.id.btn_save;
      FrameLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_intro;
      EditText etIntro = ViewBindings.findChildViewById(rootView, id);
      if (etIntro == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_refresh_nickname;
      ImageView ivRefreshNickname = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshNickname == null) {
        break missingId;
      }

      id = R.id.ll_female;
      LinearLayout llFemale = ViewBindings.findChildViewById(rootView, id);
      if (llFemale == null) {
        break missingId;
      }

      id = R.id.ll_male;
      LinearLayout llMale = ViewBindings.findChildViewById(rootView, id);
      if (llMale == null) {
        break missingId;
      }

      id = R.id.tv_intro_count;
      TextView tvIntroCount = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroCount == null) {
        break missingId;
      }

      id = R.id.tv_nickname_count;
      TextView tvNicknameCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameCount == null) {
        break missingId;
      }

      // The cast requires the passed view to be the layout's ScrollView root; given a child view
      // of the layout instead, the lookups may pass and this line then throws ClassCastException.
      return new ActivityUserProfileEditBinding((ScrollView) rootView, btnSave, etIntro, etNickname,
          ivAvatar, ivCamera, ivRefreshNickname, llFemale, llMale, tvIntroCount, tvNicknameCount);
    }
    // Reached only through a break, with id still holding the failed lookup's ID; getResourceName
    // gives its package:type/name form so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it surfaces from inflate and bind without any declared exception; a layout
    // that does not match these ten IDs fails at the first binding attempt.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
