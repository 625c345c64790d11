/*
 * Gives typed access to the views of the video-detail layout, including a media3 PlayerView, a
 * comment list, several count labels and an included status-tip layout. Both inflate overloads
 * create the ConstraintLayout root and pass it to bind. bind resolves thirty-two required ids in
 * alphabetical order of the field names. For the include, bind stores a nested
 * ViewPostStatusTipBinding rather than the raw view. Any missing id stops construction with an
 * exception naming it, so a returned binding never holds a null field.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;
import com.quanoto.pet.infra.base.ui.components.ExpandableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityVideoDetailBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; bind casts the root it is given to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomInfo;

  @NonNull
  public final TextView btnFollow;

  /**
   * Declared as plain View, so bind accepts any view class under this id and callers get only View
   * methods without a further cast.
   */
  @NonNull
  public final View commentBackgroundOverlay;

  @NonNull
  public final LinearLayout commentBar;

  @NonNull
  public final LinearLayout commentContainer;

  @NonNull
  public final FrameLayout commentOverlay;

  /**
   * Declared as TextView while etCommentInput is an EditText. The generic cast in bind accepts any
   * TextView subclass under et_comment, and callers see only TextView methods.
   */
  @NonNull
  public final TextView etComment;

  @NonNull
  public final EditText etCommentInput;

  /**
   * Holds a nested binding object, not a view. Its own fields reach the included layout's
   * children, and its root is the view found under include_post_status_tip.
   */
  @NonNull
  public final ViewPostStatusTipBinding includePostStatusTip;

  /**
   * The id must resolve to CircleImageView or a subclass, or the generic cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCloseComment;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ConstraintLayout layoutInfoOverlay;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final LinearLayout rightActionBar;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCommentPanelCount;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFavoriteCount;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvShareCount;

  /**
   * ExpandableTextView is an app component; the same cast rule applies, so a plain TextView under
   * tv_video_content fails in bind.
   */
  @NonNull
  public final ExpandableTextView tvVideoContent;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Only the reference is held; nothing in this class attaches a player to it.
   */
  @NonNull
  public final PlayerView videoView;

  /**
   * Private, and its argument order must match the call at the end of bind. Several neighbouring
   * parameters share a type (ivComment, ivFavorite, ivLike, for example), so swapped arguments
   * still compile but bind the wrong views.
   */
  private ActivityVideoDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomInfo, @NonNull TextView btnFollow,
      @NonNull View commentBackgroundOverlay, @NonNull LinearLayout commentBar,
      @NonNull LinearLayout commentContainer, @NonNull FrameLayout commentOverlay,
      @NonNull TextView etComment, @NonNull EditText etCommentInput,
      @NonNull ViewPostStatusTipBinding includePostStatusTip, @NonNull CircleImageView ivAvatar,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivCloseComment,
      @NonNull ImageView ivComment, @NonNull ImageView ivFavorite, @NonNull ImageView ivLike,
      @NonNull AppCompatImageView ivMore, @NonNull AppCompatImageView ivPlay,
      @NonNull ImageView ivShare, @NonNull ConstraintLayout layoutInfoOverlay,
      @NonNull ProgressBar loadingIndicator, @NonNull LinearLayout rightActionBar,
      @NonNull RecyclerView rvComments, @NonNull TextView tvCommentCount,
      @NonNull TextView tvCommentPanelCount, @NonNull TextView tvContent,
      @NonNull TextView tvFavoriteCount, @NonNull TextView tvLikeCount,
      @NonNull TextView tvNickname, @NonNull TextView tvShareCount,
      @NonNull ExpandableTextView tvVideoContent, @NonNull FrameLayout videoContainer,
      @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.bottomInfo = bottomInfo;
    this.btnFollow = btnFollow;
    this.commentBackgroundOverlay = commentBackgroundOverlay;
    this.commentBar = commentBar;
    this.commentContainer = commentContainer;
    this.commentOverlay = commentOverlay;
    this.etComment = etComment;
    this.etCommentInput = etCommentInput;
    this.includePostStatusTip = includePostStatusTip;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivCloseComment = ivCloseComment;
    this.ivComment = ivComment;
    this.ivFavorite = ivFavorite;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.ivPlay = ivPlay;
    this.ivShare = ivShare;
    this.layoutInfoOverlay = layoutInfoOverlay;
    this.loadingIndicator = loadingIndicator;
    this.rightActionBar = rightActionBar;
    this.rvComments = rvComments;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentPanelCount = tvCommentPanelCount;
    this.tvContent = tvContent;
    this.tvFavoriteCount = tvFavoriteCount;
    this.tvLikeCount = tvLikeCount;
    this.tvNickname = tvNickname;
    this.tvShareCount = tvShareCount;
    this.tvVideoContent = tvVideoContent;
    this.videoContainer = videoContainer;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and adds the root by hand, because attachToRoot true would make inflate
    // return parent instead of the ConstraintLayout that bind casts.
    View root = inflater.inflate(R.layout.activity_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in "id".
    int id;
    missingId: {
      id = R.id.bottom_info;
      // Lookups run in alphabetical order of the field names; the order only decides which id is
      // reported when several are missing.
      LinearLayout bottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfo == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.comment_background_overlay;
      // Typed as plain View, so any view class under comment_background_overlay passes; only its
      // presence is checked.
      View commentBackgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (commentBackgroundOverlay == null) {
        break missingId;
      }

      id = R.id.comment_bar;
      LinearLayout commentBar = ViewBindings.findChildViewById(rootView, id);
      if (commentBar == null) {
        break missingId;
      }

      id = R.id.comment_container;
      LinearLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.comment_overlay;
      FrameLayout commentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (commentOverlay == null) {
        break missingId;
      }

      id = R.id.et_comment;
      // Result is cast to TextView at this assignment; a non-TextView under et_comment throws
      // ClassCastException rather than breaking out.
      TextView etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.et_comment_input;
      EditText etCommentInput = ViewBindings.findChildViewById(rootView, id);
      if (etCommentInput == null) {
        break missingId;
      }

      id = R.id.include_post_status_tip;
      // Looked up as plain View because it is the root of an included layout; the contents of that
      // layout are checked by the nested bind below.
      View includePostStatusTip = ViewBindings.findChildViewById(rootView, id);
      if (includePostStatusTip == null) {
        break missingId;
      }
      // Delegates to ViewPostStatusTipBinding.bind for the included layout's own views. Nothing
      // here catches its exceptions, so they propagate unchanged. Because it runs before the
      // iv_avatar lookup, a failure inside the include is reported ahead of any later missing id.
      ViewPostStatusTipBinding binding_includePostStatusTip = ViewPostStatusTipBinding.bind(includePostStatusTip);

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close_comment;
      AppCompatImageView ivCloseComment = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseComment == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layout_info_overlay;
      ConstraintLayout layoutInfoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfoOverlay == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.right_action_bar;
      LinearLayout rightActionBar = ViewBindings.findChildViewById(rootView, id);
      if (rightActionBar == null) {
        break missingId;
      }

      id = R.id.rv_comments;
      RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_comment_panel_count;
      TextView tvCommentPanelCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentPanelCount == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_favorite_count;
      TextView tvFavoriteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteCount == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_share_count;
      TextView tvShareCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCount == null) {
        break missingId;
      }

      id = R.id.tv_video_content;
      // The generic cast makes tv_video_content resolve to ExpandableTextView or a subclass, or
      // ClassCastException is thrown here.
      ExpandableTextView tvVideoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoContent == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_view;
      // Last lookup; when this succeeds, all thirty-two required views are present.
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw include view. The root cast throws
      // ClassCastException unless bind was given a ConstraintLayout.
      return new ActivityVideoDetailBinding((ConstraintLayout) rootView, bottomInfo, btnFollow,
          commentBackgroundOverlay, commentBar, commentContainer, commentOverlay, etComment,
          etCommentInput, binding_includePostStatusTip, ivAvatar, ivBack, ivCloseComment, ivComment,
          ivFavorite, ivLike, ivMore, ivPlay, ivShare, layoutInfoOverlay, loadingIndicator,
          rightActionBar, rvComments, tvCommentCount, tvCommentPanelCount, tvContent,
          tvFavoriteCount, tvLikeCount, tvNickname, tvShareCount, tvVideoContent, videoContainer,
          videoView);
    }
    // Example: if bottom_info through et_comment_input resolve but include_post_status_tip does
    // not, id is R.id.include_post_status_tip, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, since later lookups are skipped by the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
