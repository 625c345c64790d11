/*
 * Exposes the image-picker layout's views as typed fields: two recyclers, two text views, two
 * image views, a button and two linear bars. Inflation always passes through bind, which resolves
 * each required child by id in a fixed order and throws at the first absent one, so a constructed
 * instance never holds a null view. The root ConstraintLayout is reachable two ways: through
 * getRoot via the private root field, and through the public main field.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

public final class ActivityImagePickerBinding implements ViewBinding {
  /**
   * The same object as main, kept private behind getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDropdown;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout llTopBar;

  /**
   * Refers to the layout root itself rather than a child, so bind never looks it up by id.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final RecyclerView rvSelectedPreview;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvCount;

  private ActivityImagePickerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull ImageView ivClose, @NonNull ImageView ivDropdown, @NonNull LinearLayout llBottomBar,
      @NonNull LinearLayout llTopBar, @NonNull ConstraintLayout main,
      @NonNull RecyclerView rvImages, @NonNull RecyclerView rvSelectedPreview,
      @NonNull TextView tvAlbumName, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivClose = ivClose;
    this.ivDropdown = ivDropdown;
    this.llBottomBar = llBottomBar;
    this.llTopBar = llTopBar;
    this.main = main;
    this.rvImages = rvImages;
    this.rvSelectedPreview = rvSelectedPreview;
    this.tvAlbumName = tvAlbumName;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. inflate is told not to attach, so root
   * is the layout's own top view, and bind receives that view.
   */
  @NonNull
  public static ActivityImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order with id assigned first, so leaving this block early reports
    // exactly the id that failed.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_dropdown;
      ImageView ivDropdown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropdown == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bar;
      LinearLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.ll_top_bar;
      LinearLayout llTopBar = ViewBindings.findChildViewById(rootView, id);
      if (llTopBar == null) {
        break missingId;
      }

      // The root is taken as main directly, because findChildViewById searches only the views
      // below rootView and would not match the root itself.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.rv_selected_preview;
      RecyclerView rvSelectedPreview = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedPreview == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // rootView is cast again here for the private root field. A root that is not a
      // ConstraintLayout would already have failed the cast for main above.
      return new ActivityImagePickerBinding((ConstraintLayout) rootView, btnNext, ivClose,
          ivDropdown, llBottomBar, llTopBar, main, rvImages, rvSelectedPreview, tvAlbumName,
          tvCount);
    }
    // Example: with rv_selected_preview absent, control breaks out right after rv_images succeeds,
    // and the message ends with a resource name of the form package:id/rv_selected_preview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
