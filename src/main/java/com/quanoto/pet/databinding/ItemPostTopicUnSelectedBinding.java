/*
 * Gives typed access to the item_post_topic_un_selected layout, a lone AppCompatTextView. The
 * one-argument inflate delegates with no parent; the three-argument form inflates, optionally
 * attaches and calls bind, which hands the same root to both fields, so tvTopic and getRoot()
 * return the identical view.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.quanoto.pet.R;

public final class ItemPostTopicUnSelectedBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvTopic;

  private ItemPostTopicUnSelectedBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvTopic) {
    this.rootView = rootView;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostTopicUnSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostTopicUnSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the root is added by the next
    // step instead, so it is added exactly once.
    View root = inflater.inflate(R.layout.item_post_topic_un_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostTopicUnSelectedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed; a root of another class throws ClassCastException on the cast.
    return new ItemPostTopicUnSelectedBinding((AppCompatTextView) rootView,
        (AppCompatTextView) rootView);
  }
}
