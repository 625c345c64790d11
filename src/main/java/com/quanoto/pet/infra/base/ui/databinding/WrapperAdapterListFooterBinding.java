/*
 * Binds the list footer layout, a FrameLayout holding a message TextView and a ProgressBar, to
 * typed fields. inflate inflates the layout and hands the root to bind, which finds both children
 * by id and throws if either is missing. As a result, both fields are non-null on any instance
 * that exists.
 */
package com.quanoto.pet.infra.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.infra.base.ui.R;

@SuppressWarnings("all")
public final class WrapperAdapterListFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView wrapperAdapterIdItemMsgTv;

  @NonNull
  public final ProgressBar wrapperAdapterIdItemPb;

  private WrapperAdapterListFooterBinding(@NonNull FrameLayout rootView,
      @NonNull TextView wrapperAdapterIdItemMsgTv, @NonNull ProgressBar wrapperAdapterIdItemPb) {
    this.rootView = rootView;
    this.wrapperAdapterIdItemMsgTv = wrapperAdapterIdItemMsgTv;
    this.wrapperAdapterIdItemPb = wrapperAdapterIdItemPb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WrapperAdapterListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrapperAdapterListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params without adding the
    // view. The explicit addView below does the adding when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.wrapper_adapter_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrapperAdapterListFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks the message view first, then the progress bar. On the first miss, id names that child
    // and control jumps to the throw after the block.
    missingId: {
      id = R.id.wrapper_adapter_id_item_msg_tv;
      TextView wrapperAdapterIdItemMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (wrapperAdapterIdItemMsgTv == null) {
        break missingId;
      }

      id = R.id.wrapper_adapter_id_item_pb;
      ProgressBar wrapperAdapterIdItemPb = ViewBindings.findChildViewById(rootView, id);
      if (wrapperAdapterIdItemPb == null) {
        break missingId;
      }

      // rootView must itself be the FrameLayout root, otherwise this cast throws.
      return new WrapperAdapterListFooterBinding((FrameLayout) rootView, wrapperAdapterIdItemMsgTv,
          wrapperAdapterIdItemPb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
