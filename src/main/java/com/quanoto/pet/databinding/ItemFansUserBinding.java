/*
 * Binds item_fans_user, a LinearLayout row with a CircleImageView and three TextViews, one of them
 * btnRelation. Both inflate forms create the row and pass it to bind. bind resolves the four
 * children in order and throws a NullPointerException naming the first missing id, so a returned
 * binding has every field set.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

import de.hdodenhof.circleimageview.CircleImageView;

// 布局文件：item_fans_user.xml
  public final class ItemFansUserBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;
  
    /**
     * This field is typed TextView, so the layout must declare btn_relation as a TextView or a
     * subclass of it. Any other type fails with ClassCastException at the assignment in bind.
     */
    @androidx.annotation.NonNull
    public final TextView btnRelation;
  
    /**
     * iv_avatar is also an id in the profile layout, where it is typed ImageView. Each lookup is
     * scoped to its own root, so the two coexist.
     */
    @androidx.annotation.NonNull
    public final CircleImageView ivAvatar;
  
    @androidx.annotation.NonNull
    public final TextView tvIntro;
  
    @androidx.annotation.NonNull
    public final TextView tvNickname;
  
    private ItemFansUserBinding(
        @androidx.annotation.NonNull LinearLayout rootView,
        @androidx.annotation.NonNull TextView btnRelation,
        @androidx.annotation.NonNull CircleImageView ivAvatar,
        @androidx.annotation.NonNull TextView tvIntro,
        @androidx.annotation.NonNull TextView tvNickname
    ) {
      this.rootView = rootView;
      this.btnRelation = btnRelation;
      this.ivAvatar = ivAvatar;
      this.tvIntro = tvIntro;
      this.tvNickname = tvNickname;
    }
  
    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
      return rootView;
    }
  
    @androidx.annotation.NonNull
    public static ItemFansUserBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }
  
    @androidx.annotation.NonNull
    public static ItemFansUserBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent without attaching gives the row layout params suited to that parent. If
      // attachToParent is true, parent must be non-null.
      View root = inflater.inflate(R.layout.item_fans_user, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
  
    @androidx.annotation.NonNull
    public static ItemFansUserBinding bind(@androidx.annotation.NonNull View rootView) {
      int id;
      missingId: {
        id = R.id.btn_relation;
        TextView btnRelation = ViewBindings.findChildViewById(rootView, id);
        if (btnRelation == null) {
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
  
        // The root cast requires the layout root to be a LinearLayout.
        return new ItemFansUserBinding((LinearLayout) rootView, btnRelation, ivAvatar, tvIntro,
            tvNickname);
      }
      // id names the lookup that failed. For example, it holds tv_intro when the relation text and
      // the avatar were found but the intro text was not.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
