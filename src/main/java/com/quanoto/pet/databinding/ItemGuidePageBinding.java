/*
 * Provides typed access to one guide page layout: a main image, four extra icons under guide1 to
 * guide3 ids, and title and description texts. bind requires all seven views, so the layout must
 * contain every one of them. inflate builds the view tree and hands it to bind. bind checks the
 * ids in field order and throws a NullPointerException with the name of the first missing id.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

public final class ItemGuidePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivGuide;

  /**
   * The numbered fields follow the layout ids as named, so iv_guide1_icon1 maps to ivGuide1Icon1.
   * There are two icons under the guide3 prefix and one each under guide1 and guide2.
   */
  @NonNull
  public final AppCompatImageView ivGuide1Icon1;

  @NonNull
  public final AppCompatImageView ivGuide2Icon1;

  @NonNull
  public final AppCompatImageView ivGuide3Icon1;

  @NonNull
  public final AppCompatImageView ivGuide3Icon2;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which ensures every field is non-null.
   */
  private ItemGuidePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivGuide, @NonNull AppCompatImageView ivGuide1Icon1,
      @NonNull AppCompatImageView ivGuide2Icon1, @NonNull AppCompatImageView ivGuide3Icon1,
      @NonNull AppCompatImageView ivGuide3Icon2, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
    this.ivGuide1Icon1 = ivGuide1Icon1;
    this.ivGuide2Icon1 = ivGuide2Icon1;
    this.ivGuide3Icon1 = ivGuide3Icon1;
    this.ivGuide3Icon2 = ivGuide3Icon2;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached page, so whatever hosts it must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the return value fixed on the page
    // root. Attaching, when asked for, follows as a separate step and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_guide_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuidePageBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The checks run from iv_guide through tv_title. For example, a layout missing both tv_desc
    // and tv_title reports only tv_desc.
    missingId: {
      id = R.id.iv_guide;
      AppCompatImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.iv_guide1_icon1;
      AppCompatImageView ivGuide1Icon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide1Icon1 == null) {
        break missingId;
      }

      id = R.id.iv_guide2_icon1;
      AppCompatImageView ivGuide2Icon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide2Icon1 == null) {
        break missingId;
      }

      id = R.id.iv_guide3_icon1;
      AppCompatImageView ivGuide3Icon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide3Icon1 == null) {
        break missingId;
      }

      id = R.id.iv_guide3_icon2;
      AppCompatImageView ivGuide3Icon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide3Icon2 == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemGuidePageBinding((ConstraintLayout) rootView, ivGuide, ivGuide1Icon1,
          ivGuide2Icon1, ivGuide3Icon1, ivGuide3Icon2, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
