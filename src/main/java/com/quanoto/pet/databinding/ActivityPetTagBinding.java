/*
 * Wraps the inflated activity_pet_tag layout in an object whose final fields hold its required
 * child views, so callers reach them without repeated lookups. Both inflate overloads end in bind,
 * which finds every view by id in a fixed order and then either builds the binding through the
 * private constructor or throws on the first id it cannot find. The title bar is an included
 * layout, so it is held as its own LayoutTitleSimpleBinding rather than as a plain view.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quanoto.pet.R;

public final class ActivityPetTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btFinish;

  @NonNull
  public final AppCompatEditText etTag;

  /**
   * Nested binding made in bind from the included title bar view, so its inner views are reached
   * through this field's own fields.
   */
  @NonNull
  public final LayoutTitleSimpleBinding includeTitleBar;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final LinearLayout llChangeTag;

  @NonNull
  public final RecyclerView rvAlreadySelect;

  @NonNull
  public final RecyclerView rvUnSelected;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvCharacterLimit;

  @NonNull
  public final TextView tvTagSelect;

  /**
   * Private, so bind is the only way to make an instance, and only after every view below was
   * found non-null.
   */
  private ActivityPetTagBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btFinish,
      @NonNull AppCompatEditText etTag, @NonNull LayoutTitleSimpleBinding includeTitleBar,
      @NonNull ImageView ivChange, @NonNull LinearLayout llChangeTag,
      @NonNull RecyclerView rvAlreadySelect, @NonNull RecyclerView rvUnSelected,
      @NonNull TextView tvAdd, @NonNull TextView tvCharacterLimit, @NonNull TextView tvTagSelect) {
    this.rootView = rootView;
    this.btFinish = btFinish;
    this.etTag = etTag;
    this.includeTitleBar = includeTitleBar;
    this.ivChange = ivChange;
    this.llChangeTag = llChangeTag;
    this.rvAlreadySelect = rvAlreadySelect;
    this.rvUnSelected = rvUnSelected;
    this.tvAdd = tvAdd;
    this.tvCharacterLimit = tvCharacterLimit;
    this.tvTagSelect = tvTagSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPetTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPetTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done explicitly below; parent is
    // still passed so the root's layout parameters are generated for it. When attachToParent is
    // true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_pet_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPetTagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, so if both et_tag and tv_add are absent, id holds R.id.et_tag
    // when the break happens and only that id is reported.
    missingId: {
      id = R.id.bt_finish;
      MaterialButton btFinish = ViewBindings.findChildViewById(rootView, id);
      if (btFinish == null) {
        break missingId;
      }

      id = R.id.et_tag;
      AppCompatEditText etTag = ViewBindings.findChildViewById(rootView, id);
      if (etTag == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      // Found as a plain View because it is only handed to LayoutTitleSimpleBinding.bind, which
      // maps the included layout's own children.
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      LayoutTitleSimpleBinding binding_includeTitleBar = LayoutTitleSimpleBinding.bind(includeTitleBar);

      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.ll_change_tag;
      LinearLayout llChangeTag = ViewBindings.findChildViewById(rootView, id);
      if (llChangeTag == null) {
        break missingId;
      }

      id = R.id.rv_already_select;
      RecyclerView rvAlreadySelect = ViewBindings.findChildViewById(rootView, id);
      if (rvAlreadySelect == null) {
        break missingId;
      }

      id = R.id.rv_un_selected;
      RecyclerView rvUnSelected = ViewBindings.findChildViewById(rootView, id);
      if (rvUnSelected == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_character_limit;
      TextView tvCharacterLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacterLimit == null) {
        break missingId;
      }

      id = R.id.tv_tag_select;
      TextView tvTagSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvTagSelect == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException, after every lookup has already succeeded.
      return new ActivityPetTagBinding((LinearLayout) rootView, btFinish, etTag,
          binding_includeTitleBar, ivChange, llChangeTag, rvAlreadySelect, rvUnSelected, tvAdd,
          tvCharacterLimit, tvTagSelect);
    }
    // Runs only on the failure path and turns the numeric id into a readable name of the form
    // package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
