/*
 * Binds the activity_chat2 layout to typed, non-null view fields. The inflate overloads turn the
 * layout into a view tree and hand its root to bind. bind looks up each required child by id in a
 * fixed order inside a labeled block. The first missing child ends the search and raises an
 * exception that names its id; otherwise the private constructor stores the root and every found
 * view. The CoordinatorLayout root is exposed both through getRoot and as the llContainer field.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.quanoto.pet.R;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Every field is final and set once by the private constructor, so instances come only from
 * inflate or bind.
 */
@SuppressWarnings("all")
public final class ActivityChat2Binding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the passed view to CoordinatorLayout, so binding a root
   * of another type throws ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public view field is non-null after construction, because bind reaches the constructor
   * only when every lookup succeeded.
   */
  @NonNull
  public final Button btChatSetPetVoice;

  @NonNull
  public final MaterialCardView cardViewRecord;

  @NonNull
  public final MaterialCardView cardViewType;

  @NonNull
  public final EditText etExpand;

  @NonNull
  public final FrameLayout frBottomRoot;

  @NonNull
  public final FrameLayout frChatPress;

  @NonNull
  public final ClassicsHeader headerChat;

  @NonNull
  public final ImageView ivCameraCollapse;

  @NonNull
  public final ImageView ivCameraExpand;

  @NonNull
  public final ImageView ivCameraRecord;

  @NonNull
  public final ImageView ivChangeInput;

  @NonNull
  public final ImageView ivChangeRecord;

  @NonNull
  public final ImageView ivCommunity;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivStopAnswer;

  @NonNull
  public final LinearLayout layoutChatBottomExpandRight;

  @NonNull
  public final RelativeLayout layoutChatRecordBottom;

  /**
   * Holds the same object as rootView; bind assigns it from the root itself rather than from a
   * child lookup.
   */
  @NonNull
  public final CoordinatorLayout llContainer;

  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvSayCollapse;

  /**
   * Only stores references; all checking has already happened in bind before this is called.
   */
  private ActivityChat2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btChatSetPetVoice, @NonNull MaterialCardView cardViewRecord,
      @NonNull MaterialCardView cardViewType, @NonNull EditText etExpand,
      @NonNull FrameLayout frBottomRoot, @NonNull FrameLayout frChatPress,
      @NonNull ClassicsHeader headerChat, @NonNull ImageView ivCameraCollapse,
      @NonNull ImageView ivCameraExpand, @NonNull ImageView ivCameraRecord,
      @NonNull ImageView ivChangeInput, @NonNull ImageView ivChangeRecord,
      @NonNull ImageView ivCommunity, @NonNull ImageView ivMenu, @NonNull ImageView ivSend,
      @NonNull ImageView ivStopAnswer, @NonNull LinearLayout layoutChatBottomExpandRight,
      @NonNull RelativeLayout layoutChatRecordBottom, @NonNull CoordinatorLayout llContainer,
      @NonNull ConstraintLayout llTitle, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvChat,
      @NonNull TextView tvCount, @NonNull TextView tvName, @NonNull TextView tvRecord,
      @NonNull TextView tvSayCollapse) {
    this.rootView = rootView;
    this.btChatSetPetVoice = btChatSetPetVoice;
    this.cardViewRecord = cardViewRecord;
    this.cardViewType = cardViewType;
    this.etExpand = etExpand;
    this.frBottomRoot = frBottomRoot;
    this.frChatPress = frChatPress;
    this.headerChat = headerChat;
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
    this.llTitle = llTitle;
    this.lottieAnimationView = lottieAnimationView;
    this.refreshLayout = refreshLayout;
    this.rvChat = rvChat;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvRecord = tvRecord;
    this.tvSayCollapse = tvSayCollapse;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the stored root with its type narrowed from View to CoordinatorLayout.
    return rootView;
  }

  /**
   * Inflates with no parent, so the XML root's layout params are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static ActivityChat2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChat2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it supplies layout params while inflate
    // still returns the layout root; with true, inflate would return the parent, which bind could
    // not use.
    View root = inflater.inflate(R.layout.activity_chat2, parent, false);
    // Attaching needs a non-null parent; passing true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a lookup fails the root is already added to the parent.
    return bind(root);
  }

  /**
   * Wraps a tree that is already inflated; it inflates nothing itself.
   */
  @NonNull
  public static ActivityChat2Binding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the id that was not found.
    int id;
    // Labeled block: any break skips the return and falls through to the error code, and the only
    // normal exit from the block is its return.
    missingId: {
      id = R.id.bt_chat_set_pet_voice;
      // findChildViewById searches the root's descendants but not the root itself, and returns
      // null on no match or when the root is not a ViewGroup.
      Button btChatSetPetVoice = ViewBindings.findChildViewById(rootView, id);
      if (btChatSetPetVoice == null) {
        break missingId;
      }

      // Lookups run in alphabetical field order, so when several views are absent only the first
      // in that order is reported.
      id = R.id.cardView_record;
      MaterialCardView cardViewRecord = ViewBindings.findChildViewById(rootView, id);
      if (cardViewRecord == null) {
        break missingId;
      }

      id = R.id.cardView_type;
      MaterialCardView cardViewType = ViewBindings.findChildViewById(rootView, id);
      if (cardViewType == null) {
        break missingId;
      }

      id = R.id.et_expand;
      EditText etExpand = ViewBindings.findChildViewById(rootView, id);
      if (etExpand == null) {
        break missingId;
      }

      id = R.id.fr_bottom_root;
      FrameLayout frBottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (frBottomRoot == null) {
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

      id = R.id.iv_camera_collapse;
      ImageView ivCameraCollapse = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraCollapse == null) {
        break missingId;
      }

      id = R.id.iv_camera_expand;
      ImageView ivCameraExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraExpand == null) {
        break missingId;
      }

      id = R.id.iv_camera_record;
      ImageView ivCameraRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivCameraRecord == null) {
        break missingId;
      }

      id = R.id.iv_change_input;
      ImageView ivChangeInput = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeInput == null) {
        break missingId;
      }

      id = R.id.iv_change_record;
      ImageView ivChangeRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeRecord == null) {
        break missingId;
      }

      id = R.id.iv_community;
      ImageView ivCommunity = ViewBindings.findChildViewById(rootView, id);
      if (ivCommunity == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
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

      // The root needs no lookup and no null check; this cast throws ClassCastException if the
      // passed view is not a CoordinatorLayout.
      CoordinatorLayout llContainer = (CoordinatorLayout) rootView;

      // id is set again here, so a missing ll_title reports its own id and not an earlier one.
      id = R.id.ll_title;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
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

      id = R.id.tv_say_collapse;
      TextView tvSayCollapse = ViewBindings.findChildViewById(rootView, id);
      if (tvSayCollapse == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the arguments must follow the constructor's
      // parameter order, since many share a type and a swap would still compile.
      return new ActivityChat2Binding((CoordinatorLayout) rootView, btChatSetPetVoice, cardViewRecord,
          cardViewType, etExpand, frBottomRoot, frChatPress, headerChat, ivCameraCollapse,
          ivCameraExpand, ivCameraRecord, ivChangeInput, ivChangeRecord, ivCommunity, ivMenu, ivSend,
          ivStopAnswer, layoutChatBottomExpandRight, layoutChatRecordBottom, llContainer, llTitle,
          lottieAnimationView, refreshLayout, rvChat, tvCount, tvName, tvRecord, tvSayCollapse);
    }
    // getResourceName gives the full package:type/entry name; for example, a missing tv_name
    // leaves id at R.id.tv_name and yields a name ending in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name, so callers can see which id the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
