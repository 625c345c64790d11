/*
 * Binds the layout_msg_re_load_send layout, a LinearLayout holding a refresh image and a reload
 * text, into typed public fields. The inflate overloads inflate the layout without attaching it,
 * optionally add it to the parent, and pass the root to bind. bind resolves each child by id and
 * throws with the name of the first one that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

public final class LayoutMsgReLoadSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivRefresh;

  @NonNull
  public final LinearLayout layoutReLoadSend;

  @NonNull
  public final TextView tvReload;

  private LayoutMsgReLoadSendBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivRefresh, @NonNull LinearLayout layoutReLoadSend,
      @NonNull TextView tvReload) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.layoutReLoadSend = layoutReLoadSend;
    this.tvReload = tvReload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgReLoadSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root stays detached and the caller
    // must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgReLoadSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root. Attaching through
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_msg_re_load_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgReLoadSendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Because id is set before each lookup, a break leaves id holding the missing view's id. For
    // example, if tv_reload is absent, iv_refresh passes and the message names tv_reload.
    missingId: {
      id = R.id.iv_refresh;
      AppCompatImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      // layoutReLoadSend is the root itself, so it is cast rather than looked up, and the same
      // object fills both rootView and layoutReLoadSend.
      LinearLayout layoutReLoadSend = (LinearLayout) rootView;

      id = R.id.tv_reload;
      TextView tvReload = ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      return new LayoutMsgReLoadSendBinding((LinearLayout) rootView, ivRefresh, layoutReLoadSend,
          tvReload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
