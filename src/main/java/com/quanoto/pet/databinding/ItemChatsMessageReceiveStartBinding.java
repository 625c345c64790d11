/*
 * Binds the item_chats_message_receive_start layout, whose LinearLayout root holds an animation
 * view, an image view and a text view. Inflation passes through bind, which checks those three
 * children in a fixed order and builds the binding only when all of them exist. The root is
 * exposed twice, through getRoot and as chatsMessageReceiveTextContainer, so both refer to the
 * same LinearLayout object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quanoto.pet.R;

public final class ItemChatsMessageReceiveStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView avLoading;

  @NonNull
  public final LinearLayout chatsMessageReceiveTextContainer;

  @NonNull
  public final AppCompatImageView ivLoading;

  @NonNull
  public final TextView tvLoading;

  private ItemChatsMessageReceiveStartBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView avLoading,
      @NonNull LinearLayout chatsMessageReceiveTextContainer,
      @NonNull AppCompatImageView ivLoading, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.avLoading = avLoading;
    this.chatsMessageReceiveTextContainer = chatsMessageReceiveTextContainer;
    this.ivLoading = ivLoading;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatsMessageReceiveStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatsMessageReceiveStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chats_message_receive_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatsMessageReceiveStartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in declaration order, and the first failure breaks out. If both av_loading and
      // tv_loading are absent, the exception therefore names av_loading.
      id = R.id.av_loading;
      LottieAnimationView avLoading = ViewBindings.findChildViewById(rootView, id);
      if (avLoading == null) {
        break missingId;
      }

      // There is no lookup here: the root itself serves as this field, so it needs no missing-id
      // check. The cast throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout chatsMessageReceiveTextContainer = (LinearLayout) rootView;

      id = R.id.iv_loading;
      AppCompatImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      return new ItemChatsMessageReceiveStartBinding((LinearLayout) rootView, avLoading,
          chatsMessageReceiveTextContainer, ivLoading, tvLoading);
    }
    // id still holds the value assigned just before the break, and getResourceName turns it into a
    // package:id/entry name. For example, the name ends in id/iv_loading when only that view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
