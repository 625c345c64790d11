/*
 * Gives typed access to the follow button, avatar, intro and nickname views of the
 * item_follow_user layout. Both inflate overloads build the view tree and pass its root to bind.
 * bind resolves each child by id in a fixed order and throws on the first one missing. bind also
 * works on a tree inflated elsewhere.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemFollowUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnFollowed;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvNickname;

  private ItemFollowUserBinding(@NonNull LinearLayout rootView, @NonNull TextView btnFollowed,
      @NonNull CircleImageView ivAvatar, @NonNull TextView tvIntro, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.btnFollowed = btnFollowed;
    this.ivAvatar = ivAvatar;
    this.tvIntro = tvIntro;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attach false lets it size the root from the parent's
    // layout params, yet it still returns the item root rather than the parent.
    View root = inflater.inflate(R.layout.item_follow_user, parent, false);
    // attachToParent true needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowUserBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the constructor and leaves id set to the lookup
    // that failed.
    missingId: {
      id = R.id.btn_followed;
      TextView btnFollowed = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowed == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemFollowUserBinding((LinearLayout) rootView, btnFollowed, ivAvatar, tvIntro,
          tvNickname);
    }
    // For example, if only tv_intro is absent, the first two lookups succeed and id is
    // R.id.tv_intro here. The message then ends in its full name of the form package:id/tv_intro.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
