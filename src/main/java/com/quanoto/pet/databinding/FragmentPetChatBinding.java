/*
 * Gives a screen whose layout root is a RelativeLayout typed references to its title bar, message
 * list, refresh header and layout, input and recording containers, image buttons, a Lottie
 * animation, several text views and an included sub-layout. inflate reads the layout and passes
 * its root to bind. bind resolves each child by id in a fixed order, wraps the included view in
 * its own binding, reuses the root itself as llContainer, and builds the object only after every
 * lookup succeeds. A failed lookup ends the search at once and throws a NullPointerException
 * carrying the resource name of the first id not found.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.quanoto.pet.R;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The fields are final and set once, so each newly inflated layout needs its own binding instance.
 */
public final class FragmentPetChatBinding implements ViewBinding {
  /**
   * The same RelativeLayout object is also stored in llContainer, because bind passes the root for
   * both.
   */
  @NonNull
  private final RelativeLayout rootView;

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
   * Not a view but the binding built from the view with id include_empty; that view's children are
   * reached through this object.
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
  public final AppCompatImageView ivStopAnswer;

  @NonNull
  public final LinearLayout layoutChatBottomExpandRight;

  @NonNull
  public final RelativeLayout layoutChatRecordBottom;

  /**
   * Points at the root rather than a child: bind takes it straight from rootView with no id
   * lookup, so it is never missing and is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout llContainer;

  @NonNull
  public final LinearLayout llOpenAlbum;

  @NonNull
  public final LinearLayout llPetTraining;

  @NonNull
  public final LinearLayoutCompat llQuickOperate;

  @NonNull
  public final LinearLayout llSendVoice;

  @NonNull
  public final LinearLayout llTakePicture;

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

  private FragmentPetChatBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btChatSetPetVoice, @NonNull FrameLayout cardViewRecord,
      @NonNull ConstraintLayout clTitle, @NonNull MaterialCardView cvInput,
      @NonNull AppCompatEditText et, @NonNull FrameLayout flInput, @NonNull FrameLayout flWaveRecord,
      @NonNull FrameLayout frChatPress, @NonNull ClassicsHeader headerChat,
      @NonNull LayoutChatDefaultBinding includeEmpty, @NonNull AppCompatImageView ivCameraCollapse,
      @NonNull AppCompatImageView ivCameraExpand,
      @NonNull AppCompatImageView ivCameraRecord, @NonNull AppCompatImageView ivChangeInput,
      @NonNull AppCompatImageView ivChangeRecord, @NonNull AppCompatImageView ivCommunity,
      @NonNull AppCompatImageView ivMenu, @NonNull AppCompatImageView ivSend,
      @NonNull AppCompatImageView ivStopAnswer,
      @NonNull LinearLayout layoutChatBottomExpandRight,
      @NonNull RelativeLayout layoutChatRecordBottom, @NonNull RelativeLayout llContainer,
      @NonNull LinearLayout llOpenAlbum, @NonNull LinearLayout llPetTraining,
      @NonNull LinearLayoutCompat llQuickOperate, @NonNull LinearLayout llSendVoice,
      @NonNull LinearLayout llTakePicture, @NonNull LottieAnimationView lottieAnimationView,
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
    this.llQuickOperate = llQuickOperate;
    this.llSendVoice = llSendVoice;
    this.llTakePicture = llTakePicture;
    this.lottieAnimationView = lottieAnimationView;
    this.refreshLayout = refreshLayout;
    this.rvChat = rvChat;
    this.tvCount = tvCount;
    this.tvFromAiTips = tvFromAiTips;
    this.tvName = tvName;
    this.tvRecord = tvRecord;
    this.tvRecordTimeLimitTips = tvRecordTimeLimitTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a null parent and no attachment; with no parent, layout attributes on the root
   * element have nothing to build params from.
   */
  @NonNull
  public static FragmentPetChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPetChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater never attaches; parent, if present, only
    // supplies layout params, and attaching is done explicitly next.
    View root = inflater.inflate(R.layout.fragment_pet_chat, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so if a view is missing the exception is thrown while root
    // already sits inside parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere as well as by inflate; it succeeds only when rootView is a
   * RelativeLayout with every required id among its descendants.
   */
  @NonNull
  public static FragmentPetChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block gives one exit for failures: every null check breaks to the code after
    // it, and only the full success path returns from inside. Because id is overwritten just
    // before each lookup, its value at the break is the id that failed.
    missingId: {
      id = R.id.bt_chat_set_pet_voice;
      // findChildViewById searches the views below rootView, and its generic result is cast to the
      // declared type on assignment, so an id bound to a different view class fails with
      // ClassCastException instead of returning null.
      TextView btChatSetPetVoice = ViewBindings.findChildViewById(rootView, id);
      if (btChatSetPetVoice == null) {
        break missingId;
      }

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

      // The include is first found as a plain View and checked for null before it is wrapped, so
      // the nested bind always receives a real view.
      id = R.id.include_empty;
      View includeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (includeEmpty == null) {
        break missingId;
      }
      // Only the wrapped binding is kept; the raw include view is not stored in any field.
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
      AppCompatImageView ivStopAnswer = ViewBindings.findChildViewById(rootView, id);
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

      // No id and no null check here: the root itself is cast, and id is left at
      // layout_chat_record_bottom, which does not matter because no break follows until id is set
      // again. If rootView is not a RelativeLayout, this cast throws ClassCastException before the
      // remaining lookups run.
      RelativeLayout llContainer = (RelativeLayout) rootView;

      // Lookups resume after the root assignment; the first id missing in this sequence is the one
      // the exception names.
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

      id = R.id.ll_quick_operate;
      LinearLayoutCompat llQuickOperate = ViewBindings.findChildViewById(rootView, id);
      if (llQuickOperate == null) {
        break missingId;
      }

      id = R.id.ll_send_voice;
      LinearLayout llSendVoice = ViewBindings.findChildViewById(rootView, id);
      if (llSendVoice == null) {
        break missingId;
      }

      id = R.id.ll_take_picture;
      LinearLayout llTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (llTakePicture == null) {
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

      id = R.id.tv_record_time_limit_tips;
      TextView tvRecordTimeLimitTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTimeLimitTips == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as llContainer, so both fields refer
      // to one object. Arguments must line up with the constructor's parameters by position; many
      // share a type, so swapping two of them would still compile yet fill the wrong fields.
      return new FragmentPetChatBinding((RelativeLayout) rootView, btChatSetPetVoice, cardViewRecord,
          clTitle, cvInput, et, flInput, flWaveRecord, frChatPress, headerChat, binding_includeEmpty,
          ivCameraCollapse, ivCameraExpand, ivCameraRecord, ivChangeInput, ivChangeRecord,
          ivCommunity, ivMenu, ivSend, ivStopAnswer, layoutChatBottomExpandRight, layoutChatRecordBottom,
          llContainer, llOpenAlbum, llPetTraining, llQuickOperate, llSendVoice, llTakePicture, lottieAnimationView, refreshLayout,
          rvChat, tvCount, tvFromAiTips, tvName, tvRecord, tvRecordTimeLimitTips);
    }
    // Example: if rv_chat is missing but every earlier id is present, id equals R.id.rv_chat at
    // the break and the message reads "Missing required view with ID: <package>:id/rv_chat".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
