/*
 * Binds the views of the fragment_improve_user_info layout to typed, final fields so callers can
 * reach them without repeated lookups. Both inflate overloads end in bind, and callers holding an
 * already inflated root can call bind directly. bind looks up nineteen required children by id in
 * a fixed order and calls the private constructor only when every one is found, so no field of a
 * returned instance is null. The root must be a LinearLayout, because bind casts it just before
 * construction.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.quanoto.pet.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances hold one set of views: every view field is public final and is assigned once by the
 * constructor.
 */
public final class FragmentImproveUserInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btBoy;

  @NonNull
  public final MaterialButton btGirl;

  @NonNull
  public final MaterialButton buttonFinish;

  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final MaterialCardView cardViewIntroduce;

  @NonNull
  public final AppCompatEditText etIntroduce;

  @NonNull
  public final EditText etNick;

  @NonNull
  public final AppCompatImageView ivRefresh;

  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llButtonContainerInit;

  @NonNull
  public final LinearLayout llButtonContainerModify;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final MaterialCardView mCardView;

  @NonNull
  public final FrameLayout rlHead;

  @NonNull
  public final TextView tvFinishLatter;

  @NonNull
  public final TextView tvIntroduceCount;

  @NonNull
  public final TextView tvNickLengthCount;

  @NonNull
  public final TextView tvPersonTitle;

  @NonNull
  public final View viewGenerate;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * has returned a non-null view.
   */
  private FragmentImproveUserInfoBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btBoy,
      @NonNull MaterialButton btGirl, @NonNull MaterialButton buttonFinish,
      @NonNull MaterialButton buttonSave, @NonNull MaterialCardView cardViewIntroduce,
      @NonNull AppCompatEditText etIntroduce, @NonNull EditText etNick,
      @NonNull AppCompatImageView ivRefresh, @NonNull CircleImageView ivUserAvatar,
      @NonNull LinearLayout llButtonContainerInit, @NonNull LinearLayout llButtonContainerModify,
      @NonNull LinearLayout llRight, @NonNull MaterialCardView mCardView,
      @NonNull FrameLayout rlHead, @NonNull TextView tvFinishLatter,
      @NonNull TextView tvIntroduceCount, @NonNull TextView tvNickLengthCount,
      @NonNull TextView tvPersonTitle, @NonNull View viewGenerate) {
    this.rootView = rootView;
    this.btBoy = btBoy;
    this.btGirl = btGirl;
    this.buttonFinish = buttonFinish;
    this.buttonSave = buttonSave;
    this.cardViewIntroduce = cardViewIntroduce;
    this.etIntroduce = etIntroduce;
    this.etNick = etNick;
    this.ivRefresh = ivRefresh;
    this.ivUserAvatar = ivUserAvatar;
    this.llButtonContainerInit = llButtonContainerInit;
    this.llButtonContainerModify = llButtonContainerModify;
    this.llRight = llRight;
    this.mCardView = mCardView;
    this.rlHead = rlHead;
    this.tvFinishLatter = tvFinishLatter;
    this.tvIntroduceCount = tvIntroduceCount;
    this.tvNickLengthCount = tvNickLengthCount;
    this.tvPersonTitle = tvPersonTitle;
    this.viewGenerate = viewGenerate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container, and the caller must
   * attach it.
   */
  @NonNull
  public static FragmentImproveUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImproveUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachToRoot
    // is false, so the root is added below only when the caller asks for it.
    View root = inflater.inflate(R.layout.fragment_improve_user_info, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the add, so if a child is missing the exception comes after the root is
    // already inside parent.
    return bind(root);
  }

  /**
   * Each lookup stores its id in id before searching, so when a break leaves the labeled block, id
   * still holds the id that failed.
   */
  @NonNull
  public static FragmentImproveUserInfoBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Any break skips the return at the end of the block and falls through to the throw below it.
    missingId: {
      // The lookups run in this order. For example, if both et_nick and iv_refresh were absent,
      // the break at et_nick fires first and the message names only that id.
      id = R.id.bt_boy;
      // findChildViewById searches the children of rootView, and the result is cast to the
      // declared type on assignment, so a view with this id but another class throws
      // ClassCastException.
      MaterialButton btBoy = ViewBindings.findChildViewById(rootView, id);
      if (btBoy == null) {
        break missingId;
      }

      id = R.id.bt_girl;
      MaterialButton btGirl = ViewBindings.findChildViewById(rootView, id);
      if (btGirl == null) {
        break missingId;
      }

      id = R.id.button_finish;
      MaterialButton buttonFinish = ViewBindings.findChildViewById(rootView, id);
      if (buttonFinish == null) {
        break missingId;
      }

      id = R.id.button_save;
      MaterialButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.cardView_introduce;
      MaterialCardView cardViewIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (cardViewIntroduce == null) {
        break missingId;
      }

      id = R.id.et_introduce;
      AppCompatEditText etIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (etIntroduce == null) {
        break missingId;
      }

      id = R.id.et_nick;
      EditText etNick = ViewBindings.findChildViewById(rootView, id);
      if (etNick == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      AppCompatImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      CircleImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ll_button_container_init;
      LinearLayout llButtonContainerInit = ViewBindings.findChildViewById(rootView, id);
      if (llButtonContainerInit == null) {
        break missingId;
      }

      id = R.id.ll_button_container_modify;
      LinearLayout llButtonContainerModify = ViewBindings.findChildViewById(rootView, id);
      if (llButtonContainerModify == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.m_card_view;
      MaterialCardView mCardView = ViewBindings.findChildViewById(rootView, id);
      if (mCardView == null) {
        break missingId;
      }

      id = R.id.rl_head;
      FrameLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.tv_finish_latter;
      TextView tvFinishLatter = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishLatter == null) {
        break missingId;
      }

      id = R.id.tv_introduce_count;
      TextView tvIntroduceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduceCount == null) {
        break missingId;
      }

      id = R.id.tv_nick_length_count;
      TextView tvNickLengthCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNickLengthCount == null) {
        break missingId;
      }

      id = R.id.tv_person_title;
      TextView tvPersonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonTitle == null) {
        break missingId;
      }

      // Declared as plain View, so a view of any class with this id passes.
      id = R.id.view_generate;
      View viewGenerate = ViewBindings.findChildViewById(rootView, id);
      if (viewGenerate == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentImproveUserInfoBinding((LinearLayout) rootView, btBoy, btGirl,
          buttonFinish, buttonSave, cardViewIntroduce, etIntroduce, etNick, ivRefresh, ivUserAvatar,
          llButtonContainerInit, llButtonContainerModify, llRight, mCardView, rlHead, tvFinishLatter,
          tvIntroduceCount, tvNickLengthCount, tvPersonTitle, viewGenerate);
    }
    // getResourceName turns the numeric id back into its resource name so the message is readable,
    // for example one ending in id/bt_girl when bt_girl is the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
