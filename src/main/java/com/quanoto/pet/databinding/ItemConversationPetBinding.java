/*
 * Holds typed references to the views of a swipeable pet row: a content container, delete and edit
 * icons, an avatar, sex and type icons, and category, age and name texts. Both inflate overloads
 * lead into bind. It resolves each child by id and builds the binding only once all nine are
 * present. The root is cast to SwipeLayout, so the layout's top element has to be that type, or
 * bind throws a ClassCastException after the lookups succeed.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aitsuki.swipe.SwipeLayout;
import com.quanoto.pet.R;
import com.quanoto.pet.widdget.RoundedImageView;

public final class ItemConversationPetBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ConstraintLayout clPet;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final RoundedImageView ivPetAvatar;

  @NonNull
  public final AppCompatImageView ivPetSex;

  @NonNull
  public final AppCompatImageView ivPetType;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvPetAge;

  @NonNull
  public final TextView tvPetName;

  private ItemConversationPetBinding(@NonNull SwipeLayout rootView,
      @NonNull ConstraintLayout clPet, @NonNull AppCompatImageView ivDelete,
      @NonNull AppCompatImageView ivEdit, @NonNull RoundedImageView ivPetAvatar,
      @NonNull AppCompatImageView ivPetSex, @NonNull AppCompatImageView ivPetType,
      @NonNull TextView tvCategory, @NonNull TextView tvPetAge, @NonNull TextView tvPetName) {
    this.rootView = rootView;
    this.clPet = clPet;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivPetAvatar = ivPetAvatar;
    this.ivPetSex = ivPetSex;
    this.ivPetType = ivPetType;
    this.tvCategory = tvCategory;
    this.tvPetAge = tvPetAge;
    this.tvPetName = tvPetName;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationPetBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row with no parent to size its layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are created for that container.
    // Attaching is done by addView below, so the flag can be honoured without changing what
    // inflate returns.
    View root = inflater.inflate(R.layout.item_conversation_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationPetBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Labeled block: each failed lookup breaks out with id already set, which skips the
    // constructor and falls through to the throw below.
    missingId: {
      id = R.id.cl_pet;
      ConstraintLayout clPet = ViewBindings.findChildViewById(rootView, id);
      if (clPet == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_pet_avatar;
      RoundedImageView ivPetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPetAvatar == null) {
        break missingId;
      }

      id = R.id.iv_pet_sex;
      AppCompatImageView ivPetSex = ViewBindings.findChildViewById(rootView, id);
      if (ivPetSex == null) {
        break missingId;
      }

      id = R.id.iv_pet_type;
      AppCompatImageView ivPetType = ViewBindings.findChildViewById(rootView, id);
      if (ivPetType == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_pet_age;
      TextView tvPetAge = ViewBindings.findChildViewById(rootView, id);
      if (tvPetAge == null) {
        break missingId;
      }

      id = R.id.tv_pet_name;
      TextView tvPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetName == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views. For example, if iv_pet_sex were absent,
      // the block would have stopped there with id equal to R.id.iv_pet_sex, and the later ids
      // would never be looked up.
      return new ItemConversationPetBinding((SwipeLayout) rootView, clPet, ivDelete, ivEdit,
          ivPetAvatar, ivPetSex, ivPetType, tvCategory, tvPetAge, tvPetName);
    }
    // Turns the numeric id into its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
