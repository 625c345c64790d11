/*
 * Gives typed access to the 34 child views that the post image detail layout must contain, plus
 * its LinearLayout root. The inflate overloads inflate that layout and hand it to bind, and bind
 * may also be called on a view inflated elsewhere. bind checks the views one by one in the order
 * the fields are declared and throws a NullPointerException naming the first ID not found, so a
 * layout missing several views reports only the first. Once built, every field is final and points
 * into the root's view tree.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Only bind creates instances because the constructor is private, so any object of this class has
 * passed every lookup and all of its view fields are non-null.
 */
public final class FragmentPostImageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerViewPager bvpPostImage;

  @NonNull
  public final ConstraintLayout clPostImage;

  /**
   * Bound as a plain LinearLayout rather than as a nested binding like empty_view in the topic
   * list binding, so any views inside it are reached here only through their own fields.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivPostComment;

  @NonNull
  public final AppCompatImageView ivPostFavorite;

  @NonNull
  public final AppCompatImageView ivPostLike;

  /**
   * Looked up with the CircleImageView type; if the layout holds another view class under
   * iv_user_avatar, the assignment in bind throws ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llPostComment;

  @NonNull
  public final LinearLayout llPostFavorite;

  @NonNull
  public final LinearLayout llPostLike;

  @NonNull
  public final LinearLayout llTitleBar;

  @NonNull
  public final LinearLayout llUserInfo;

  /**
   * bind only finds this list and attaches no adapter, so whatever it shows comes from the code
   * that uses the binding.
   */
  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final RecyclerView rvPostTopics;

  /**
   * Its layout ID is already the camelCase scrollView, so the field keeps that exact name, while
   * the other fields come from snake_case IDs.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvCurrentImg;

  @NonNull
  public final TextView tvEmptyText;

  @NonNull
  public final TextView tvErrorTips;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvGoComment;

  @NonNull
  public final TextView tvPostCommentCount;

  @NonNull
  public final TextView tvPostContent;

  @NonNull
  public final TextView tvPostFavoriteCount;

  @NonNull
  public final TextView tvPostLikeCount;

  @NonNull
  public final TextView tvPostStatusTips;

  @NonNull
  public final TextView tvPostTitle;

  /**
   * The only text field typed AppCompatTextView; the other thirteen are plain TextView, and each
   * lookup in bind is checked against the type declared here.
   */
  @NonNull
  public final AppCompatTextView tvUserName;

  /**
   * Many parameters share a type, such as the thirteen TextView and eight LinearLayout ones, so
   * swapping two would still compile and store the wrong view; bind passes them in declaration
   * order.
   */
  private FragmentPostImageDetailBinding(@NonNull LinearLayout rootView,
      @NonNull BannerViewPager bvpPostImage, @NonNull ConstraintLayout clPostImage,
      @NonNull LinearLayout emptyView, @NonNull IndicatorView indicatorView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivMore,
      @NonNull AppCompatImageView ivPostComment, @NonNull AppCompatImageView ivPostFavorite,
      @NonNull AppCompatImageView ivPostLike, @NonNull CircleImageView ivUserAvatar,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llError,
      @NonNull LinearLayout llPostComment, @NonNull LinearLayout llPostFavorite,
      @NonNull LinearLayout llPostLike, @NonNull LinearLayout llTitleBar,
      @NonNull LinearLayout llUserInfo, @NonNull RecyclerView rvComments,
      @NonNull RecyclerView rvPostTopics, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvCommentTitle, @NonNull TextView tvCreateTime,
      @NonNull TextView tvCurrentImg, @NonNull TextView tvEmptyText,
      @NonNull TextView tvErrorTips, @NonNull TextView tvFollow, @NonNull TextView tvGoComment,
      @NonNull TextView tvPostCommentCount, @NonNull TextView tvPostContent,
      @NonNull TextView tvPostFavoriteCount, @NonNull TextView tvPostLikeCount,
      @NonNull TextView tvPostStatusTips, @NonNull TextView tvPostTitle,
      @NonNull AppCompatTextView tvUserName) {
    this.rootView = rootView;
    this.bvpPostImage = bvpPostImage;
    this.clPostImage = clPostImage;
    this.emptyView = emptyView;
    this.indicatorView = indicatorView;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivPostComment = ivPostComment;
    this.ivPostFavorite = ivPostFavorite;
    this.ivPostLike = ivPostLike;
    this.ivUserAvatar = ivUserAvatar;
    this.llBottom = llBottom;
    this.llError = llError;
    this.llPostComment = llPostComment;
    this.llPostFavorite = llPostFavorite;
    this.llPostLike = llPostLike;
    this.llTitleBar = llTitleBar;
    this.llUserInfo = llUserInfo;
    this.rvComments = rvComments;
    this.rvPostTopics = rvPostTopics;
    this.scrollView = scrollView;
    this.tvCommentTitle = tvCommentTitle;
    this.tvCreateTime = tvCreateTime;
    this.tvCurrentImg = tvCurrentImg;
    this.tvEmptyText = tvEmptyText;
    this.tvErrorTips = tvErrorTips;
    this.tvFollow = tvFollow;
    this.tvGoComment = tvGoComment;
    this.tvPostCommentCount = tvPostCommentCount;
    this.tvPostContent = tvPostContent;
    this.tvPostFavoriteCount = tvPostFavoriteCount;
    this.tvPostLikeCount = tvPostLikeCount;
    this.tvPostStatusTips = tvPostStatusTips;
    this.tvPostTitle = tvPostTitle;
    this.tvUserName = tvUserName;
  }

  /**
   * Returns the view passed to bind; when it came through inflate with attachToParent true, it is
   * already a child of that parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached and without parent layout params; the caller must add getRoot to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostImageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets a non-null parent supply layout params while addView below
    // does the attaching; attachToParent true with a null parent makes that addView throw.
    View root = inflater.inflate(R.layout.fragment_post_image_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, because the lookups search the views below it and
   * the cast at the end requires a LinearLayout.
   */
  @NonNull
  public static FragmentPostImageDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each failed lookup breaks out to the throw after the block, and the return
    // inside it is the only way out on success.
    missingId: {
      // Setting id before every lookup keeps it naming the view just searched for; for example, if
      // iv_more is absent the block is left with id equal to R.id.iv_more even though
      // bvp_post_image through iv_back were all found.
      id = R.id.bvp_post_image;
      BannerViewPager bvpPostImage = ViewBindings.findChildViewById(rootView, id);
      if (bvpPostImage == null) {
        break missingId;
      }

      id = R.id.cl_post_image;
      ConstraintLayout clPostImage = ViewBindings.findChildViewById(rootView, id);
      if (clPostImage == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_post_comment;
      AppCompatImageView ivPostComment = ViewBindings.findChildViewById(rootView, id);
      if (ivPostComment == null) {
        break missingId;
      }

      id = R.id.iv_post_favorite;
      AppCompatImageView ivPostFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivPostFavorite == null) {
        break missingId;
      }

      id = R.id.iv_post_like;
      AppCompatImageView ivPostLike = ViewBindings.findChildViewById(rootView, id);
      if (ivPostLike == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      CircleImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.ll_post_comment;
      LinearLayout llPostComment = ViewBindings.findChildViewById(rootView, id);
      if (llPostComment == null) {
        break missingId;
      }

      id = R.id.ll_post_favorite;
      LinearLayout llPostFavorite = ViewBindings.findChildViewById(rootView, id);
      if (llPostFavorite == null) {
        break missingId;
      }

      id = R.id.ll_post_like;
      LinearLayout llPostLike = ViewBindings.findChildViewById(rootView, id);
      if (llPostLike == null) {
        break missingId;
      }

      id = R.id.ll_title_bar;
      LinearLayout llTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.rv_comments;
      RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.rv_post_topics;
      RecyclerView rvPostTopics = ViewBindings.findChildViewById(rootView, id);
      if (rvPostTopics == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_comment_title;
      TextView tvCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTitle == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_current_img;
      TextView tvCurrentImg = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentImg == null) {
        break missingId;
      }

      id = R.id.tv_empty_text;
      TextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText == null) {
        break missingId;
      }

      id = R.id.tv_error_tips;
      TextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTips == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_go_comment;
      TextView tvGoComment = ViewBindings.findChildViewById(rootView, id);
      if (tvGoComment == null) {
        break missingId;
      }

      id = R.id.tv_post_comment_count;
      TextView tvPostCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPostCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_post_content;
      TextView tvPostContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPostContent == null) {
        break missingId;
      }

      id = R.id.tv_post_favorite_count;
      TextView tvPostFavoriteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPostFavoriteCount == null) {
        break missingId;
      }

      id = R.id.tv_post_like_count;
      TextView tvPostLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPostLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_post_status_tips;
      TextView tvPostStatusTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPostStatusTips == null) {
        break missingId;
      }

      id = R.id.tv_post_title;
      TextView tvPostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPostTitle == null) {
        break missingId;
      }

      // Last lookup; a missing tv_user_name is only detected after the 33 earlier views have been
      // found.
      id = R.id.tv_user_name;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the cast throws
      // ClassCastException if rootView is not a LinearLayout, even after all lookups succeeded.
      return new FragmentPostImageDetailBinding((LinearLayout) rootView, bvpPostImage, clPostImage,
          emptyView, indicatorView, ivBack, ivMore, ivPostComment, ivPostFavorite, ivPostLike,
          ivUserAvatar, llBottom, llError, llPostComment, llPostFavorite, llPostLike, llTitleBar,
          llUserInfo, rvComments, rvPostTopics, scrollView, tvCommentTitle, tvCreateTime,
          tvCurrentImg, tvEmptyText, tvErrorTips, tvFollow, tvGoComment, tvPostCommentCount,
          tvPostContent, tvPostFavoriteCount, tvPostLikeCount, tvPostStatusTips, tvPostTitle,
          tvUserName);
    }
    // Converts the int held in id to its full resource name, which includes the package and type
    // prefix, so the exception text identifies the layout view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
