/*
 * Holds typed references to the views of R.layout.fragment_set_pet_tag so callers skip repeated
 * lookups by id. Instances come only from bind, either called on an existing view tree or reached
 * through inflate, which builds the tree from the layout and then calls bind. bind looks up nine
 * views in a fixed order and throws on the first one that is absent, so a constructed binding has
 * every field non-null. All fields are final and are set once in the private constructor.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quanoto.pet.R;

public final class FragmentSetPetTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btFinish;

  @NonNull
  public final AppCompatEditText etTag;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivChange;

  @NonNull
  public final LinearLayout llChangeTag;

  @NonNull
  public final RecyclerView rvAlreadySelect;

  @NonNull
  public final RecyclerView rvUnSelected;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvTagSelect;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private FragmentSetPetTagBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btFinish, @NonNull AppCompatEditText etTag,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivChange,
      @NonNull LinearLayout llChangeTag, @NonNull RecyclerView rvAlreadySelect,
      @NonNull RecyclerView rvUnSelected, @NonNull TextView tvAdd, @NonNull TextView tvTagSelect) {
    this.rootView = rootView;
    this.btFinish = btFinish;
    this.etTag = etTag;
    this.ivBack = ivBack;
    this.ivChange = ivChange;
    this.llChangeTag = llChangeTag;
    this.rvAlreadySelect = rvAlreadySelect;
    this.rvUnSelected = rvUnSelected;
    this.tvAdd = tvAdd;
    this.tvTagSelect = tvTagSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that was passed to bind, which is the same view inflate produced.
    return rootView;
  }

  @NonNull
  public static FragmentSetPetTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the layout root then gets no
    // LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetPetTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies
    // LayoutParams; the view is added by hand below, and bind always receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_set_pet_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetPetTagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so on a break id names exactly the view that was
    // not found, and views after it are never looked up. Example: if bt_finish is found but et_tag
    // is not, id is R.id.et_tag when the block is left.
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

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_change;
      AppCompatImageView ivChange = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_tag_select;
      TextView tvTagSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvTagSelect == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new FragmentSetPetTagBinding((LinearLayout) rootView, btFinish, etTag, ivBack, ivChange,
          llChangeTag, rvAlreadySelect, rvUnSelected, tvAdd, tvTagSelect);
    }
    // Turns the numeric id into its resource name, so the error names the layout id instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
