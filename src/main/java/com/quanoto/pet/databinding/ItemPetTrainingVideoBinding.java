/*
 * Binds the card layout item_pet_training_video to typed references for its eight child views, so
 * callers can fill in the item without repeated lookups. Either inflate overload builds the layout
 * and passes the new root to bind. bind looks up each child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find; otherwise it builds the immutable
 * holder. getRoot returns the card so callers can attach or reuse it.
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

import com.google.android.material.card.MaterialCardView;
import com.quanoto.pet.R;

public final class ItemPetTrainingVideoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivVideoTag;

  @NonNull
  public final LinearLayout llViewCount;

  @NonNull
  public final TextView tvPushTime;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoTime;

  @NonNull
  public final TextView tvViewCount;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found.
   */
  private ItemPetTrainingVideoBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView ivCover, @NonNull AppCompatImageView ivVideoTag,
      @NonNull LinearLayout llViewCount, @NonNull TextView tvPushTime, @NonNull TextView tvSource,
      @NonNull TextView tvTitle, @NonNull TextView tvVideoTime, @NonNull TextView tvViewCount) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivVideoTag = ivVideoTag;
    this.llViewCount = llViewCount;
    this.tvPushTime = tvPushTime;
    this.tvSource = tvSource;
    this.tvTitle = tvTitle;
    this.tvVideoTime = tvVideoTime;
    this.tvViewCount = tvViewCount;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetTrainingVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached; callers that later
    // add it to a container must supply params there.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetTrainingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so it never attaches the view itself. The parent is still
    // passed so the root's layout parameters are built for that container type.
    View root = inflater.inflate(R.layout.item_pet_training_video, parent, false);
    if (attachToParent) {
      // Attaching here keeps the returned binding rooted at the card itself. attachToParent may
      // only be true with a non-null parent, because addView is called on parent directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetTrainingVideoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this labeled block leaves id holding the
    // first missing view. For example, if iv_cover is found but iv_video_tag is not, the second
    // check breaks and the exception names iv_video_tag.
    missingId: {
      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_video_tag;
      AppCompatImageView ivVideoTag = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoTag == null) {
        break missingId;
      }

      id = R.id.ll_view_count;
      LinearLayout llViewCount = ViewBindings.findChildViewById(rootView, id);
      if (llViewCount == null) {
        break missingId;
      }

      id = R.id.tv_push_time;
      TextView tvPushTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPushTime == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_time;
      TextView tvVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTime == null) {
        break missingId;
      }

      id = R.id.tv_view_count;
      TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      return new ItemPetTrainingVideoBinding((MaterialCardView) rootView, ivCover, ivVideoTag,
          llViewCount, tvPushTime, tvSource, tvTitle, tvVideoTime, tvViewCount);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
