/*
 * Binds the item_user_follow_or_fans layout. inflate creates the view tree and forwards its
 * ConstraintLayout root to bind, which finds four child views by id and stores them in an
 * immutable instance. Binding fails with a NullPointerException naming the first absent id, so a
 * returned instance never holds a null view.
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

/**
 * Only bind creates instances, so the five final fields are set once and never null.
 */
public final class ItemUserFollowOrFansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFollowState;

  @NonNull
  public final TextView tvName;

  /**
   * Only bind calls this, so keep the argument order in step with that call; three parameters are
   * TextViews, and a swap would still compile.
   */
  private ItemUserFollowOrFansBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civAvatar, @NonNull TextView tvDesc,
      @NonNull TextView tvFollowState, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.tvDesc = tvDesc;
    this.tvFollowState = tvFollowState;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserFollowOrFansBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserFollowOrFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and inflate returns the layout root. Attaching
    // happens separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_user_follow_or_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run civ_avatar, tv_desc, tv_follow_state, tv_name. If tv_desc and tv_name are both
   * missing, the block exits at tv_desc and the message names it.
   */
  @NonNull
  public static ItemUserFollowOrFansBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.civ_avatar;
      CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_follow_state;
      TextView tvFollowState = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowState == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Casts the root last, so a root that is not a ConstraintLayout throws ClassCastException
      // once all four children have been found.
      return new ItemUserFollowOrFansBinding((ConstraintLayout) rootView, civAvatar, tvDesc,
          tvFollowState, tvName);
    }
    // id is the value set just before the failed lookup, and getResourceName turns it into a full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
