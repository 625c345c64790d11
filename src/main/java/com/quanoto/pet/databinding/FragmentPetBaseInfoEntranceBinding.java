/*
 * Binds a layout whose root is a LinearLayout to typed fields for two SkewSelectionView items,
 * three MaterialButtons and a TextView. Both inflate overloads read the layout and pass its root
 * to bind. bind finds each child by id in a fixed order and builds the object only when all six
 * are found; otherwise it throws a NullPointerException naming the missing id.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quanoto.pet.R;
import com.quanoto.pet.infra.base.ui.components.SkewSelectionView;

public final class FragmentPetBaseInfoEntranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton femaleButton;

  @NonNull
  public final SkewSelectionView imageViewCat;

  @NonNull
  public final SkewSelectionView imageViewDog;

  @NonNull
  public final MaterialButton maleButton;

  @NonNull
  public final TextView tvPhoneLogin;

  private FragmentPetBaseInfoEntranceBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull MaterialButton femaleButton,
      @NonNull SkewSelectionView imageViewCat, @NonNull SkewSelectionView imageViewDog,
      @NonNull MaterialButton maleButton, @NonNull TextView tvPhoneLogin) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.femaleButton = femaleButton;
    this.imageViewCat = imageViewCat;
    this.imageViewDog = imageViewDog;
    this.maleButton = maleButton;
    this.tvPhoneLogin = tvPhoneLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent with no attachment, so layout attributes on the root element
   * have no parent to build params from.
   */
  @NonNull
  public static FragmentPetBaseInfoEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPetBaseInfoEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a given parent only supplies layout params and attaching
    // happens below by hand.
    View root = inflater.inflate(R.layout.fragment_pet_base_info_entrance, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws while root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPetBaseInfoEntranceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set just before each lookup, so at any break it holds the id that failed. Only the
    // first missing view in this order is reported: with femaleButton and maleButton both absent,
    // the message names femaleButton.
    missingId: {
      id = R.id.btn_next;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.femaleButton;
      MaterialButton femaleButton = ViewBindings.findChildViewById(rootView, id);
      if (femaleButton == null) {
        break missingId;
      }

      id = R.id.imageViewCat;
      SkewSelectionView imageViewCat = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCat == null) {
        break missingId;
      }

      id = R.id.imageViewDog;
      SkewSelectionView imageViewDog = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDog == null) {
        break missingId;
      }

      id = R.id.maleButton;
      MaterialButton maleButton = ViewBindings.findChildViewById(rootView, id);
      if (maleButton == null) {
        break missingId;
      }

      id = R.id.tv_phone_login;
      TextView tvPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLogin == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and runs only after all six lookups pass.
      return new FragmentPetBaseInfoEntranceBinding((LinearLayout) rootView, btnNext, femaleButton,
          imageViewCat, imageViewDog, maleButton, tvPhoneLogin);
    }
    // Turns the numeric id into its package:id/entry name; a missing tv_phone_login ends as
    // "Missing required view with ID: <package>:id/tv_phone_login".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
