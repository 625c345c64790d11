/*
 * Inflates or wraps the item_chat_list_item_add layout, whose MaterialCardView root holds a single
 * required RelativeLayout. The inflate overloads funnel into bind, which builds the binding only
 * if that RelativeLayout is found and otherwise throws naming its id.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.quanoto.pet.R;

public final class ItemChatListItemAddBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RelativeLayout rlChatListItemAdd;

  /**
   * Private, so instances come only from bind once the RelativeLayout has been found.
   */
  private ItemChatListItemAddBinding(@NonNull MaterialCardView rootView,
      @NonNull RelativeLayout rlChatListItemAdd) {
    this.rootView = rootView;
    this.rlChatListItemAdd = rlChatListItemAdd;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatListItemAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatListItemAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent controls only the addView below. Inflation itself never attaches, so the card
    // root is what gets bound.
    View root = inflater.inflate(R.layout.item_chat_list_item_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatListItemAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only one id is checked, so when the block breaks, id can only be rl_chat_list_item_add.
    missingId: {
      id = R.id.rl_chat_list_item_add;
      RelativeLayout rlChatListItemAdd = ViewBindings.findChildViewById(rootView, id);
      if (rlChatListItemAdd == null) {
        break missingId;
      }

      // The unchecked cast requires the root to be a MaterialCardView. Any other type throws
      // ClassCastException.
      return new ItemChatListItemAddBinding((MaterialCardView) rootView, rlChatListItemAdd);
    }
    // The id is turned into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
