/*
 * Wraps the views of the fragment_post_video_detail layout (a video pager, a seek bar, a refresh
 * layout with load-more and refresh spinners, a top bar and a bottom bar) in typed final fields.
 * Callers get an instance either from inflate, which builds the layout and passes its root to
 * bind, or from bind directly on a view that was already inflated. bind finds every required child
 * by ID. It returns a binding only when all of them exist, and otherwise throws, naming the first
 * ID that was not found.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quanoto.pet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentPostVideoDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clTopBar;

  /**
   * Holds the same object as rootView, because bind casts the root into this field instead of
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout flyContent;

  @NonNull
  public final AppCompatImageView itvBack;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final ProgressBar progressLoadMore;

  @NonNull
  public final ProgressBar progressRefresh;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SeekBar seekbarProgress;

  @NonNull
  public final TextView tvAddComment;

  @NonNull
  public final TextView tvNoMoreTips;

  @NonNull
  public final View viewLoading;

  @NonNull
  public final ViewPager2 vpPlay;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is ever null;
   * rootView and flyContent receive the same view.
   */
  private FragmentPostVideoDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clTopBar,
      @NonNull ConstraintLayout flyContent, @NonNull AppCompatImageView itvBack,
      @NonNull AppCompatImageView ivMore, @NonNull ProgressBar progressLoadMore,
      @NonNull ProgressBar progressRefresh, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull SeekBar seekbarProgress, @NonNull TextView tvAddComment,
      @NonNull TextView tvNoMoreTips, @NonNull View viewLoading, @NonNull ViewPager2 vpPlay) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clTopBar = clTopBar;
    this.flyContent = flyContent;
    this.itvBack = itvBack;
    this.ivMore = ivMore;
    this.progressLoadMore = progressLoadMore;
    this.progressRefresh = progressRefresh;
    this.refreshLayout = refreshLayout;
    this.seekbarProgress = seekbarProgress;
    this.tvAddComment = tvAddComment;
    this.tvNoMoreTips = tvNoMoreTips;
    this.viewLoading = viewLoading;
    this.vpPlay = vpPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the XML root are not resolved against
   * any container and the view is not attached anywhere.
   */
  @NonNull
  public static FragmentPostVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflating with attach set to true returns the
    // parent instead of the new root; adding the view by hand ensures bind always receives the
    // layout's own root, while the parent still supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_post_video_detail, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostVideoDetailBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break the error message can name the view
    // that was not found.
    int id;
    // Every lookup breaks out of this labeled block on a null result, so reaching the return at
    // its end means all required views were found; lookups run in this order, and the first
    // missing one is the one reported.
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_top_bar;
      ConstraintLayout clTopBar = ViewBindings.findChildViewById(rootView, id);
      if (clTopBar == null) {
        break missingId;
      }

      // No lookup here, because the root itself fills flyContent; the cast throws
      // ClassCastException if the inflated root is not a ConstraintLayout.
      ConstraintLayout flyContent = (ConstraintLayout) rootView;

      id = R.id.itv_back;
      AppCompatImageView itvBack = ViewBindings.findChildViewById(rootView, id);
      if (itvBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.progress_load_more;
      ProgressBar progressLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (progressLoadMore == null) {
        break missingId;
      }

      id = R.id.progress_refresh;
      ProgressBar progressRefresh = ViewBindings.findChildViewById(rootView, id);
      if (progressRefresh == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.seekbar_progress;
      SeekBar seekbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekbarProgress == null) {
        break missingId;
      }

      id = R.id.tv_add_comment;
      TextView tvAddComment = ViewBindings.findChildViewById(rootView, id);
      if (tvAddComment == null) {
        break missingId;
      }

      id = R.id.tv_no_more_tips;
      TextView tvNoMoreTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMoreTips == null) {
        break missingId;
      }

      id = R.id.view_loading;
      // Typed as plain View, so a view of any class with this ID satisfies the lookup.
      View viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = R.id.vp_play;
      ViewPager2 vpPlay = ViewBindings.findChildViewById(rootView, id);
      if (vpPlay == null) {
        break missingId;
      }

      return new FragmentPostVideoDetailBinding((ConstraintLayout) rootView, clBottom, clTopBar,
          flyContent, itvBack, ivMore, progressLoadMore, progressRefresh, refreshLayout,
          seekbarProgress, tvAddComment, tvNoMoreTips, viewLoading, vpPlay);
    }
    // For example, if cl_top_bar is absent, id still holds R.id.cl_top_bar when the break happens,
    // and the message carries its full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
