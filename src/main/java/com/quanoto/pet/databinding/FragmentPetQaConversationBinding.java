/*
 * Binds the views of the fragment_pet_qa_conversation layout to typed fields along the same
 * inflate-then-bind path: both inflate methods end in bind. bind looks up sixteen children by id,
 * throws a NullPointerException naming the first missing one, and only then calls the private
 * constructor. llContainer is not looked up; bind takes it from the root itself, which must be a
 * KeyboardConstraintLayout. As a result, llContainer and getRoot() return the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.quanoto.pet.R;
import com.quanoto.pet.infra.base.ui.components.KeyboardConstraintLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentPetQaConversationBinding implements ViewBinding {
  /**
   * Typed as KeyboardConstraintLayout so getRoot can return that type; it is the same object
   * stored in llContainer.
   */
  @NonNull
  private final KeyboardConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeaderTop;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final ClassicsHeader headerChat;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivChangeRecord;

  @NonNull
  public final AppCompatImageView ivHeader;

  @NonNull
  public final AppCompatImageView ivSend;

  /**
   * Not a child lookup: bind assigns the root view here, so this field has no null check and can
   * never be the id named in the error message.
   */
  @NonNull
  public final KeyboardConstraintLayout llContainer;

  @NonNull
  public final LinearLayout llInputRight;

  @NonNull
  public final MaterialCardView mcvInput;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvQuestionChat;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvFromAiTips;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances exist only after bind's null checks; rootView and llContainer receive
   * the same object.
   */
  private FragmentPetQaConversationBinding(@NonNull KeyboardConstraintLayout rootView,
      @NonNull ConstraintLayout clHeaderTop, @NonNull ConstraintLayout clTitle,
      @NonNull AppCompatEditText etInput, @NonNull ClassicsHeader headerChat,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivChangeRecord,
      @NonNull AppCompatImageView ivHeader, @NonNull AppCompatImageView ivSend,
      @NonNull KeyboardConstraintLayout llContainer, @NonNull LinearLayout llInputRight,
      @NonNull MaterialCardView mcvInput, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvQuestionChat, @NonNull TextView tvCount,
      @NonNull TextView tvFromAiTips, @NonNull TextView tvHeaderTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clHeaderTop = clHeaderTop;
    this.clTitle = clTitle;
    this.etInput = etInput;
    this.headerChat = headerChat;
    this.ivBack = ivBack;
    this.ivChangeRecord = ivChangeRecord;
    this.ivHeader = ivHeader;
    this.ivSend = ivSend;
    this.llContainer = llContainer;
    this.llInputRight = llInputRight;
    this.mcvInput = mcvInput;
    this.refreshLayout = refreshLayout;
    this.rvQuestionChat = rvQuestionChat;
    this.tvCount = tvCount;
    this.tvFromAiTips = tvFromAiTips;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public KeyboardConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no parent layout params and stays unattached until the
   * caller adds it.
   */
  @NonNull
  public static FragmentPetQaConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only; the root is attached by hand when attachToParent is
   * true, which therefore needs a non-null parent or addView throws.
   */
  @NonNull
  public static FragmentPetQaConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pet_qa_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the looked-up children in declared order and returns a fully populated binding or
   * throws; it never returns null.
   */
  @NonNull
  public static FragmentPetQaConversationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      id = R.id.cl_header_top;
      ConstraintLayout clHeaderTop = ViewBindings.findChildViewById(rootView, id);
      if (clHeaderTop == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.et_input;
      AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.header_chat;
      ClassicsHeader headerChat = ViewBindings.findChildViewById(rootView, id);
      if (headerChat == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_change_record;
      AppCompatImageView ivChangeRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeRecord == null) {
        break missingId;
      }

      id = R.id.iv_header;
      AppCompatImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_send;
      AppCompatImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      // Cast instead of lookup, because the root is the container itself. A root of any other type
      // fails here with a ClassCastException before the remaining lookups run, so a wrong root
      // type is reported ahead of any view missing after this point.
      KeyboardConstraintLayout llContainer = (KeyboardConstraintLayout) rootView;

      id = R.id.ll_input_right;
      LinearLayout llInputRight = ViewBindings.findChildViewById(rootView, id);
      if (llInputRight == null) {
        break missingId;
      }

      id = R.id.mcv_input;
      MaterialCardView mcvInput = ViewBindings.findChildViewById(rootView, id);
      if (mcvInput == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_question_chat;
      RecyclerView rvQuestionChat = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestionChat == null) {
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

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; this cast repeats the one made for llContainer,
      // so both constructor arguments are the same root.
      return new FragmentPetQaConversationBinding((KeyboardConstraintLayout) rootView, clHeaderTop,
          clTitle, etInput, headerChat, ivBack, ivChangeRecord, ivHeader, ivSend, llContainer,
          llInputRight, mcvInput, refreshLayout, rvQuestionChat, tvCount, tvFromAiTips,
          tvHeaderTitle, tvTitle);
    }
    // Example: if et_input is absent, the checks for cl_header_top and cl_title pass, id is set to
    // R.id.et_input, and the break lands here. The message then ends with id/et_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
