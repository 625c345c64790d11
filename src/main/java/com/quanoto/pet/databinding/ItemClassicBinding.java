/*
 * Binds the item_classic layout, whose root is a SwipeLayout, to its content text view and
 * right_menu image view. inflate inflates the layout without attaching and passes the root to
 * bind. bind looks up both children by id and builds the binding only if both exist. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aitsuki.swipe.SwipeLayout;
import com.quanoto.pet.R;

public final class ItemClassicBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView rightMenu;

  private ItemClassicBinding(@NonNull SwipeLayout rootView, @NonNull TextView content,
      @NonNull ImageView rightMenu) {
    this.rootView = rootView;
    this.content = content;
    this.rightMenu = rightMenu;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attaching, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_classic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.right_menu;
      ImageView rightMenu = ViewBindings.findChildViewById(rootView, id);
      if (rightMenu == null) {
        break missingId;
      }

      // The SwipeLayout cast happens only after both lookups succeed. A root of another type fails
      // here with a ClassCastException.
      return new ItemClassicBinding((SwipeLayout) rootView, content, rightMenu);
    }
    // id holds right_menu if content was found, otherwise content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
