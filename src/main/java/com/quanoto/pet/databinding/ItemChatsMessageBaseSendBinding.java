/*
 * Binds the views of the item_chats_message_base_send layout: a ConstraintLayout root holding a
 * RoundedImageView and a LinearLayout. Both inflate overloads funnel into bind, which resolves
 * each child by id and then hands every view to the private constructor, so an instance's
 * references are fixed at creation. A layout lacking either child makes bind throw instead of
 * returning a partial binding.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;
import com.quanoto.pet.infra.base.ui.components.roundedimageview.RoundedImageView;

public final class ItemChatsMessageBaseSendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivSendAvatar;

  @NonNull
  public final LinearLayout llContentContainer;

  private ItemChatsMessageBaseSendBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivSendAvatar, @NonNull LinearLayout llContentContainer) {
    this.rootView = rootView;
    this.ivSendAvatar = ivSendAvatar;
    this.llContentContainer = llContentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatsMessageBaseSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatsMessageBaseSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from parent without
    // attaching it; any attaching happens in the next step, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_chats_message_base_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatsMessageBaseSendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_send_avatar;
      RoundedImageView ivSendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSendAvatar == null) {
        break missingId;
      }

      id = R.id.ll_content_container;
      LinearLayout llContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContentContainer == null) {
        break missingId;
      }

      return new ItemChatsMessageBaseSendBinding((ConstraintLayout) rootView, ivSendAvatar,
          llContentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
