/*
 * Gives typed access to the views of the media preview layout: a ViewPager2, a VideoView, two
 * ImageViews and a TextView under a ConstraintLayout root. The inflate overloads inflate that
 * layout and delegate to bind, and bind can also be given a view inflated elsewhere. bind resolves
 * the five children by ID in order and throws a NullPointerException naming the first one missing.
 * As a result, the private constructor only ever receives non-null views.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quanoto.pet.R;

/**
 * 媒体预览页ViewBinding
 */
public final class ActivityMediaPreviewBinding implements ViewBinding {

    /**
     * bind casts the supplied view to ConstraintLayout, so the layout's top view must be a
     * ConstraintLayout or a subclass.
     */
    @NonNull
    private final ConstraintLayout rootView;
    
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivMedia;
    @NonNull
    public final TextView tvPageIndicator;
    /**
     * Held as a plain reference. Nothing here starts, stops or releases playback, so that
     * lifecycle belongs to whoever holds the binding.
     */
    @NonNull
    public final VideoView videoView;
    @NonNull
    public final ViewPager2 viewPagerPreview;

    /**
     * Private so that every instance passes through the checks in bind first.
     */
    private ActivityMediaPreviewBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ImageView ivClose,
                                        @NonNull ImageView ivMedia,
                                        @NonNull TextView tvPageIndicator,
                                        @NonNull VideoView videoView,
                                        @NonNull ViewPager2 viewPagerPreview) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivMedia = ivMedia;
        this.tvPageIndicator = tvPageIndicator;
        this.videoView = videoView;
        this.viewPagerPreview = viewPagerPreview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is left detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Passing parent lets the inflater give the root layout params suited to that container.
        // Attach is false because inflating with attach set would return the parent instead of the
        // new root.
        View root = inflater.inflate(R.layout.activity_media_preview, parent, false);
        // parent must be non-null here, since addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMediaPreviewBinding bind(@NonNull View rootView) {
        // Holds the failed ID only for the exception text, which getResourceName expands to the
        // package-qualified name.
        int id;
        // Checks run in field order, so when several IDs are absent only iv_close, or the first
        // later one missing, is named.
        ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
        if (ivClose == null) {
            id = R.id.iv_close;
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        ImageView ivMedia = ViewBindings.findChildViewById(rootView, R.id.iv_media);
        if (ivMedia == null) {
            id = R.id.iv_media;
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        TextView tvPageIndicator = ViewBindings.findChildViewById(rootView, R.id.tv_page_indicator);
        if (tvPageIndicator == null) {
            id = R.id.tv_page_indicator;
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        VideoView videoView = ViewBindings.findChildViewById(rootView, R.id.video_view);
        if (videoView == null) {
            id = R.id.video_view;
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        ViewPager2 viewPagerPreview = ViewBindings.findChildViewById(rootView, R.id.view_pager_preview);
        if (viewPagerPreview == null) {
            id = R.id.view_pager_preview;
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // Reached only after all five lookups succeed. The cast throws a ClassCastException if the
        // root is not a ConstraintLayout.
        return new ActivityMediaPreviewBinding((ConstraintLayout) rootView,
                ivClose, ivMedia, tvPageIndicator, videoView, viewPagerPreview);
    }
}
