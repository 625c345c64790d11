/*
 * Binds the item_chats_message_receive_unkown layout: a LinearLayout root, also exposed as
 * chatsMessageReceiveTextContainer, and one TextView found by id. Both inflate overloads end in
 * bind, so an inflated layout without tv_unkown throws rather than yielding a binding.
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

public final class ItemChatsMessageReceiveUnkownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chatsMessageReceiveTextContainer;

  @NonNull
  public final TextView tvUnkown;

  private ItemChatsMessageReceiveUnkownBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatsMessageReceiveTextContainer, @NonNull TextView tvUnkown) {
    this.rootView = rootView;
    this.chatsMessageReceiveTextContainer = chatsMessageReceiveTextContainer;
    this.tvUnkown = tvUnkown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatsMessageReceiveUnkownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatsMessageReceiveUnkownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chats_message_receive_unkown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatsMessageReceiveUnkownBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This is the same object as rootView, so no id check applies to it.
      LinearLayout chatsMessageReceiveTextContainer = (LinearLayout) rootView;

      id = R.id.tv_unkown;
      TextView tvUnkown = ViewBindings.findChildViewById(rootView, id);
      if (tvUnkown == null) {
        break missingId;
      }

      return new ItemChatsMessageReceiveUnkownBinding((LinearLayout) rootView,
          chatsMessageReceiveTextContainer, tvUnkown);
    }
    // tv_unkown is the only lookup, so a throw here always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
