/*
 * Binds the post-editing layout's views to typed final fields so callers can reach them without
 * repeated lookups. Both inflate overloads create the layout root and pass it to bind. bind looks
 * up thirteen required descendants by id in a fixed order, then either builds the binding or
 * throws an exception naming the first id it could not find. The constructor only stores
 * references, so after bind returns, every field is non-null and points into the same view tree
 * that getRoot returns.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.quanoto.pet.R;

public final class ActivityPostEditBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; bind casts the root it is given to LinearLayout
   * before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnPublish;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final AppCompatEditText etTitle;

  @NonNull
  public final FrameLayout flAddMore;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatImageView ivMainImage;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final RecyclerView rvSelectedPreview;

  @NonNull
  public final FlexboxLayout selectedTopicsContainer;

  @NonNull
  public final FlexboxLayout topicsContainer;

  @NonNull
  public final TextView tvAddTopic;

  @NonNull
  public final TextView tvContentCount;

  @NonNull
  public final TextView tvTitleCount;

  /**
   * Private, so instances come only from bind; it stores references without checks and relies on
   * bind having rejected every null.
   */
  private ActivityPostEditBinding(@NonNull LinearLayout rootView, @NonNull TextView btnPublish,
      @NonNull AppCompatEditText etContent, @NonNull AppCompatEditText etTitle,
      @NonNull FrameLayout flAddMore, @NonNull ImageView ivBack,
      @NonNull AppCompatImageView ivMainImage, @NonNull AppCompatImageView ivPlay,
      @NonNull RecyclerView rvSelectedPreview, @NonNull FlexboxLayout selectedTopicsContainer,
      @NonNull FlexboxLayout topicsContainer, @NonNull TextView tvAddTopic,
      @NonNull TextView tvContentCount, @NonNull TextView tvTitleCount) {
    this.rootView = rootView;
    this.btnPublish = btnPublish;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.flAddMore = flAddMore;
    this.ivBack = ivBack;
    this.ivMainImage = ivMainImage;
    this.ivPlay = ivPlay;
    this.rvSelectedPreview = rvSelectedPreview;
    this.selectedTopicsContainer = selectedTopicsContainer;
    this.topicsContainer = topicsContainer;
    this.tvAddTopic = tvAddTopic;
    this.tvContentCount = tvContentCount;
    this.tvTitleCount = tvTitleCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root is inflated without a parent to generate
    // its layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand afterwards. With attachToRoot true,
    // LayoutInflater.inflate returns parent instead of the layout root, and bind needs the layout
    // root. A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_post_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostEditBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in "id".
    int id;
    missingId: {
      id = R.id.btn_publish;
      // ViewBindings.findChildViewById is generic, so the result is cast to TextView at this
      // assignment; a view of another class under this id throws ClassCastException before the
      // null check runs.
      TextView btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.et_content;
      AppCompatEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_title;
      AppCompatEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.fl_add_more;
      FrameLayout flAddMore = ViewBindings.findChildViewById(rootView, id);
      if (flAddMore == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_main_image;
      AppCompatImageView ivMainImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMainImage == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.rv_selected_preview;
      RecyclerView rvSelectedPreview = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedPreview == null) {
        break missingId;
      }

      id = R.id.selected_topics_container;
      // Both flexbox fields share a type but come from distinct ids, so they are separate views;
      // swapping the two ids would compile and silently bind them the wrong way round.
      FlexboxLayout selectedTopicsContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedTopicsContainer == null) {
        break missingId;
      }

      id = R.id.topics_container;
      FlexboxLayout topicsContainer = ViewBindings.findChildViewById(rootView, id);
      if (topicsContainer == null) {
        break missingId;
      }

      id = R.id.tv_add_topic;
      TextView tvAddTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTopic == null) {
        break missingId;
      }

      id = R.id.tv_content_count;
      TextView tvContentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvContentCount == null) {
        break missingId;
      }

      id = R.id.tv_title_count;
      TextView tvTitleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCount == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the root handed to bind is not a LinearLayout.
      return new ActivityPostEditBinding((LinearLayout) rootView, btnPublish, etContent, etTitle,
          flAddMore, ivBack, ivMainImage, ivPlay, rvSelectedPreview, selectedTopicsContainer,
          topicsContainer, tvAddTopic, tvContentCount, tvTitleCount);
    }
    // Reached only through a break, with id holding the lookup that failed. For example, if
    // btn_publish and et_content are found but et_title is not, id is R.id.et_title, and
    // getResourceName turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups after the failed one never run, so only the first missing id is reported even when
    // several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
