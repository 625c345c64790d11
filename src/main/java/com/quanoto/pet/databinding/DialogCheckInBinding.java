/*
 * Binds the dialog_check_in layout, whose ConstraintLayout root holds 26 required child views.
 * These include four ConstraintLayout sections, a progress bar, two RoundedImageView images, nine
 * TextViews and several LinearLayout rows such as llSavePic and three share rows. Both inflate
 * overloads build the tree and pass it to bind. bind looks up every child by id in one fixed order
 * and stops at the first one missing. Only if all 26 are present does it call the private
 * constructor, so every public field of a returned instance refers to a live view in the same
 * tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;
import com.quanoto.pet.infra.base.ui.components.roundedimageview.RoundedImageView;

public final class DialogCheckInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCheckIn;

  @NonNull
  public final ConstraintLayout clCheckResult;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clPoster;

  @NonNull
  public final AppCompatImageView ivCheckIn;

  @NonNull
  public final AppCompatImageView ivQrCode;

  @NonNull
  public final LinearLayout llBottomShare;

  @NonNull
  public final LinearLayout llCheckIn;

  @NonNull
  public final LinearLayout llCheckInDays;

  @NonNull
  public final LinearLayout llPetCircle;

  @NonNull
  public final LinearLayout llSavePic;

  @NonNull
  public final LinearLayout llWechatSession;

  @NonNull
  public final LinearLayout llWechatTimeline;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RoundedImageView rivShow;

  @NonNull
  public final RoundedImageView rivShow2;

  @NonNull
  public final TextView tvAddPointTips;

  @NonNull
  public final TextView tvCheckTips;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateAndWeek;

  @NonNull
  public final TextView tvResultTips;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTotalDays;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final View viewBg;

  /**
   * Only bind calls this constructor. Many parameters share a type (nine TextViews, seven
   * LinearLayouts), so the argument order in bind must match this list exactly. Swapping two
   * same-typed arguments would still compile but would bind the wrong views.
   */
  private DialogCheckInBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCheckIn, @NonNull ConstraintLayout clCheckResult,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clPoster,
      @NonNull AppCompatImageView ivCheckIn, @NonNull AppCompatImageView ivQrCode,
      @NonNull LinearLayout llBottomShare, @NonNull LinearLayout llCheckIn,
      @NonNull LinearLayout llCheckInDays, @NonNull LinearLayout llPetCircle,
      @NonNull LinearLayout llSavePic, @NonNull LinearLayout llWechatSession,
      @NonNull LinearLayout llWechatTimeline, @NonNull ProgressBar progressBar,
      @NonNull RoundedImageView rivShow, @NonNull RoundedImageView rivShow2,
      @NonNull TextView tvAddPointTips, @NonNull TextView tvCheckTips, @NonNull TextView tvClose,
      @NonNull TextView tvDate, @NonNull TextView tvDateAndWeek, @NonNull TextView tvResultTips,
      @NonNull TextView tvState, @NonNull TextView tvTotalDays, @NonNull TextView tvWeek,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.clCheckIn = clCheckIn;
    this.clCheckResult = clCheckResult;
    this.clContent = clContent;
    this.clPoster = clPoster;
    this.ivCheckIn = ivCheckIn;
    this.ivQrCode = ivQrCode;
    this.llBottomShare = llBottomShare;
    this.llCheckIn = llCheckIn;
    this.llCheckInDays = llCheckInDays;
    this.llPetCircle = llPetCircle;
    this.llSavePic = llSavePic;
    this.llWechatSession = llWechatSession;
    this.llWechatTimeline = llWechatTimeline;
    this.progressBar = progressBar;
    this.rivShow = rivShow;
    this.rivShow2 = rivShow2;
    this.tvAddPointTips = tvAddPointTips;
    this.tvCheckTips = tvCheckTips;
    this.tvClose = tvClose;
    this.tvDate = tvDate;
    this.tvDateAndWeek = tvDateAndWeek;
    this.tvResultTips = tvResultTips;
    this.tvState = tvState;
    this.tvTotalDays = tvTotalDays;
    this.tvWeek = tvWeek;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView separately keeps one path for
    // both values of attachToParent. The root still gets parent's layout params whenever parent is
    // non-null.
    View root = inflater.inflate(R.layout.dialog_check_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckInBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The 26 lookups run in the order written. For example, if tv_close were missing, the first 18
    // lookups succeed, the 19th sets id to R.id.tv_close and finds nothing, the break skips the
    // constructor, and the message names tv_close. Any views after it are not checked.
    missingId: {
      id = R.id.cl_check_in;
      // findChildViewById returns a generic type that the assignment casts. If cl_check_in existed
      // but were not a ConstraintLayout, this line would throw ClassCastException rather than
      // reach the null check.
      ConstraintLayout clCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (clCheckIn == null) {
        break missingId;
      }

      id = R.id.cl_check_result;
      ConstraintLayout clCheckResult = ViewBindings.findChildViewById(rootView, id);
      if (clCheckResult == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_poster;
      ConstraintLayout clPoster = ViewBindings.findChildViewById(rootView, id);
      if (clPoster == null) {
        break missingId;
      }

      // iv_check_in, ll_check_in and cl_check_in are three separate ids, each bound to its own
      // field, even though the names differ only in prefix.
      id = R.id.iv_check_in;
      AppCompatImageView ivCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckIn == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      AppCompatImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ll_bottom_share;
      LinearLayout llBottomShare = ViewBindings.findChildViewById(rootView, id);
      if (llBottomShare == null) {
        break missingId;
      }

      id = R.id.ll_check_in;
      LinearLayout llCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (llCheckIn == null) {
        break missingId;
      }

      id = R.id.ll_check_in_days;
      LinearLayout llCheckInDays = ViewBindings.findChildViewById(rootView, id);
      if (llCheckInDays == null) {
        break missingId;
      }

      // ll_pet_circle, ll_wechat_session and ll_wechat_timeline use the same id names as the
      // bottom_sheet_share layout. Each lookup searches only the rootView passed in, so the shared
      // names do not mix up views from the two layouts.
      id = R.id.ll_pet_circle;
      LinearLayout llPetCircle = ViewBindings.findChildViewById(rootView, id);
      if (llPetCircle == null) {
        break missingId;
      }

      id = R.id.ll_save_pic;
      LinearLayout llSavePic = ViewBindings.findChildViewById(rootView, id);
      if (llSavePic == null) {
        break missingId;
      }

      id = R.id.ll_wechat_session;
      LinearLayout llWechatSession = ViewBindings.findChildViewById(rootView, id);
      if (llWechatSession == null) {
        break missingId;
      }

      id = R.id.ll_wechat_timeline;
      LinearLayout llWechatTimeline = ViewBindings.findChildViewById(rootView, id);
      if (llWechatTimeline == null) {
        break missingId;
      }

      // This id is progressBar in camelCase, unlike the snake_case ids around it, and the field
      // keeps the same spelling.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.riv_show;
      RoundedImageView rivShow = ViewBindings.findChildViewById(rootView, id);
      if (rivShow == null) {
        break missingId;
      }

      // riv_show2 is a separate id from riv_show; each RoundedImageView must be present on its own
      // for bind to succeed.
      id = R.id.riv_show2;
      RoundedImageView rivShow2 = ViewBindings.findChildViewById(rootView, id);
      if (rivShow2 == null) {
        break missingId;
      }

      id = R.id.tv_add_point_tips;
      TextView tvAddPointTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPointTips == null) {
        break missingId;
      }

      id = R.id.tv_check_tips;
      TextView tvCheckTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckTips == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_and_week;
      TextView tvDateAndWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvDateAndWeek == null) {
        break missingId;
      }

      id = R.id.tv_result_tips;
      TextView tvResultTips = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTips == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_total_days;
      TextView tvTotalDays = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDays == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // viewBg is typed as plain View, so whatever widget carries view_bg is accepted. Only its
      // absence fails.
      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the tree, matching getRoot's
      // return type.
      return new DialogCheckInBinding((ConstraintLayout) rootView, clCheckIn, clCheckResult,
          clContent, clPoster, ivCheckIn, ivQrCode, llBottomShare, llCheckIn, llCheckInDays,
          llPetCircle, llSavePic, llWechatSession, llWechatTimeline, progressBar, rivShow,
          rivShow2, tvAddPointTips, tvCheckTips, tvClose, tvDate, tvDateAndWeek, tvResultTips,
          tvState, tvTotalDays, tvWeek, viewBg);
    }
    // getResourceName gives the readable name, such as one ending in ":id/tv_close" in the example
    // above. The NullPointerException reports that name instead of the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
