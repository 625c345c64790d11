/*
 * Exposes the views of the fragment_preview_images layout: a pager for viewing images, a text
 * showing the current position, a save-image action and a loading spinner. inflate creates the
 * layout and hands its root to bind, which looks up each required child by ID and throws if any is
 * missing.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;
import com.quanoto.pet.infra.base.ui.components.LocalViewPager;

public final class FragmentPreviewImagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, taken from the root in bind rather than found as a child.
   */
  @NonNull
  public final ConstraintLayout clyContent;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView tvCurrentPosition;

  @NonNull
  public final TextView tvSaveImage;

  @NonNull
  public final LocalViewPager vpImageViewer;

  private FragmentPreviewImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clyContent, @NonNull ProgressBar loading,
      @NonNull TextView tvCurrentPosition, @NonNull TextView tvSaveImage,
      @NonNull LocalViewPager vpImageViewer) {
    this.rootView = rootView;
    this.clyContent = clyContent;
    this.loading = loading;
    this.tvCurrentPosition = tvCurrentPosition;
    this.tvSaveImage = tvSaveImage;
    this.vpImageViewer = vpImageViewer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the returned value is the new root and not the parent;
    // attaching is done separately with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_preview_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewImagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root serves as the content container without a lookup, so id is not yet set here, and
      // a failure can only come from the lookups that follow.
      ConstraintLayout clyContent = (ConstraintLayout) rootView;

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tv_current_position;
      TextView tvCurrentPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPosition == null) {
        break missingId;
      }

      id = R.id.tv_save_image;
      TextView tvSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveImage == null) {
        break missingId;
      }

      id = R.id.vp_image_viewer;
      // The lookup is generic, so if the view with this ID is not a LocalViewPager, the assignment
      // throws ClassCastException instead of reaching the missing-view path.
      LocalViewPager vpImageViewer = ViewBindings.findChildViewById(rootView, id);
      if (vpImageViewer == null) {
        break missingId;
      }

      return new FragmentPreviewImagesBinding((ConstraintLayout) rootView, clyContent, loading,
          tvCurrentPosition, tvSaveImage, vpImageViewer);
    }
    // Turns the ID left over from the failed lookup into its resource name, so the exception
    // identifies exactly which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
