/*
 * Inflates or wraps the item_chat_header_recommend layout and exposes its ConstraintLayout root
 * and seven child views as typed fields. These include a circular avatar inside its own container,
 * a refresh row built as a LinearLayout, a RecyclerView and three text views. The inflate
 * overloads funnel into bind. bind requires every one of those views and throws naming the first
 * that is absent, so no instance ever has a null field.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemChatHeaderRecommendBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its concrete ConstraintLayout type. It is distinct
   * from clPetAvatar, which is a nested ConstraintLayout found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView civPetAvatar;

  @NonNull
  public final ConstraintLayout clPetAvatar;

  @NonNull
  public final LinearLayout llRefresh;

  @NonNull
  public final RecyclerView rvRecommendPrompt;

  @NonNull
  public final TextView tvDefaultTips;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvHi;

  /**
   * Only bind calls this, after every view has been found. The fields are final and so never
   * change afterwards.
   */
  private ItemChatHeaderRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civPetAvatar, @NonNull ConstraintLayout clPetAvatar,
      @NonNull LinearLayout llRefresh, @NonNull RecyclerView rvRecommendPrompt,
      @NonNull TextView tvDefaultTips, @NonNull TextView tvGuide, @NonNull TextView tvHi) {
    this.rootView = rootView;
    this.civPetAvatar = civPetAvatar;
    this.clPetAvatar = clPetAvatar;
    this.llRefresh = llRefresh;
    this.rvRecommendPrompt = rvRecommendPrompt;
    this.tvDefaultTips = tvDefaultTips;
    this.tvGuide = tvGuide;
    this.tvHi = tvHi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatHeaderRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatHeaderRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as this layout's root. The caller's
    // attach request is carried out just below with addView, and that call requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_chat_header_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatHeaderRecommendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and stop at the first null. The id left in id decides which
    // view the exception names.
    missingId: {
      id = R.id.civ_pet_avatar;
      CircleImageView civPetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civPetAvatar == null) {
        break missingId;
      }

      id = R.id.cl_pet_avatar;
      // Found by id like any other child. This is a ConstraintLayout below the root, not the root
      // itself.
      ConstraintLayout clPetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (clPetAvatar == null) {
        break missingId;
      }

      id = R.id.ll_refresh;
      // The refresh row is exposed as its LinearLayout container.
      LinearLayout llRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llRefresh == null) {
        break missingId;
      }

      id = R.id.rv_recommend_prompt;
      RecyclerView rvRecommendPrompt = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendPrompt == null) {
        break missingId;
      }

      id = R.id.tv_default_tips;
      TextView tvDefaultTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultTips == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_hi;
      TextView tvHi = ViewBindings.findChildViewById(rootView, id);
      if (tvHi == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. rootView is cast without a check, so a view
      // of another type throws ClassCastException here.
      return new ItemChatHeaderRecommendBinding((ConstraintLayout) rootView, civPetAvatar,
          clPetAvatar, llRefresh, rvRecommendPrompt, tvDefaultTips, tvGuide, tvHi);
    }
    // Example: if tv_guide is missing, the first five lookups pass, id holds R.id.tv_guide, and
    // tv_hi is never searched. The message then ends with tv_guide's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
