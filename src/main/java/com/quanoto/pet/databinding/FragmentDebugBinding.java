/*
 * Gives a fragment typed references to the views of R.layout.fragment_debug, which holds a radio
 * group of three options, a save text view and an included toolbar. inflate builds the tree and
 * passes its root to bind. bind checks each required child by id and wraps the toolbar in
 * LayoutRlToolbarBinding before calling the private constructor. A missing view stops binding with
 * a NullPointerException naming its id.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

public final class FragmentDebugBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView because that is the type bind casts the btn_save lookup to.
   */
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final RadioButton radioDev;

  @NonNull
  public final RadioGroup radioGroupEnv;

  @NonNull
  public final RadioButton radioOnline;

  @NonNull
  public final RadioButton radioTest;

  @NonNull
  public final LayoutRlToolbarBinding rlToolbar;

  private FragmentDebugBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSave,
      @NonNull RadioButton radioDev, @NonNull RadioGroup radioGroupEnv,
      @NonNull RadioButton radioOnline, @NonNull RadioButton radioTest,
      @NonNull LayoutRlToolbarBinding rlToolbar) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.radioDev = radioDev;
    this.radioGroupEnv = radioGroupEnv;
    this.radioOnline = radioOnline;
    this.radioTest = radioTest;
    this.rlToolbar = rlToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added only on request, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // These ids are written in camelCase in the layout, so missing-view messages name them that
      // way, for example package:id/radioDev.
      id = R.id.radioDev;
      RadioButton radioDev = ViewBindings.findChildViewById(rootView, id);
      if (radioDev == null) {
        break missingId;
      }

      id = R.id.radioGroupEnv;
      RadioGroup radioGroupEnv = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupEnv == null) {
        break missingId;
      }

      id = R.id.radioOnline;
      RadioButton radioOnline = ViewBindings.findChildViewById(rootView, id);
      if (radioOnline == null) {
        break missingId;
      }

      id = R.id.radioTest;
      RadioButton radioTest = ViewBindings.findChildViewById(rootView, id);
      if (radioTest == null) {
        break missingId;
      }

      // The toolbar is checked last, so its absence is reported only when all radio views and
      // btn_save are present.
      id = R.id.rl_toolbar;
      View rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }
      // The included toolbar gets its own binding object, so callers reach its children through
      // rlToolbar rather than through this class.
      LayoutRlToolbarBinding binding_rlToolbar = LayoutRlToolbarBinding.bind(rlToolbar);

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentDebugBinding((ConstraintLayout) rootView, btnSave, radioDev,
          radioGroupEnv, radioOnline, radioTest, binding_rlToolbar);
    }
    // id still holds the lookup that broke out, so the message names exactly one view even if more
    // are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
