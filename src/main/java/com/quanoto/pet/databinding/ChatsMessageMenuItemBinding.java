/*
 * Wraps the chats_message_menu_item layout and exposes its LinearLayout root, an ImageView icon
 * and a TextView label, all found by id. inflate builds the view tree and passes it to bind. bind
 * can also be called directly on a tree inflated elsewhere, as long as that tree has a
 * LinearLayout root and both ids.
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

public final class ChatsMessageMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chatsMessageMenuItemIcon;

  @NonNull
  public final TextView chatsMessageMenuItemText;

  private ChatsMessageMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView chatsMessageMenuItemIcon, @NonNull TextView chatsMessageMenuItemText) {
    this.rootView = rootView;
    this.chatsMessageMenuItemIcon = chatsMessageMenuItemIcon;
    this.chatsMessageMenuItemText = chatsMessageMenuItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatsMessageMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from any container. Because
    // attachToParent is false, this overload never touches parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatsMessageMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chats_message_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatsMessageMenuItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The icon is checked before the text. If the icon is missing, the text is never looked up and
    // the message names the icon id, even when both are absent.
    missingId: {
      id = R.id.chats_message_menu_item_icon;
      ImageView chatsMessageMenuItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatsMessageMenuItemIcon == null) {
        break missingId;
      }

      id = R.id.chats_message_menu_item_text;
      TextView chatsMessageMenuItemText = ViewBindings.findChildViewById(rootView, id);
      if (chatsMessageMenuItemText == null) {
        break missingId;
      }

      // Both children were checked for null above, so the @NonNull fields hold once the object
      // exists.
      return new ChatsMessageMenuItemBinding((LinearLayout) rootView, chatsMessageMenuItemIcon,
          chatsMessageMenuItemText);
    }
    // This point is reached only when a required child was absent. The exception carries the
    // resource name, which is easier to trace than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
