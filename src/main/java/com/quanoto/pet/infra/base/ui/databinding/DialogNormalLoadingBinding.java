/*
 * Gives typed access to the views of the dialog_normal_loading layout: an image, a progress bar
 * and a tips text. Its layout and ids come from the R class of the com.quanoto.pet.infra.base.ui
 * package. inflate builds the tree and hands the root to bind, which returns a binding only when
 * all three ids are found.
 */
package com.quanoto.pet.infra.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.infra.base.ui.R;

public final class DialogNormalLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView pagLoading;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvLoadingTips;

  private DialogNormalLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView pagLoading, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView tvLoadingTips) {
    this.rootView = rootView;
    this.pagLoading = pagLoading;
    this.progressBar = progressBar;
    this.tvLoadingTips = tvLoadingTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNormalLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNormalLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params for the root
    // while returning the root itself.
    View root = inflater.inflate(R.layout.dialog_normal_loading, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNormalLoadingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Order here decides the reported id: if both pag_loading and tv_loading_tips are missing,
    // only pag_loading is named.
    missingId: {
      id = R.id.pag_loading;
      AppCompatImageView pagLoading = ViewBindings.findChildViewById(rootView, id);
      if (pagLoading == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_loading_tips;
      AppCompatTextView tvLoadingTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingTips == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogNormalLoadingBinding((LinearLayout) rootView, pagLoading, progressBar,
          tvLoadingTips);
    }
    // getResourceName turns the numeric id back into a readable name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
