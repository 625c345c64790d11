/*
 * Gives typed access to the views of the personal-data layout: its root LinearLayout and
 * twenty-three child views found by ID. Both inflate overloads inflate the layout and hand its
 * root to bind. bind looks up each required ID in a fixed order, then either builds the binding
 * from every view it found or throws, naming the first ID it could not find. Every field is final
 * and set once in the private constructor, so a binding always refers to one view tree.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.quanoto.pet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityPersonalDataBinding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind, typed as the layout's root class so getRoot can
   * return it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field below is non-null once the binding exists, because bind throws before
   * construction if any lookup returns null.
   */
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
  public final EditText etIntroduce;

  @NonNull
  public final EditText etNick;

  @NonNull
  public final FrameLayout frameHead;

  @NonNull
  public final AppCompatImageView ivRefresh;

  @NonNull
  public final ImageView ivTakePhoto;

  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final LinearLayout layoutGenderSelect;

  @NonNull
  public final LinearLayout layoutGenderTxt;

  @NonNull
  public final LinearLayout layoutNickTxt;

  @NonNull
  public final LinearLayout llButtonContainerInit;

  @NonNull
  public final LinearLayout llButtonContainerModify;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final MaterialCardView mCardView;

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
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityPersonalDataBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btBoy,
      @NonNull MaterialButton btGirl, @NonNull MaterialButton buttonFinish,
      @NonNull MaterialButton buttonSave, @NonNull MaterialCardView cardViewIntroduce,
      @NonNull EditText etIntroduce, @NonNull EditText etNick, @NonNull FrameLayout frameHead,
      @NonNull AppCompatImageView ivRefresh, @NonNull ImageView ivTakePhoto,
      @NonNull CircleImageView ivUserAvatar, @NonNull LinearLayout layoutGenderSelect,
      @NonNull LinearLayout layoutGenderTxt, @NonNull LinearLayout layoutNickTxt,
      @NonNull LinearLayout llButtonContainerInit, @NonNull LinearLayout llButtonContainerModify,
      @NonNull LinearLayout llRight, @NonNull MaterialCardView mCardView,
      @NonNull TextView tvFinishLatter, @NonNull TextView tvIntroduceCount,
      @NonNull TextView tvNickLengthCount, @NonNull TextView tvPersonTitle,
      @NonNull View viewGenerate) {
    this.rootView = rootView;
    this.btBoy = btBoy;
    this.btGirl = btGirl;
    this.buttonFinish = buttonFinish;
    this.buttonSave = buttonSave;
    this.cardViewIntroduce = cardViewIntroduce;
    this.etIntroduce = etIntroduce;
    this.etNick = etNick;
    this.frameHead = frameHead;
    this.ivRefresh = ivRefresh;
    this.ivTakePhoto = ivTakePhoto;
    this.ivUserAvatar = ivUserAvatar;
    this.layoutGenderSelect = layoutGenderSelect;
    this.layoutGenderTxt = layoutGenderTxt;
    this.layoutNickTxt = layoutNickTxt;
    this.llButtonContainerInit = llButtonContainerInit;
    this.llButtonContainerModify = llButtonContainerModify;
    this.llRight = llRight;
    this.mCardView = mCardView;
    this.tvFinishLatter = tvFinishLatter;
    this.tvIntroduceCount = tvIntroduceCount;
    this.tvNickLengthCount = tvNickLengthCount;
    this.tvPersonTitle = tvPersonTitle;
    this.viewGenerate = viewGenerate;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root class
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so any layout parameters declared on the root are
   * not resolved against a container.
   */
  @NonNull
  public static ActivityPersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters can be built for it. The false
    // argument leaves attaching to the next step, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_personal_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if any required view is absent, and ClassCastException if the root
   * or a found view is not of the expected class, for example a root that is not a LinearLayout.
   */
  @NonNull
  public static ActivityPersonalDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id before its lookup, so breaking out of this block leaves id
    // pointing at the view that was missing, and any views found earlier are dropped.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If et_nick were absent, the
      // six earlier views would be found, id would hold R.id.et_nick, and the error would name
      // that ID even if later IDs were also missing.
      id = R.id.bt_boy;
      MaterialButton btBoy = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btBoy == null) {
        break missingId;
      }

      id = R.id.bt_girl;
      MaterialButton btGirl = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btGirl == null) {
        break missingId;
      }

      id = R.id.button_finish;
      MaterialButton buttonFinish = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonFinish == null) {
        break missingId;
      }

      id = R.id.button_save;
      MaterialButton buttonSave = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.cardView_introduce;
      MaterialCardView cardViewIntroduce = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewIntroduce == null) {
        break missingId;
      }

      id = R.id.et_introduce;
      EditText etIntroduce = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etIntroduce == null) {
        break missingId;
      }

      id = R.id.et_nick;
      EditText etNick = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etNick == null) {
        break missingId;
      }

      id = R.id.frameHead;
      FrameLayout frameHead = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameHead == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      AppCompatImageView ivRefresh = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_take_photo;
      ImageView ivTakePhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      CircleImageView ivUserAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.layout_gender_select;
      LinearLayout layoutGenderSelect = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutGenderSelect == null) {
        break missingId;
      }

      id = R.id.layout_gender_txt;
      LinearLayout layoutGenderTxt = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutGenderTxt == null) {
        break missingId;
      }

      id = R.id.layout_nick_txt;
      LinearLayout layoutNickTxt = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutNickTxt == null) {
        break missingId;
      }

      id = R.id.ll_button_container_init;
      LinearLayout llButtonContainerInit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llButtonContainerInit == null) {
        break missingId;
      }

      id = R.id.ll_button_container_modify;
      LinearLayout llButtonContainerModify = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llButtonContainerModify == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.m_card_view;
      MaterialCardView mCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (mCardView == null) {
        break missingId;
      }

      id = R.id.tv_finish_latter;
      TextView tvFinishLatter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFinishLatter == null) {
        break missingId;
      }

      id = R.id.tv_introduce_count;
      TextView tvIntroduceCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduceCount == null) {
        break missingId;
      }

      id = R.id.tv_nick_length_count;
      TextView tvNickLengthCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickLengthCount == null) {
        break missingId;
      }

      id = R.id.tv_person_title;
      TextView tvPersonTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPersonTitle == null) {
        break missingId;
      }

      id = R.id.view_generate;
      // There is no cast here because the field is typed as a plain View, so any view class
      // carrying this ID is accepted.
      View viewGenerate = ViewBindings.findChildViewById(rootView, id);
      if (viewGenerate == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded. The root cast happens last, after
      // every child view has been checked.
      return new ActivityPersonalDataBinding((LinearLayout) rootView, btBoy, btGirl, buttonFinish,
          buttonSave, cardViewIntroduce, etIntroduce, etNick, frameHead, ivRefresh, ivTakePhoto,
          ivUserAvatar, layoutGenderSelect, layoutGenderTxt, layoutNickTxt, llButtonContainerInit,
          llButtonContainerModify, llRight, mCardView, tvFinishLatter, tvIntroduceCount,
          tvNickLengthCount, tvPersonTitle, viewGenerate);
    }
    // Converts the numeric ID left in id into its resource name, so the message names the view
    // readably. This relies on the root's Resources containing that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
