/*
 * Wraps an inflated community-entrance layout and exposes its views as typed final fields, so
 * callers avoid repeated lookups. A caller either inflates the layout with an inflate overload,
 * and both overloads end in bind, or passes an already inflated root straight to bind. bind finds
 * each required child by id in a fixed order and wraps the included title bar in its own binding.
 * Only then does it build the object, so every public field is non-null once construction
 * succeeds. A missing view aborts the call with an exception that names that view's resource.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quanoto.pet.R;

public final class ActivityCommunityEntranceBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and reachable only through getRoot, which returns
   * it with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bt;

  /**
   * Binding of the included title bar rather than a raw view; the title bar's child views are
   * reached through this object.
   */
  @NonNull
  public final LayoutTitleSimpleBinding includeTitleBar;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final RelativeLayout llRight1;

  @NonNull
  public final RelativeLayout llRight2;

  @NonNull
  public final RelativeLayout llRight3;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView rvPetCircle;

  @NonNull
  public final TextView tvTittle1;

  @NonNull
  public final TextView tvTittle2;

  @NonNull
  public final TextView tvTittle3;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * the layout.
   */
  private ActivityCommunityEntranceBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton bt, @NonNull LayoutTitleSimpleBinding includeTitleBar,
      @NonNull ImageView ivNext, @NonNull RelativeLayout llRight1, @NonNull RelativeLayout llRight2,
      @NonNull RelativeLayout llRight3, @NonNull RecyclerView recycler,
      @NonNull RecyclerView rvPetCircle, @NonNull TextView tvTittle1, @NonNull TextView tvTittle2,
      @NonNull TextView tvTittle3) {
    this.rootView = rootView;
    this.bt = bt;
    this.includeTitleBar = includeTitleBar;
    this.ivNext = ivNext;
    this.llRight1 = llRight1;
    this.llRight2 = llRight2;
    this.llRight3 = llRight3;
    this.recycler = recycler;
    this.rvPetCircle = rvPetCircle;
    this.tvTittle1 = tvTittle1;
    this.tvTittle2 = tvTittle2;
    this.tvTittle3 = tvTittle3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommunityEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the view afterwards. A given parent still supplies
   * layout parameters, but the value inflate returns is the layout root rather than parent. When
   * attachToParent is true, parent must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityCommunityEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_community_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunityEntranceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a break out of this labeled block leaves id
    // holding the first view that was not found; the lookups after it are never tried.
    missingId: {
      id = R.id.bt;
      MaterialButton bt = ViewBindings.findChildViewById(rootView, id);
      if (bt == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // The include's root is found as a plain View and handed to LayoutTitleSimpleBinding.bind,
      // so the title bar's views arrive wrapped in their own binding.
      LayoutTitleSimpleBinding binding_includeTitleBar = LayoutTitleSimpleBinding.bind(includeTitleBar);

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ll_right1;
      RelativeLayout llRight1 = ViewBindings.findChildViewById(rootView, id);
      if (llRight1 == null) {
        break missingId;
      }

      id = R.id.ll_right2;
      RelativeLayout llRight2 = ViewBindings.findChildViewById(rootView, id);
      if (llRight2 == null) {
        break missingId;
      }

      id = R.id.ll_right3;
      RelativeLayout llRight3 = ViewBindings.findChildViewById(rootView, id);
      if (llRight3 == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rv_pet_circle;
      RecyclerView rvPetCircle = ViewBindings.findChildViewById(rootView, id);
      if (rvPetCircle == null) {
        break missingId;
      }

      id = R.id.tv_tittle_1;
      TextView tvTittle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle1 == null) {
        break missingId;
      }

      id = R.id.tv_tittle_2;
      TextView tvTittle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle2 == null) {
        break missingId;
      }

      id = R.id.tv_tittle_3;
      TextView tvTittle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound layout is not a LinearLayout.
      return new ActivityCommunityEntranceBinding((LinearLayout) rootView, bt,
          binding_includeTitleBar, ivNext, llRight1, llRight2, llRight3, recycler, rvPetCircle,
          tvTittle1, tvTittle2, tvTittle3);
    }
    // Example: if tv_tittle_2 were absent, id still holds R.id.tv_tittle_2 here, and
    // getResourceName turns it into a name of the form package:id/tv_tittle_2 for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
