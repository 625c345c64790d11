/*
 * Binds item_community_pet_ask, a MaterialCardView card holding one RoundedImageView and two
 * TextViews, so callers fill it through typed fields. inflate creates the card, and bind resolves
 * the three children in order, throwing a NullPointerException named after the first absent one.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.quanoto.pet.R;
import com.quanoto.pet.widdget.RoundedImageView;

  public final class ItemCommunityPetAskBinding implements ViewBinding {
    /**
     * This card root is returned by getRoot; callers attach this view, since the three fields are
     * all its descendants.
     */
    @androidx.annotation.NonNull
    private final MaterialCardView rootView;
  
    @androidx.annotation.NonNull
    public final RoundedImageView ivCommunityAsk;
  
    @androidx.annotation.NonNull
    public final TextView tvCommunityAskSub;
  
    @androidx.annotation.NonNull
    public final TextView tvCommunityAskTitle;
  
    private ItemCommunityPetAskBinding(
        @androidx.annotation.NonNull MaterialCardView rootView,
        @androidx.annotation.NonNull RoundedImageView ivCommunityAsk,
        @androidx.annotation.NonNull TextView tvCommunityAskSub,
        @androidx.annotation.NonNull TextView tvCommunityAskTitle
    ) {
      this.rootView = rootView;
      this.ivCommunityAsk = ivCommunityAsk;
      this.tvCommunityAskSub = tvCommunityAskSub;
      this.tvCommunityAskTitle = tvCommunityAskTitle;
    }
  
    @Override
    @androidx.annotation.NonNull
    public MaterialCardView getRoot() {
      return rootView;
    }
  
    /**
     * Without a parent, the inflater drops the card's XML layout params. Passing the list as
     * parent with false keeps them while still leaving attachment to the caller.
     */
    @androidx.annotation.NonNull
    public static ItemCommunityPetAskBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }
  
    @androidx.annotation.NonNull
    public static ItemCommunityPetAskBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_community_pet_ask, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
  
    @androidx.annotation.NonNull
    public static ItemCommunityPetAskBinding bind(@androidx.annotation.NonNull View rootView) {
      int id;
      // If tv_community_ask_sub is missing, ivCommunityAsk was already found but is discarded. The
      // message names tv_community_ask_sub, because id was reassigned just before that lookup.
      missingId: {
        id = R.id.iv_community_ask;
        RoundedImageView ivCommunityAsk = ViewBindings.findChildViewById(rootView, id);
        if (ivCommunityAsk == null) {
          break missingId;
        }
  
        id = R.id.tv_community_ask_sub;
        TextView tvCommunityAskSub = ViewBindings.findChildViewById(rootView, id);
        if (tvCommunityAskSub == null) {
          break missingId;
        }
  
        id = R.id.tv_community_ask_title;
        TextView tvCommunityAskTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvCommunityAskTitle == null) {
          break missingId;
        }
  
        // A root that is not a MaterialCardView fails here with ClassCastException, even after all
        // the children were found.
        return new ItemCommunityPetAskBinding((MaterialCardView) rootView, ivCommunityAsk,
            tvCommunityAskSub, tvCommunityAskTitle);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
