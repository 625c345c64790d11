/*
 * Holds the four child views of a row layout rooted in a ConstraintLayout: a circular avatar, two
 * text views and a cover image. Callers get an instance from either inflate overload, or from bind
 * on an existing view, then set content through the public fields. getRoot gives the view to place
 * in a list or container.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quanoto.pet.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding for the item_message_like layout.
 */
public final class ItemMessageLikeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final ImageView ivCover;

  private ItemMessageLikeBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView ivAvatar, @NonNull TextView tvName, @NonNull TextView tvInfo, @NonNull ImageView ivCover) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvInfo = tvInfo;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add the result to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. Attaching is handled by the if below, so bind runs on
    // the same root either way.
    View root = inflater.inflate(R.layout.item_message_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageLikeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run avatar, name, info, cover. The first null breaks out here with id naming that
    // view.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new ItemMessageLikeBinding((ConstraintLayout) rootView, ivAvatar, tvName, tvInfo, ivCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
