/*
 * Holds typed references to the views of the activity_chat layout so callers reach them as fields
 * instead of by id. An instance comes only from bind, either called on an already inflated
 * hierarchy or through inflate, which inflates R.layout.activity_chat and passes the new root to
 * bind. bind resolves every required id in a fixed order and throws NullPointerException naming
 * the first one absent, so a built binding holds no null view. The RelativeLayout root serves both
 * as getRoot() and as llContainer, and the include_empty subtree is wrapped in its own
 * LayoutChatDefaultBinding.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.quanoto.pet.R;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityChatBinding implements ViewBinding {
  /**
   * The layout root handed to bind; kept private and returned by getRoot, and it is the very
   * object also stored in llContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is final and set once by the private constructor from a lookup that
   * bind has already null-checked, so callers can use it without null checks.
   */
  @NonNull
  public final TextView btChatSetPetVoice;

  @NonNull
  public final FrameLayout cardViewRecord;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final MaterialCardView cvInput;

  @NonNull
  public final AppCompatEditText et;

  @NonNull
  public final FrameLayout flInput;

  @NonNull
  public final FrameLayout flWaveRecord;

  @NonNull
  public final FrameLayout frChatPress;

  @NonNull
  public final ClassicsHeader headerChat;

  /**
   * Unlike the other fields this is a nested binding rather than a View; it is built by
   * LayoutChatDefaultBinding.bind from the view found under R.id.include_empty, and its views are
   * reached through it.
   */
  @NonNull
  public final LayoutChatDefaultBinding includeEmpty;

  @NonNull
  public final AppCompatImageView ivCameraCollapse;

  @NonNull
  public final AppCompatImageView ivCameraExpand;

  @NonNull
  public final AppCompatImageView ivCameraRecord;

  @NonNull
  public final AppCompatImageView ivChangeInput;

  @NonNull
  public final AppCompatImageView ivChangeRecord;

  @NonNull
  public final AppCompatImageView ivCommunity;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final AppCompatImageView ivSend;

  @NonNull
  public final ImageView ivStopAnswer;

  @NonNull
  public final LinearLayout layoutChatBottomExpandRight;

  @NonNull
  public final RelativeLayout layoutChatRecordBottom;

  /**
   * Not looked up by id: bind stores the root view itself here, so llContainer and getRoot()
   * return the same object.
   */
  @NonNull
  public final RelativeLayout llContainer;

  @NonNull
  public final LinearLayout llOpenAlbum;

  @NonNull
  public final LinearLayout llPetTraining;

  @NonNull
  public final LinearLayout llPetVoiceRecognition;

  @NonNull
  public final LinearLayout llQuickOperate;

  @NonNull
  public final LinearLayout llSendVoice;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvFromAiTips;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvRecordTimeLimitTips;

  /**
   * Private so that bind, which has null-checked every argument, is the only way to build an
   * instance. Argument order must match the call in bind exactly; many neighbouring parameters
   * share a type, so swapping two would still compile and wire fields to the wrong views.
   */
  private ActivityChatBinding(@NonNull RelativeLayout rootView, @NonNull TextView btChatSetPetVoice,
      @NonNull FrameLayout cardViewRecord, @NonNull ConstraintLayout clTitle,
      @NonNull MaterialCardView cvInput, @NonNull AppCompatEditText et,
      @NonNull FrameLayout flInput, @NonNull FrameLayout flWaveRecord,
      @NonNull FrameLayout frChatPress, @NonNull ClassicsHeader headerChat,
      @NonNull LayoutChatDefaultBinding includeEmpty, @NonNull AppCompatImageView ivCameraCollapse,
      @NonNull AppCompatImageView ivCameraExpand, @NonNull AppCompatImageView ivCameraRecord,
      @NonNull AppCompatImageView ivChangeInput, @NonNull AppCompatImageView ivChangeRecord,
      @NonNull AppCompatImageView ivCommunity, @NonNull AppCompatImageView ivMenu,
      @NonNull AppCompatImageView ivSend, @NonNull ImageView ivStopAnswer,
      @NonNull LinearLayout layoutChatBottomExpandRight,
      @NonNull RelativeLayout layoutChatRecordBottom, @NonNull RelativeLayout llContainer,
      @NonNull LinearLayout llOpenAlbum, @NonNull LinearLayout llPetTraining,
      @NonNull LinearLayout llPetVoiceRecognition, @NonNull LinearLayout llQuickOperate,
      @NonNull LinearLayout llSendVoice, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvChat,
      @NonNull TextView tvCount, @NonNull TextView tvFromAiTips, @NonNull TextView tvName,
      @NonNull TextView tvRecord, @NonNull TextView tvRecordTimeLimitTips) {
    this.rootView = rootView;
    this.btChatSetPetVoice = btChatSetPetVoice;
    this.cardViewRecord = cardViewRecord;
    this.clTitle = clTitle;
    this.cvInput = cvInput;
    this.et = et;
    this.flInput = flInput;
    this.flWaveRecord = flWaveRecord;
    this.frChatPress = frChatPress;
    this.headerChat = headerChat;
    this.includeEmpty = includeEmpty;
    this.ivCameraCollapse = ivCameraCollapse;
    this.ivCameraExpand = ivCameraExpand;
    this.ivCameraRecord = ivCameraRecord;
    this.ivChangeInput = ivChangeInput;
    this.ivChangeRecord = ivChangeRecord;
    this.ivCommunity = ivCommunity;
    this.ivMenu = ivMenu;
    this.ivSend = ivSend;
    this.ivStopAnswer = ivStopAnswer;
    this.layoutChatBottomExpandRight = layoutChatBottomExpandRight;
    this.layoutChatRecordBottom = layoutChatRecordBottom;
    this.llContainer = llContainer;
    this.llOpenAlbum = llOpenAlbum;
    this.llPetTraining = llPetTraining;
    this.llPetVoiceRecognition = llPetVoiceRecognition;
    this.llQuickOperate = llQuickOperate;
    this.llSendVoice = llSendVoice;
    this.lottieAnimationView = lottieAnimationView;
    this.refreshLayout = refreshLayout;
    this.rvChat = rvChat;
    this.tvCount = tvCount;
    this.tvFromAiTips = tvFromAiTips;
    this.tvName = tvName;
    this.tvRecord = tvRecord;
    this.tvRecordTimeLimitTips = tvRecordTimeLimitTips;
  }

  /**
   * Narrows ViewBinding.getRoot's View return type to RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the caller is responsible for placing the returned
   * root in a view hierarchy.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView
   * on it directly.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false: with true, LayoutInflater.inflate returns the
    // parent instead of the layout root, and bind needs the layout root. parent is still passed so
    // layout params for the root are built for that parent type.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    // Adding the root by hand gives the same hierarchy as attaching during inflation while keeping
    // root, not parent, as the value handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated activity_chat hierarchy. rootView must be a RelativeLayout:
   * otherwise the cast for llContainer throws ClassCastException, though only once every lookup
   * before it has succeeded, since a missing view breaks out first.
   */
  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      // findChildViewById searches the children of rootView and their subtrees and returns null
      // when the id is absent; the result type comes from the assignment, so a view of another
      // class under this id fails with ClassCastException rather than the missing-view error.
      id = R.id.bt_chat_set_pet_voice;
      TextView btChatSetPetVoice = ViewBindings.findChildViewById(rootView, id);
      if (btChatSetPetVoice == null) {
        break missingId;
      }

      // Setting id before each lookup is what lets the code after the block name the right view; a
      // lookup added without its own id assignment would be reported under the previous id.
      id = R.id.cardView_record;
      FrameLayout cardViewRecord = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRecord == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.cv_input;
      MaterialCardView cvInput = ViewBindings.findChildViewById(rootView, id);
      if (cvInput == null) {
        break missingId;
      }

      id = R.id.et;
      AppCompatEditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.fl_input;
      FrameLayout flInput = ViewBindings.findChildViewById(rootView, id);
      if (flInput == null) {
        break missingId;
      }

      id = R.id.fl_wave_record;
      FrameLayout flWaveRecord = ViewBindings.findChildViewById(rootView, id);
      if (flWaveRecord == null) {
        break missingId;
      }

      id = R.id.fr_chat_press;
      FrameLayout frChatPress = ViewBindings.findChildViewById(rootView, id);
      if (frChatPress == null) {
        break missingId;
      }

      id = R.id.header_chat;
      ClassicsHeader headerChat = ViewBindings.findChildViewById(rootView, id);
      if (headerChat == null) {
        break missingId;
      }

      // Found as a plain View because the id marks an included layout; after the null check it is
      // wrapped by LayoutChatDefaultBinding.bind, and whatever that call does with a missing
      // nested view lies outside the missingId path here.
      id = R.id.include_empty;
      View includeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (includeEmpty == null) {
        break missingId;
      }
      LayoutChatDefaultBinding binding_includeEmpty = LayoutChatDefaultBinding.bind(includeEmpty);

      id = R.id.iv_camera_collapse;
      AppCompatImageView ivCameraCollapse = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraCollapse == null) {
        break missingId;
      }

      id = R.id.iv_camera_expand;
      AppCompatImageView ivCameraExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraExpand == null) {
        break missingId;
      }

      id = R.id.iv_camera_record;
      AppCompatImageView ivCameraRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraRecord == null) {
        break missingId;
      }

      id = R.id.iv_change_input;
      AppCompatImageView ivChangeInput = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeInput == null) {
        break missingId;
      }

      id = R.id.iv_change_record;
      AppCompatImageView ivChangeRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeRecord == null) {
        break missingId;
      }

      id = R.id.iv_community;
      AppCompatImageView ivCommunity = ViewBindings.findChildViewById(rootView, id);
      if (ivCommunity == null) {
        break missingId;
      }

      // Lookups run strictly in this order and stop at the first null, so when several ids are
      // missing only the earliest is reported; with both iv_menu and tv_name absent, the message
      // names iv_menu.
      id = R.id.iv_menu;
      AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_send;
      AppCompatImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.iv_stop_answer;
      ImageView ivStopAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivStopAnswer == null) {
        break missingId;
      }

      id = R.id.layout_chat_bottom_expand_right;
      LinearLayout layoutChatBottomExpandRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatBottomExpandRight == null) {
        break missingId;
      }

      id = R.id.layout_chat_record_bottom;
      RelativeLayout layoutChatRecordBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatRecordBottom == null) {
        break missingId;
      }

      // Not a lookup and does not change id, so a later failure is still reported under its own
      // id; the root itself is the container.
      RelativeLayout llContainer = (RelativeLayout) rootView;

      id = R.id.ll_open_album;
      LinearLayout llOpenAlbum = ViewBindings.findChildViewById(rootView, id);
      if (llOpenAlbum == null) {
        break missingId;
      }

      id = R.id.ll_pet_training;
      LinearLayout llPetTraining = ViewBindings.findChildViewById(rootView, id);
      if (llPetTraining == null) {
        break missingId;
      }

      id = R.id.ll_pet_voice_recognition;
      LinearLayout llPetVoiceRecognition = ViewBindings.findChildViewById(rootView, id);
      if (llPetVoiceRecognition == null) {
        break missingId;
      }

      id = R.id.ll_quick_operate;
      LinearLayout llQuickOperate = ViewBindings.findChildViewById(rootView, id);
      if (llQuickOperate == null) {
        break missingId;
      }

      id = R.id.ll_send_voice;
      LinearLayout llSendVoice = ViewBindings.findChildViewById(rootView, id);
      if (llSendVoice == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_from_ai_tips;
      TextView tvFromAiTips = ViewBindings.findChildViewById(rootView, id);
      if (tvFromAiTips == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      // Last of the 34 lookups; reaching the return below means all of them found a view.
      id = R.id.tv_record_time_limit_tips;
      TextView tvRecordTimeLimitTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTimeLimitTips == null) {
        break missingId;
      }

      // rootView is cast again for the private rootView field; it is the same object already cast
      // into llContainer, so both fields hold one view.
      return new ActivityChatBinding((RelativeLayout) rootView, btChatSetPetVoice, cardViewRecord,
          clTitle, cvInput, et, flInput, flWaveRecord, frChatPress, headerChat,
          binding_includeEmpty, ivCameraCollapse, ivCameraExpand, ivCameraRecord, ivChangeInput,
          ivChangeRecord, ivCommunity, ivMenu, ivSend, ivStopAnswer, layoutChatBottomExpandRight,
          layoutChatRecordBottom, llContainer, llOpenAlbum, llPetTraining, llPetVoiceRecognition,
          llQuickOperate, llSendVoice, lottieAnimationView, refreshLayout, rvChat, tvCount,
          tvFromAiTips, tvName, tvRecord, tvRecordTimeLimitTips);
    }
    // Reached only through a break; getResourceName turns the int id into its full
    // package:type/entry name, so the message shows the id's text rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull promise of bind and of both
    // inflate methods, which return bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
