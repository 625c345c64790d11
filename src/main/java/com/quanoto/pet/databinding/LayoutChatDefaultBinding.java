/*
 * Binds the layout_chat_default layout, a ConstraintLayout root containing a CircleImageView and a
 * TextView. inflate creates the view and bind looks up those two children by id. clEmptyChatList
 * is filled with the root itself, so getRoot and that field return the same view.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutChatDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civIcon;

  /**
   * This field shares its object with rootView; it is filled from the root in bind, not from a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout clEmptyChatList;

  @NonNull
  public final TextView tvName;

  private LayoutChatDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civIcon, @NonNull ConstraintLayout clEmptyChatList,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.civIcon = civIcon;
    this.clEmptyChatList = clEmptyChatList;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chat_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatDefaultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.civ_icon;
      CircleImageView civIcon = ViewBindings.findChildViewById(rootView, id);
      if (civIcon == null) {
        break missingId;
      }

      // No lookup happens here, so no null check is needed; the cast throws if the root is some
      // other layout type.
      ConstraintLayout clEmptyChatList = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is passed in twice, filling both rootView and clEmptyChatList.
      return new LayoutChatDefaultBinding((ConstraintLayout) rootView, civIcon, clEmptyChatList,
          tvName);
    }
    // Reached only when civ_icon or tv_name is missing; id holds whichever of the two failed, and
    // civ_icon is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
