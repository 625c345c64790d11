/*
 * Binds the video chat item layout, which has a LinearLayout root, to typed references for eight
 * required children: a share button, three rounded images, two icon views and two text views.
 * inflate builds the tree and passes it to bind. bind resolves the children in a fixed order and
 * either constructs the binding or throws naming the first missing id. Several ids, such as iv_pet
 * and btn_share, are shared with other item layouts, and each binding resolves them only inside
 * its own root.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.quanoto.pet.R;
import com.quanoto.pet.widdget.RoundedImageView;

/**
 * <p>{@link ViewBinding} for {@code R.layout.item_chat_pet_video}</p>
 */
public final class ItemChatPetVideoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnShare;

    /**
     * Three fields share the RoundedImageView type (ivCover, ivPet and rivPlay) and are told apart
     * only by id, so swapping ids in the layout would silently swap which field gets which view.
     */
    @NonNull
    public final RoundedImageView ivCover;

    @NonNull
    public final AppCompatImageView ivDownload;

    @NonNull
    public final RoundedImageView ivPet;

    @NonNull
    public final AppCompatImageView ivView;

    @NonNull
    public final TextView psTvVideoLength;

    @NonNull
    public final RoundedImageView rivPlay;

    @NonNull
    public final TextView tvAiTips;

    private ItemChatPetVideoBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton btnShare, @NonNull RoundedImageView ivCover,
            @NonNull AppCompatImageView ivDownload, @NonNull RoundedImageView ivPet,
            @NonNull AppCompatImageView ivView, @NonNull TextView psTvVideoLength,
            @NonNull RoundedImageView rivPlay, @NonNull TextView tvAiTips) {
        this.rootView = rootView;
        this.btnShare = btnShare;
        this.ivCover = ivCover;
        this.ivDownload = ivDownload;
        this.ivPet = ivPet;
        this.ivView = ivView;
        this.psTvVideoLength = psTvVideoLength;
        this.rivPlay = rivPlay;
        this.tvAiTips = tvAiTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatPetVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatPetVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater's attach flag is fixed at false so that bind gets the layout root. parent
        // only supplies layout params, and addView below attaches when asked, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_chat_pet_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatPetVideoBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id before searching, so a break leaves it on the first missing view
        // in the order btn_share through tv_ai_tips. For example, with iv_view missing, the four
        // earlier lookups pass and the message names iv_view.
        missingId: {
            id = R.id.btn_share;
            MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_download;
            AppCompatImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivDownload == null) {
                break missingId;
            }

            id = R.id.iv_pet;
            RoundedImageView ivPet = ViewBindings.findChildViewById(rootView, id);
            if (ivPet == null) {
                break missingId;
            }

            id = R.id.iv_view;
            AppCompatImageView ivView = ViewBindings.findChildViewById(rootView, id);
            if (ivView == null) {
                break missingId;
            }

            id = R.id.ps_tv_video_length;
            TextView psTvVideoLength = ViewBindings.findChildViewById(rootView, id);
            if (psTvVideoLength == null) {
                break missingId;
            }

            id = R.id.riv_play;
            RoundedImageView rivPlay = ViewBindings.findChildViewById(rootView, id);
            if (rivPlay == null) {
                break missingId;
            }

            id = R.id.tv_ai_tips;
            TextView tvAiTips = ViewBindings.findChildViewById(rootView, id);
            if (tvAiTips == null) {
                break missingId;
            }

            // The unchecked cast requires the layout root to be a LinearLayout; otherwise a
            // ClassCastException is thrown here after all eight children were found.
            return new ItemChatPetVideoBinding((LinearLayout) rootView, btnShare, ivCover,
                    ivDownload, ivPet, ivView, psTvVideoLength, rivPlay, tvAiTips);
        }
        // The resource name of the missing id goes into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
