/*
 * Binds the item_chats_message_select_mode layout, a ConstraintLayout root with an ImageView and a
 * nested ConstraintLayout, both found by id. Callers get an instance only through inflate or bind,
 * and bind requires both children before constructing it. The container is located by id lookup
 * like the checkbox rather than taken from the root, so a layout without it fails in bind.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

public final class ItemChatsMessageSelectModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView messageSelectCheckbox;

  @NonNull
  public final ConstraintLayout messageSelectContainer;

  private ItemChatsMessageSelectModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView messageSelectCheckbox,
      @NonNull ConstraintLayout messageSelectContainer) {
    this.rootView = rootView;
    this.messageSelectCheckbox = messageSelectCheckbox;
    this.messageSelectContainer = messageSelectContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatsMessageSelectModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root gets no layout params from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatsMessageSelectModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chats_message_select_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatsMessageSelectModeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.message_select_checkbox;
      // The checkbox is checked first, so if both ids are absent the exception names
      // message_select_checkbox.
      ImageView messageSelectCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (messageSelectCheckbox == null) {
        break missingId;
      }

      id = R.id.message_select_container;
      ConstraintLayout messageSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageSelectContainer == null) {
        break missingId;
      }

      return new ItemChatsMessageSelectModeBinding((ConstraintLayout) rootView,
          messageSelectCheckbox, messageSelectContainer);
    }
    // getResourceName converts the numeric id into its package:id/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
