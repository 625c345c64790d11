/*
 * Binds the improve-pet-info dialog's views: a BlurView, a round pet avatar, the pet name text,
 * and cancel and confirm texts, under a FrameLayout root. Callers get an instance from inflate,
 * which inflates the layout and hands its root to bind, or from bind on a root they already hold.
 * bind checks the five IDs in a fixed order and stops at the first view it cannot find, throwing
 * with that ID's resource name. Otherwise every field is set once and stays non-null.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quanoto.pet.R;
import com.quanoto.pet.deps.blurview.BlurView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for the dialog_improve_pet_info layout.
 */
public final class DialogImprovePetInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BlurView blurview;

  @NonNull
  public final CircleImageView civPetAvatar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPetName;

  private DialogImprovePetInfoBinding(@NonNull FrameLayout rootView, @NonNull BlurView blurview, @NonNull CircleImageView civPetAvatar, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvPetName) {
    this.rootView = rootView;
    this.blurview = blurview;
    this.civPetAvatar = civPetAvatar;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvPetName = tvPetName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImprovePetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes produce no LayoutParams, so whichever
    // container later adds getRoot() decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImprovePetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_improve_pet_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImprovePetInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID just
    // tried, so the code after the block names that view. For example, if civ_pet_avatar is
    // absent, blurview was found and the message ends with id/civ_pet_avatar.
    missingId: {
      id = R.id.blurview;
      BlurView blurview = ViewBindings.findChildViewById(rootView, id);
      if (blurview == null) {
        break missingId;
      }

      id = R.id.civ_pet_avatar;
      CircleImageView civPetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civPetAvatar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      TextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      return new DialogImprovePetInfoBinding((FrameLayout) rootView, blurview, civPetAvatar, tvCancel, tvConfirm, tvPetName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
