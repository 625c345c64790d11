/*
 * Wraps the inflated fragment_edit_user_info layout in an object whose final fields hold its root
 * LinearLayout and seventeen named child views, so callers reach them without repeated
 * findViewById calls. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up every child by id in a fixed order and passes them all to the private constructor.
 * A binding is only produced once every child is present; if one is missing, bind throws instead
 * of returning a partly filled object. The fields are set once and never reassigned, so a binding
 * stays tied to the one view tree it was built from.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quanoto.pet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentEditUserInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btBoy;

  @NonNull
  public final MaterialButton btGirl;

  @NonNull
  public final MaterialButton btnFinish;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final AppCompatEditText etCallName;

  @NonNull
  public final AppCompatEditText etIntroduce;

  @NonNull
  public final AppCompatEditText etNick;

  @NonNull
  public final FrameLayout frHead;

  @NonNull
  public final AppCompatImageView ivRefresh;

  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final LinearLayout layoutNickTxt;

  @NonNull
  public final LinearLayout llModifyStyle;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final TextView tvIntroduceCount;

  @NonNull
  public final TextView tvNickLengthCount;

  @NonNull
  public final TextView tvOwnerCount;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewGenerate;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null;
   * the constructor itself only stores them.
   */
  private FragmentEditUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btBoy, @NonNull MaterialButton btGirl,
      @NonNull MaterialButton btnFinish, @NonNull MaterialButton btnSave,
      @NonNull AppCompatEditText etCallName, @NonNull AppCompatEditText etIntroduce,
      @NonNull AppCompatEditText etNick, @NonNull FrameLayout frHead,
      @NonNull AppCompatImageView ivRefresh, @NonNull CircleImageView ivUserAvatar,
      @NonNull LinearLayout layoutNickTxt, @NonNull LinearLayout llModifyStyle,
      @NonNull LinearLayout llRight, @NonNull TextView tvIntroduceCount,
      @NonNull TextView tvNickLengthCount, @NonNull TextView tvOwnerCount,
      @NonNull View viewGenerate) {
    this.rootView = rootView;
    this.btBoy = btBoy;
    this.btGirl = btGirl;
    this.btnFinish = btnFinish;
    this.btnSave = btnSave;
    this.etCallName = etCallName;
    this.etIntroduce = etIntroduce;
    this.etNick = etNick;
    this.frHead = frHead;
    this.ivRefresh = ivRefresh;
    this.ivUserAvatar = ivUserAvatar;
    this.layoutNickTxt = layoutNickTxt;
    this.llModifyStyle = llModifyStyle;
    this.llRight = llRight;
    this.tvIntroduceCount = tvIntroduceCount;
    this.tvNickLengthCount = tvNickLengthCount;
    this.tvOwnerCount = tvOwnerCount;
    this.viewGenerate = viewGenerate;
  }

  /**
   * Returns the same view that was handed to bind, so adding this root to a container shows every
   * child held by the fields.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static FragmentEditUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it to build layout params for the root, even though
   * attaching is not done during inflation.
   */
  @NonNull
  public static FragmentEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // attachToRoot is always false at this call so that the new root, not the parent, is returned
    // and can be passed to bind; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_edit_user_info, parent, false);
    // With attachToRoot true, parent must be non-null, since addView is called on it directly.
    if (attachToRoot) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing, the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as it is a LinearLayout holding all
   * seventeen ids. Lookups run in alphabetical id order, so if both et_nick and tv_owner_count are
   * absent, the exception names et_nick.
   */
  @NonNull
  public static FragmentEditUserInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each failed check breaks out of this block and skips the return, so control reaches the
    // throw below only with id holding the last id tried.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still names the view that was
      // not found.
      id = R.id.bt_boy;
      MaterialButton btBoy = ViewBindings.findChildViewById(rootView, id);
      if (btBoy == null) {
        break missingId;
      }

      id = R.id.bt_girl;
      MaterialButton btGirl = ViewBindings.findChildViewById(rootView, id);
      if (btGirl == null) {
        break missingId;
      }

      id = R.id.btn_finish;
      MaterialButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_call_name;
      AppCompatEditText etCallName = ViewBindings.findChildViewById(rootView, id);
      if (etCallName == null) {
        break missingId;
      }

      id = R.id.et_introduce;
      AppCompatEditText etIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (etIntroduce == null) {
        break missingId;
      }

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

      id = R.id.layout_nick_txt;
      LinearLayout layoutNickTxt = ViewBindings.findChildViewById(rootView, id);
      if (layoutNickTxt == null) {
        break missingId;
      }

      id = R.id.ll_modify_style;
      LinearLayout llModifyStyle = ViewBindings.findChildViewById(rootView, id);
      if (llModifyStyle == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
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

      id = R.id.tv_owner_count;
      TextView tvOwnerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerCount == null) {
        break missingId;
      }

      id = R.id.view_generate;
      View viewGenerate = ViewBindings.findChildViewById(rootView, id);
      if (viewGenerate == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a LinearLayout fails here with
      // ClassCastException even when all children were found.
      return new FragmentEditUserInfoBinding((LinearLayout) rootView, btBoy, btGirl, btnFinish,
          btnSave, etCallName, etIntroduce, etNick, frHead, ivRefresh, ivUserAvatar, layoutNickTxt,
          llModifyStyle, llRight, tvIntroduceCount, tvNickLengthCount, tvOwnerCount, viewGenerate);
    }
    // getResourceName turns the numeric id into its full resource name in package:id/name form,
    // giving a readable message instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with an empty
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
