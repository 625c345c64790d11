/*
 * Binds the item_post_video_play layout, a ConstraintLayout holding a PlayerView, a ProgressBar,
 * an ExpandableTextView, a CircleImageView and a set of image, text, linear-layout and
 * constraint-layout children. inflate builds the view tree and always ends in bind, which looks up
 * all twenty-three required children by id and fills the final public fields through the private
 * constructor. Once built, a binding holds fixed references and never looks views up again, so
 * callers read the fields directly.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;
import com.quanoto.pet.infra.base.ui.components.ExpandableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemPostVideoPlayBinding implements ViewBinding {
  /**
   * The inflated layout's top-level view, reachable only through getRoot(); every public field
   * below is a view found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final ConstraintLayout clyPlayContent;

  @NonNull
  public final AppCompatImageView itvShare;

  @NonNull
  public final AppCompatImageView ivComment;

  @NonNull
  public final AppCompatImageView ivFavorite;

  @NonNull
  public final AppCompatImageView ivPlayPause;

  @NonNull
  public final AppCompatImageView ivPlayerCover;

  @NonNull
  public final AppCompatImageView ivPraise;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llFavorite;

  @NonNull
  public final LinearLayout llPraise;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final ConstraintLayout llyBottomInfo;

  /**
   * Only the reference is held; nothing in this class attaches a Player to it.
   */
  @NonNull
  public final PlayerView playView;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvFavoriteNum;

  @NonNull
  public final AppCompatTextView tvFollowState;

  @NonNull
  public final TextView tvPostStatusTips;

  @NonNull
  public final TextView tvPraiseNum;

  @NonNull
  public final TextView tvShareNum;

  @NonNull
  public final TextView tvUserName;

  /**
   * ExpandableTextView comes from the app's own component package; bind's lookup assigns to this
   * class, so the layout must declare tv_video_desc with it or a subclass.
   */
  @NonNull
  public final ExpandableTextView tvVideoDesc;

  /**
   * Only found by bind; its range and progress are not set anywhere in this class.
   */
  @NonNull
  public final ProgressBar videoPlayProgress;

  /**
   * Private so that instances come only from bind, after every one of the views has been found and
   * checked non-null.
   */
  private ItemPostVideoPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civAvatar, @NonNull ConstraintLayout clyPlayContent,
      @NonNull AppCompatImageView itvShare, @NonNull AppCompatImageView ivComment,
      @NonNull AppCompatImageView ivFavorite, @NonNull AppCompatImageView ivPlayPause,
      @NonNull AppCompatImageView ivPlayerCover, @NonNull AppCompatImageView ivPraise,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llFavorite,
      @NonNull LinearLayout llPraise, @NonNull LinearLayout llShare,
      @NonNull ConstraintLayout llyBottomInfo, @NonNull PlayerView playView,
      @NonNull TextView tvCommentNum, @NonNull TextView tvFavoriteNum,
      @NonNull AppCompatTextView tvFollowState, @NonNull TextView tvPostStatusTips,
      @NonNull TextView tvPraiseNum, @NonNull TextView tvShareNum, @NonNull TextView tvUserName,
      @NonNull ExpandableTextView tvVideoDesc, @NonNull ProgressBar videoPlayProgress) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.clyPlayContent = clyPlayContent;
    this.itvShare = itvShare;
    this.ivComment = ivComment;
    this.ivFavorite = ivFavorite;
    this.ivPlayPause = ivPlayPause;
    this.ivPlayerCover = ivPlayerCover;
    this.ivPraise = ivPraise;
    this.llComment = llComment;
    this.llFavorite = llFavorite;
    this.llPraise = llPraise;
    this.llShare = llShare;
    this.llyBottomInfo = llyBottomInfo;
    this.playView = playView;
    this.tvCommentNum = tvCommentNum;
    this.tvFavoriteNum = tvFavoriteNum;
    this.tvFollowState = tvFollowState;
    this.tvPostStatusTips = tvPostStatusTips;
    this.tvPraiseNum = tvPraiseNum;
    this.tvShareNum = tvShareNum;
    this.tvUserName = tvUserName;
    this.tvVideoDesc = tvVideoDesc;
    this.videoPlayProgress = videoPlayProgress;
  }

  /**
   * Returns the root with its declared ConstraintLayout type, narrower than the View that
   * ViewBinding promises.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the view cannot be added twice; a given parent still lets
    // the inflater build matching layout parameters for the root.
    View root = inflater.inflate(R.layout.item_post_video_play, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostVideoPlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being looked up, so after a break it names the first view that was
    // missing; lookups run in field order and stop at the first failure.
    missingId: {
      id = R.id.civ_avatar;
      // The lookup searches the views under rootView; a view of the wrong class fails with
      // ClassCastException on this assignment instead of reaching the null check.
      CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.cly_play_content;
      ConstraintLayout clyPlayContent = ViewBindings.findChildViewById(rootView, id);
      if (clyPlayContent == null) {
        break missingId;
      }

      id = R.id.itv_share;
      AppCompatImageView itvShare = ViewBindings.findChildViewById(rootView, id);
      if (itvShare == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      AppCompatImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      AppCompatImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      AppCompatImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_player_cover;
      AppCompatImageView ivPlayerCover = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerCover == null) {
        break missingId;
      }

      id = R.id.iv_praise;
      AppCompatImageView ivPraise = ViewBindings.findChildViewById(rootView, id);
      if (ivPraise == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_favorite;
      LinearLayout llFavorite = ViewBindings.findChildViewById(rootView, id);
      if (llFavorite == null) {
        break missingId;
      }

      id = R.id.ll_praise;
      LinearLayout llPraise = ViewBindings.findChildViewById(rootView, id);
      if (llPraise == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.lly_bottom_info;
      ConstraintLayout llyBottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (llyBottomInfo == null) {
        break missingId;
      }

      id = R.id.play_view;
      PlayerView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_favorite_num;
      TextView tvFavoriteNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteNum == null) {
        break missingId;
      }

      id = R.id.tv_follow_state;
      AppCompatTextView tvFollowState = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowState == null) {
        break missingId;
      }

      id = R.id.tv_post_status_tips;
      TextView tvPostStatusTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPostStatusTips == null) {
        break missingId;
      }

      id = R.id.tv_praise_num;
      TextView tvPraiseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPraiseNum == null) {
        break missingId;
      }

      id = R.id.tv_share_num;
      TextView tvShareNum = ViewBindings.findChildViewById(rootView, id);
      if (tvShareNum == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_video_desc;
      ExpandableTextView tvVideoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDesc == null) {
        break missingId;
      }

      id = R.id.video_play_progress;
      ProgressBar videoPlayProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayProgress == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded; the root cast to ConstraintLayout
      // happens last, so a root of another type is reported only after every child was found.
      return new ItemPostVideoPlayBinding((ConstraintLayout) rootView, civAvatar, clyPlayContent,
          itvShare, ivComment, ivFavorite, ivPlayPause, ivPlayerCover, ivPraise, llComment,
          llFavorite, llPraise, llShare, llyBottomInfo, playView, tvCommentNum, tvFavoriteNum,
          tvFollowState, tvPostStatusTips, tvPraiseNum, tvShareNum, tvUserName, tvVideoDesc,
          videoPlayProgress);
    }
    // Turns the numeric id into its full resource name for the message; for example, if
    // tv_follow_state is absent, the sixteen lookups before it succeeded, id still equals
    // R.id.tv_follow_state, and the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required id yields this exception; callers never receive a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
