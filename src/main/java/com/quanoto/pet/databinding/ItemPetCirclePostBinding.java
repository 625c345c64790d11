/*
 * Binds the ten child views of a LinearLayout-rooted post card: a rounded cover with a play icon,
 * a tag text, a title, a circular user avatar and name, a like icon with its count, and a
 * view-count container with its text. inflate creates the hierarchy and passes the root to bind.
 * bind resolves every id once in a fixed order and either returns an instance with all fields set
 * or throws, so no field is ever null afterwards.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quanoto.pet.R;
import com.quanoto.pet.infra.base.ui.components.roundedimageview.RoundedImageView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for the item_pet_circle_post layout.
 */
public final class ItemPetCirclePostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivPostCover;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final TextView tvConvShareTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final TextView tvLikesCount;

  @NonNull
  public final LinearLayout llViewCount;

  @NonNull
  public final TextView tvViewCount;

  private ItemPetCirclePostBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView ivPostCover, @NonNull ImageView ivPlayIcon, @NonNull TextView tvConvShareTag, @NonNull TextView tvTitle, @NonNull CircleImageView ivUserAvatar, @NonNull TextView tvUserName, @NonNull ImageView ivLike, @NonNull TextView tvLikesCount, @NonNull LinearLayout llViewCount, @NonNull TextView tvViewCount) {
    this.rootView = rootView;
    this.ivPostCover = ivPostCover;
    this.ivPlayIcon = ivPlayIcon;
    this.tvConvShareTag = tvConvShareTag;
    this.tvTitle = tvTitle;
    this.ivUserAvatar = ivUserAvatar;
    this.tvUserName = tvUserName;
    this.ivLike = ivLike;
    this.tvLikesCount = tvLikesCount;
    this.llViewCount = llViewCount;
    this.tvViewCount = tvViewCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetCirclePostBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent. The root keeps no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetCirclePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes this call return the card itself. Passing true would
    // return the parent, and bind would then search from the wrong root.
    View root = inflater.inflate(R.layout.item_pet_circle_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetCirclePostBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in field order. Any null breaks to the throw with id still naming that view,
    // so each call reports at most one missing id even if several are absent.
    missingId: {
      id = R.id.iv_post_cover;
      RoundedImageView ivPostCover = ViewBindings.findChildViewById(rootView, id);
      if (ivPostCover == null) {
        break missingId;
      }

      id = R.id.iv_play_icon;
      ImageView ivPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.tv_conv_share_tag;
      TextView tvConvShareTag = ViewBindings.findChildViewById(rootView, id);
      if (tvConvShareTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // ivUserAvatar is typed CircleImageView, and findChildViewById casts generically. A plain
      // ImageView under this id would therefore fail with ClassCastException at this assignment.
      id = R.id.iv_user_avatar;
      CircleImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.tv_likes_count;
      TextView tvLikesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikesCount == null) {
        break missingId;
      }

      id = R.id.ll_view_count;
      LinearLayout llViewCount = ViewBindings.findChildViewById(rootView, id);
      if (llViewCount == null) {
        break missingId;
      }

      id = R.id.tv_view_count;
      TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      // Fields are filled in declaration order, and the cast requires the root to be a
      // LinearLayout.
      return new ItemPetCirclePostBinding((LinearLayout) rootView, ivPostCover, ivPlayIcon, tvConvShareTag, tvTitle, ivUserAvatar, tvUserName, ivLike, tvLikesCount, llViewCount, tvViewCount);
    }
    // Example: if iv_like is missing, the six earlier lookups succeed, id is R.id.iv_like, and its
    // resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
