/*
 * Binds the layout_msg_un_recognize_send layout, whose root is a single TextView, exposing that
 * TextView both as the root and as tvUnRecognize. inflate creates the view, optionally adds it to
 * the parent and passes it to bind, which only casts because there are no children to look up.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanoto.pet.R;

public final class LayoutMsgUnRecognizeSendBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvUnRecognize;

  private LayoutMsgUnRecognizeSendBinding(@NonNull TextView rootView,
      @NonNull TextView tvUnRecognize) {
    this.rootView = rootView;
    this.tvUnRecognize = tvUnRecognize;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgUnRecognizeSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgUnRecognizeSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_msg_un_recognize_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgUnRecognizeSendBinding bind(@NonNull View rootView) {
    // Casting null would succeed without error, so this check is what stops a null root from
    // producing a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the tvUnRecognize view, so both fields hold the same object. The cast throws
    // ClassCastException if the layout root is not a TextView.
    TextView tvUnRecognize = (TextView) rootView;

    return new LayoutMsgUnRecognizeSendBinding((TextView) rootView, tvUnRecognize);
  }
}
