/*
 * Binds the item_chats_message_base_receive layout, rooted at a LinearLayout, and exposes its
 * iv_receive_avatar image view and tv_message_start text view. inflate creates the tree and calls
 * bind, which finds both ids in order and builds the instance only when both are present.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;
import com.quanoto.pet.infra.base.ui.components.roundedimageview.RoundedImageView;

public final class ItemChatsMessageBaseReceiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The infra RoundedImageView; the view under iv_receive_avatar must be of this class, or the
   * assignment after the lookup throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivReceiveAvatar;

  @NonNull
  public final TextView tvMessageStart;

  private ItemChatsMessageBaseReceiveBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivReceiveAvatar, @NonNull TextView tvMessageStart) {
    this.rootView = rootView;
    this.ivReceiveAvatar = ivReceiveAvatar;
    this.tvMessageStart = tvMessageStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatsMessageBaseReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatsMessageBaseReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and attaches by hand, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_chats_message_base_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatsMessageBaseReceiveBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with its id and reports it.
    int id;
    missingId: {
      // If the avatar is missing, id stays R.id.iv_receive_avatar and tv_message_start is never
      // searched. If only the text view is missing, id has already moved on to
      // R.id.tv_message_start.
      id = R.id.iv_receive_avatar;
      RoundedImageView ivReceiveAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiveAvatar == null) {
        break missingId;
      }

      id = R.id.tv_message_start;
      TextView tvMessageStart = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageStart == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout.
      return new ItemChatsMessageBaseReceiveBinding((LinearLayout) rootView, ivReceiveAvatar,
          tvMessageStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
