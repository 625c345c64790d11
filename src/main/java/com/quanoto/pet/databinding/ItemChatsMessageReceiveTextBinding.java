/*
 * Binds the item_chats_message_receive_text layout: a LinearLayout root with an animation view,
 * two nested LinearLayouts, an image view and a MarkdownView. The root is reused as
 * chatsMessageReceiveTextContainer without a lookup, and the other five views are found by id in
 * bind, which both inflate overloads call after inflating. The private constructor runs only when
 * every lookup succeeds, so no binding is built with a missing child view.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quanoto.pet.R;
import com.quanoto.pet.infra.markdown.MarkdownView;

public final class ItemChatsMessageReceiveTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chatsMessageReceiveTextContainer;

  @NonNull
  public final LottieAnimationView chatsMessageSendPag;

  @NonNull
  public final LinearLayout flChatsMessage;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final MarkdownView mvReceiveText;

  /**
   * Private, so bind is the only way to obtain an instance, which keeps the non-null guarantee on
   * every public field.
   */
  private ItemChatsMessageReceiveTextBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatsMessageReceiveTextContainer,
      @NonNull LottieAnimationView chatsMessageSendPag, @NonNull LinearLayout flChatsMessage,
      @NonNull AppCompatImageView ivCopy, @NonNull LinearLayout llMore,
      @NonNull MarkdownView mvReceiveText) {
    this.rootView = rootView;
    this.chatsMessageReceiveTextContainer = chatsMessageReceiveTextContainer;
    this.chatsMessageSendPag = chatsMessageSendPag;
    this.flChatsMessage = flChatsMessage;
    this.ivCopy = ivCopy;
    this.llMore = llMore;
    this.mvReceiveText = mvReceiveText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatsMessageReceiveTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatsMessageReceiveTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chats_message_receive_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatsMessageReceiveTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This step comes before any id is assigned and cannot take the missing-view path. An
      // unexpected root type surfaces as ClassCastException instead.
      LinearLayout chatsMessageReceiveTextContainer = (LinearLayout) rootView;

      // Five lookups follow in a fixed order. The first one that returns null decides which id the
      // exception reports, and the later views are not searched.
      id = R.id.chats_message_send_pag;
      LottieAnimationView chatsMessageSendPag = ViewBindings.findChildViewById(rootView, id);
      if (chatsMessageSendPag == null) {
        break missingId;
      }

      id = R.id.fl_chats_message;
      LinearLayout flChatsMessage = ViewBindings.findChildViewById(rootView, id);
      if (flChatsMessage == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.mv_receive_text;
      MarkdownView mvReceiveText = ViewBindings.findChildViewById(rootView, id);
      if (mvReceiveText == null) {
        break missingId;
      }

      return new ItemChatsMessageReceiveTextBinding((LinearLayout) rootView,
          chatsMessageReceiveTextContainer, chatsMessageSendPag, flChatsMessage, ivCopy, llMore,
          mvReceiveText);
    }
    // This point is reached only through a break, so id is always one of the five looked-up ids at
    // this moment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
