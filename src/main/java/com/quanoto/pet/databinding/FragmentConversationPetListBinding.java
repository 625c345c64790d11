/*
 * Gives a fragment typed references to the pet-list screen from
 * R.layout.fragment_conversation_pet_list. The views include a swipe-menu list of pets, a circular
 * user avatar, a nickname text, and buttons and rows for adding pets and opening VIP. inflate
 * creates the tree and passes its root to bind, which checks each required child by id in field
 * order and throws on the first absent one. Only a fully resolved set of views reaches the private
 * constructor, and the resulting object is read-only.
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

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.quanoto.pet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentConversationPetListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btOpenVip;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivSettings;

  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llAddPet;

  /**
   * Holds the same object as rootView, since bind fills it from the root instead of an id lookup.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llUserData;

  @NonNull
  public final SwipeMenuRecyclerView rvPetList;

  @NonNull
  public final TextView tvUserNick;

  private FragmentConversationPetListBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btOpenVip, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivSettings, @NonNull CircleImageView ivUserAvatar,
      @NonNull LinearLayout llAddPet, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout llUserData, @NonNull SwipeMenuRecyclerView rvPetList,
      @NonNull TextView tvUserNick) {
    this.rootView = rootView;
    this.btOpenVip = btOpenVip;
    this.ivBack = ivBack;
    this.ivSettings = ivSettings;
    this.ivUserAvatar = ivUserAvatar;
    this.llAddPet = llAddPet;
    this.llRoot = llRoot;
    this.llUserData = llUserData;
    this.rvPetList = rvPetList;
    this.tvUserNick = tvUserNick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationPetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationPetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards only when requested, so parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_conversation_pet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationPetListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.bt_open_vip;
      MaterialButton btOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (btOpenVip == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      // The returned view is cast to CircleImageView from the circleimageview library, so an id
      // bound to a plain ImageView in the layout throws ClassCastException here.
      CircleImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ll_add_pet;
      LinearLayout llAddPet = ViewBindings.findChildViewById(rootView, id);
      if (llAddPet == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches beneath it, so it is cast
      // directly; this also makes ll_root's id unnecessary for the lookup.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.ll_user_data;
      LinearLayout llUserData = ViewBindings.findChildViewById(rootView, id);
      if (llUserData == null) {
        break missingId;
      }

      id = R.id.rv_pet_list;
      // The pet list is a SwipeMenuRecyclerView from the aitsuki swipe library, not a plain
      // RecyclerView, and the field keeps that type so callers can use its swipe-menu API.
      SwipeMenuRecyclerView rvPetList = ViewBindings.findChildViewById(rootView, id);
      if (rvPetList == null) {
        break missingId;
      }

      id = R.id.tv_user_nick;
      TextView tvUserNick = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNick == null) {
        break missingId;
      }

      // rootView is passed twice on purpose, once as the private root and once as llRoot.
      return new FragmentConversationPetListBinding((LinearLayout) rootView, btOpenVip, ivBack,
          ivSettings, ivUserAvatar, llAddPet, llRoot, llUserData, rvPetList, tvUserNick);
    }
    // Only the id of the first failed lookup is named. For example, if ll_add_pet and ll_user_data
    // are both absent, the message reports ll_add_pet because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
