/*
 * Binds the fragment_improve_pet_info layout, holding its LinearLayout root and ten children: a
 * button, two MaterialCardViews, a circular avatar image, a nickname input, a FrameLayout and four
 * TextViews. inflate builds the view tree and passes its root to bind. bind finds each child by id
 * in alphabetical order and hands them to the private constructor. If any child is absent, bind
 * throws with that child's resource name instead of returning a binding, so every field of a
 * returned instance is set.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.quanoto.pet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentImprovePetInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialCardView cardBirthday;

  @NonNull
  public final MaterialCardView cardBreed;

  @NonNull
  public final CircleImageView civPetAvatar;

  @NonNull
  public final AppCompatEditText etNick;

  @NonNull
  public final FrameLayout frHead;

  @NonNull
  public final TextView tvBreed;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvPetAge;

  @NonNull
  public final TextView tvPetBirthday;

  /**
   * Private, so instances only come from bind after all ten lookups succeed; the constructor just
   * stores its arguments.
   */
  private FragmentImprovePetInfoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull MaterialCardView cardBirthday,
      @NonNull MaterialCardView cardBreed, @NonNull CircleImageView civPetAvatar,
      @NonNull AppCompatEditText etNick, @NonNull FrameLayout frHead, @NonNull TextView tvBreed,
      @NonNull TextView tvCount, @NonNull TextView tvPetAge, @NonNull TextView tvPetBirthday) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cardBirthday = cardBirthday;
    this.cardBreed = cardBreed;
    this.civPetAvatar = civPetAvatar;
    this.etNick = etNick;
    this.frHead = frHead;
    this.tvBreed = tvBreed;
    this.tvCount = tvCount;
    this.tvPetAge = tvPetAge;
    this.tvPetBirthday = tvPetBirthday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with attachToRoot false, so the caller must add getRoot() to a container.
   */
  @NonNull
  public static FragmentImprovePetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImprovePetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot is always false here; when attaching is requested, the root is added below
    // instead, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_improve_pet_info, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImprovePetInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // A break from any check below jumps past the return to the throw, skipping all later lookups.
    missingId: {
      id = R.id.btn_next;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.card_birthday;
      MaterialCardView cardBirthday = ViewBindings.findChildViewById(rootView, id);
      if (cardBirthday == null) {
        break missingId;
      }

      id = R.id.card_breed;
      MaterialCardView cardBreed = ViewBindings.findChildViewById(rootView, id);
      if (cardBreed == null) {
        break missingId;
      }

      id = R.id.civ_pet_avatar;
      CircleImageView civPetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civPetAvatar == null) {
        break missingId;
      }

      // Searched only beneath this layout's root, so the same id used in another layout does not
      // interfere with this lookup.
      id = R.id.et_nick;
      AppCompatEditText etNick = ViewBindings.findChildViewById(rootView, id);
      if (etNick == null) {
        break missingId;
      }

      id = R.id.fr_head;
      FrameLayout frHead = ViewBindings.findChildViewById(rootView, id);
      if (frHead == null) {
        break missingId;
      }

      id = R.id.tv_breed;
      TextView tvBreed = ViewBindings.findChildViewById(rootView, id);
      if (tvBreed == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_pet_age;
      TextView tvPetAge = ViewBindings.findChildViewById(rootView, id);
      if (tvPetAge == null) {
        break missingId;
      }

      id = R.id.tv_pet_birthday;
      TextView tvPetBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvPetBirthday == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException even after all ten
      // children were found.
      return new FragmentImprovePetInfoBinding((LinearLayout) rootView, btnNext, cardBirthday,
          cardBreed, civPetAvatar, etNick, frHead, tvBreed, tvCount, tvPetAge, tvPetBirthday);
    }
    // getResourceName maps the id back to its package:id/name form; for example, a missing
    // tv_pet_age yields a message ending in id/tv_pet_age.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
