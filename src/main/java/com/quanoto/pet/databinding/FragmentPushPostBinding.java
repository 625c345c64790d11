/*
 * Binds the fragment_push_post layout used to compose a post: title and description inputs with
 * character-count labels, a list of selected images with an image pager and an add-image button,
 * lists of selected and unselected topics, an add-custom-topic action and a publish action.
 * inflate builds the layout and passes its root to bind. bind resolves all fifteen child fields by
 * ID in a fixed order, fills llRoot from the root itself, and throws on the first ID it cannot
 * find.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quanoto.pet.R;

public final class FragmentPushPostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etDesc;

  @NonNull
  public final AppCompatEditText etTitle;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final AppCompatImageView ivAddImage;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Holds the same object as rootView; bind fills it by casting the root, not by searching.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rvSelectedImg;

  @NonNull
  public final RecyclerView rvTopicSelected;

  @NonNull
  public final RecyclerView rvTopicUnselected;

  @NonNull
  public final TextView tvAddCustomTopic;

  @NonNull
  public final TextView tvDescCount;

  @NonNull
  public final TextView tvPushPost;

  @NonNull
  public final TextView tvTitleCount;

  @NonNull
  public final ViewPager2 vpImageViewer;

  /**
   * Called only from bind once all lookups have succeeded; rootView and llRoot are the same view.
   */
  private FragmentPushPostBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etDesc, @NonNull AppCompatEditText etTitle,
      @NonNull Guideline guidelineCenter, @NonNull AppCompatImageView ivAddImage,
      @NonNull AppCompatImageView ivBack, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llRoot, @NonNull RecyclerView rvSelectedImg,
      @NonNull RecyclerView rvTopicSelected, @NonNull RecyclerView rvTopicUnselected,
      @NonNull TextView tvAddCustomTopic, @NonNull TextView tvDescCount,
      @NonNull TextView tvPushPost, @NonNull TextView tvTitleCount,
      @NonNull ViewPager2 vpImageViewer) {
    this.rootView = rootView;
    this.etDesc = etDesc;
    this.etTitle = etTitle;
    this.guidelineCenter = guidelineCenter;
    this.ivAddImage = ivAddImage;
    this.ivBack = ivBack;
    this.llContent = llContent;
    this.llRoot = llRoot;
    this.rvSelectedImg = rvSelectedImg;
    this.rvTopicSelected = rvTopicSelected;
    this.rvTopicUnselected = rvTopicUnselected;
    this.tvAddCustomTopic = tvAddCustomTopic;
    this.tvDescCount = tvDescCount;
    this.tvPushPost = tvPushPost;
    this.tvTitleCount = tvTitleCount;
    this.vpImageViewer = vpImageViewer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPushPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPushPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned view is the layout's root; when attachToParent is
    // true, the root is then added to the parent by hand, which must therefore be non-null.
    View root = inflater.inflate(R.layout.fragment_push_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPushPostBinding bind(@NonNull View rootView) {
    // Stays equal to the ID of the lookup in progress, so the exception below reports the first
    // missing view.
    int id;
    missingId: {
      id = R.id.et_desc;
      AppCompatEditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.et_title;
      AppCompatEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      // A Guideline draws nothing, yet it is still required: a layout without it fails binding
      // just as one without a visible view would.
      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.iv_add_image;
      AppCompatImageView ivAddImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAddImage == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The root is used directly and cast to LinearLayout, which throws ClassCastException if the
      // inflated root is of another type; no id is assigned, so this step never produces the
      // missing-view error.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rv_selected_img;
      RecyclerView rvSelectedImg = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedImg == null) {
        break missingId;
      }

      id = R.id.rv_topic_selected;
      RecyclerView rvTopicSelected = ViewBindings.findChildViewById(rootView, id);
      if (rvTopicSelected == null) {
        break missingId;
      }

      id = R.id.rv_topic_unselected;
      RecyclerView rvTopicUnselected = ViewBindings.findChildViewById(rootView, id);
      if (rvTopicUnselected == null) {
        break missingId;
      }

      id = R.id.tv_add_custom_topic;
      TextView tvAddCustomTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCustomTopic == null) {
        break missingId;
      }

      id = R.id.tv_desc_count;
      TextView tvDescCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDescCount == null) {
        break missingId;
      }

      id = R.id.tv_push_post;
      TextView tvPushPost = ViewBindings.findChildViewById(rootView, id);
      if (tvPushPost == null) {
        break missingId;
      }

      id = R.id.tv_title_count;
      TextView tvTitleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCount == null) {
        break missingId;
      }

      // R.id.vp_image_viewer is one app-wide ID that the preview-images layout also uses, and each
      // binding casts it to its own type, here ViewPager2.
      id = R.id.vp_image_viewer;
      ViewPager2 vpImageViewer = ViewBindings.findChildViewById(rootView, id);
      if (vpImageViewer == null) {
        break missingId;
      }

      // The cast repeats the earlier one and therefore cannot fail at this point.
      return new FragmentPushPostBinding((LinearLayout) rootView, etDesc, etTitle, guidelineCenter,
          ivAddImage, ivBack, llContent, llRoot, rvSelectedImg, rvTopicSelected, rvTopicUnselected,
          tvAddCustomTopic, tvDescCount, tvPushPost, tvTitleCount, vpImageViewer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
