/*
 * Gives a fragment typed references to the community entrance screen built from
 * R.layout.fragment_community_entrance. That covers three RecyclerViews, their LinearLayout
 * sections, two image views and two text views. inflate builds the tree and passes its root to
 * bind, which resolves eleven ids one after another and builds the instance only when all are
 * found. The root LinearLayout is kept privately and exposed through getRoot, with no second field
 * pointing at it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

public final class FragmentCommunityEntranceBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is never looked up by id, only cast from the view passed to
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivQaMore;

  @NonNull
  public final LinearLayout llPetCircle;

  @NonNull
  public final LinearLayout llPetQa;

  @NonNull
  public final LinearLayout llPetQaMore;

  @NonNull
  public final LinearLayout llPetTraining;

  @NonNull
  public final RecyclerView rvPetPost;

  @NonNull
  public final RecyclerView rvPetQa;

  @NonNull
  public final RecyclerView rvPetTraining;

  @NonNull
  public final TextView tvQaMore;

  @NonNull
  public final TextView tvUnreadCount;

  private FragmentCommunityEntranceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivQaMore,
      @NonNull LinearLayout llPetCircle, @NonNull LinearLayout llPetQa,
      @NonNull LinearLayout llPetQaMore, @NonNull LinearLayout llPetTraining,
      @NonNull RecyclerView rvPetPost, @NonNull RecyclerView rvPetQa,
      @NonNull RecyclerView rvPetTraining, @NonNull TextView tvQaMore,
      @NonNull TextView tvUnreadCount) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivQaMore = ivQaMore;
    this.llPetCircle = llPetCircle;
    this.llPetQa = llPetQa;
    this.llPetQaMore = llPetQaMore;
    this.llPetTraining = llPetTraining;
    this.rvPetPost = rvPetPost;
    this.rvPetQa = rvPetQa;
    this.rvPetTraining = rvPetTraining;
    this.tvQaMore = tvQaMore;
    this.tvUnreadCount = tvUnreadCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates without a parent, so the root gets no layout parameters
    // from any container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps parent's layout parameters
    // on root either way; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_community_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a missing view fails the same way whether the binding was
    // inflated or bound to an existing tree.
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityEntranceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with id holding that view's id.
    int id;
    missingId: {
      // Lookups run in the order of the fields, so when several views are missing only the
      // earliest one, starting with iv_back, is reported.
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_qa_more;
      AppCompatImageView ivQaMore = ViewBindings.findChildViewById(rootView, id);
      if (ivQaMore == null) {
        break missingId;
      }

      id = R.id.ll_pet_circle;
      LinearLayout llPetCircle = ViewBindings.findChildViewById(rootView, id);
      if (llPetCircle == null) {
        break missingId;
      }

      id = R.id.ll_pet_qa;
      LinearLayout llPetQa = ViewBindings.findChildViewById(rootView, id);
      if (llPetQa == null) {
        break missingId;
      }

      id = R.id.ll_pet_qa_more;
      LinearLayout llPetQaMore = ViewBindings.findChildViewById(rootView, id);
      if (llPetQaMore == null) {
        break missingId;
      }

      id = R.id.ll_pet_training;
      LinearLayout llPetTraining = ViewBindings.findChildViewById(rootView, id);
      if (llPetTraining == null) {
        break missingId;
      }

      id = R.id.rv_pet_post;
      // findChildViewById returns its result as the type assigned here, so a view with this id
      // that is not a RecyclerView fails with ClassCastException rather than returning null.
      RecyclerView rvPetPost = ViewBindings.findChildViewById(rootView, id);
      if (rvPetPost == null) {
        break missingId;
      }

      id = R.id.rv_pet_qa;
      RecyclerView rvPetQa = ViewBindings.findChildViewById(rootView, id);
      if (rvPetQa == null) {
        break missingId;
      }

      id = R.id.rv_pet_training;
      RecyclerView rvPetTraining = ViewBindings.findChildViewById(rootView, id);
      if (rvPetTraining == null) {
        break missingId;
      }

      id = R.id.tv_qa_more;
      TextView tvQaMore = ViewBindings.findChildViewById(rootView, id);
      if (tvQaMore == null) {
        break missingId;
      }

      id = R.id.tv_unread_count;
      TextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; every child check has passed by this
      // point.
      return new FragmentCommunityEntranceBinding((LinearLayout) rootView, ivBack, ivQaMore,
          llPetCircle, llPetQa, llPetQaMore, llPetTraining, rvPetPost, rvPetQa, rvPetTraining,
          tvQaMore, tvUnreadCount);
    }
    // id still holds the failed lookup's value. For example, with everything up to rv_pet_qa
    // present but rv_pet_training absent, the message names package:id/rv_pet_training.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
