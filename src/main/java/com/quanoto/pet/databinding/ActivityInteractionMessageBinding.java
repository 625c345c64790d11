/*
 * Holds typed references to the views of the interaction message layout: two ImageViews, two
 * LinearLayout panels, a ProgressBar, a RecyclerView, a SwipeRefreshLayout, a TabLayout and three
 * TextViews. Both inflate methods inflate the same layout and pass the result to bind, which can
 * also be called on a view inflated elsewhere. bind looks up the eleven children in a fixed order
 * and throws a NullPointerException naming the first one missing. Because of this check, a
 * finished instance never holds a null field. All fields are final and set once in the private
 * constructor.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.quanoto.pet.R;

/**
 * 互动消息页ViewBinding
 */
public final class ActivityInteractionMessageBinding implements ViewBinding {

    /**
     * Top view of the layout. bind casts the given view to LinearLayout, so a layout with any
     * other root type fails with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivEmptyImage;
    /**
     * Held only as a reference. Nothing here changes the visibility of the empty or loading
     * panels, so showing or hiding them is left to the caller.
     */
    @NonNull
    public final LinearLayout layoutEmptyState;
    @NonNull
    public final LinearLayout layoutLoadingIndicator;
    @NonNull
    public final ProgressBar progressLoading;
    @NonNull
    public final RecyclerView rvMessage;
    /**
     * Stored as its own field, apart from rvMessage. Both are found by ID anywhere beneath the
     * root, so neither lookup depends on how the two are nested.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView tvEmptyText;
    @NonNull
    public final TextView tvLastUpdateTime;
    @NonNull
    public final TextView tvTitle;

    /**
     * Private so that an instance can only come from bind, after all eleven lookups succeed.
     */
    private ActivityInteractionMessageBinding(@NonNull LinearLayout rootView,
                                               @NonNull ImageView ivBack,
                                               @NonNull ImageView ivEmptyImage,
                                               @NonNull LinearLayout layoutEmptyState,
                                               @NonNull LinearLayout layoutLoadingIndicator,
                                               @NonNull ProgressBar progressLoading,
                                               @NonNull RecyclerView rvMessage,
                                               @NonNull SwipeRefreshLayout swipeRefreshLayout,
                                               @NonNull TabLayout tabLayout,
                                               @NonNull TextView tvEmptyText,
                                               @NonNull TextView tvLastUpdateTime,
                                               @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivEmptyImage = ivEmptyImage;
        this.layoutEmptyState = layoutEmptyState;
        this.layoutLoadingIndicator = layoutLoadingIndicator;
        this.progressLoading = progressLoading;
        this.rvMessage = rvMessage;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tabLayout = tabLayout;
        this.tvEmptyText = tvEmptyText;
        this.tvLastUpdateTime = tvLastUpdateTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInteractionMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent. The root therefore gets no container layout params and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInteractionMessageBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // The parent is passed only so the inflater can derive the root's layout params. Attach
        // stays false because inflating with attach set would return the parent, not the inflated
        // root that bind must receive.
        View root = inflater.inflate(R.layout.activity_interaction_message, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInteractionMessageBinding bind(@NonNull View rootView) {
        // Set just before a throw so the message can name the missing view through
        // getResourceName, which gives the package-qualified name.
        int id;
        // Each result is assigned to its declared widget type, so a view of an unrelated class at
        // this ID fails with a ClassCastException. The lookups run in field order, and only the
        // first missing ID is reported.
        ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
        if (ivBack == null) {
            id = R.id.iv_back;
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        ImageView ivEmptyImage = ViewBindings.findChildViewById(rootView, R.id.iv_empty_image);
        if (ivEmptyImage == null) {
            id = R.id.iv_empty_image;
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        LinearLayout layoutEmptyState = ViewBindings.findChildViewById(rootView, R.id.layout_empty_state);
        if (layoutEmptyState == null) {
            id = R.id.layout_empty_state;
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        LinearLayout layoutLoadingIndicator = ViewBindings.findChildViewById(rootView, R.id.layout_loading_indicator);
        if (layoutLoadingIndicator == null) {
            id = R.id.layout_loading_indicator;
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, R.id.progress_loading);
        if (progressLoading == null) {
            id = R.id.progress_loading;
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // Missing list views are caught here at bind time, not later when an adapter or layout
        // manager is attached.
        RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, R.id.rv_message);
        if (rvMessage == null) {
            id = R.id.rv_message;
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.swipe_refresh_layout);
        if (swipeRefreshLayout == null) {
            id = R.id.swipe_refresh_layout;
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
        if (tabLayout == null) {
            id = R.id.tab_layout;
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        TextView tvEmptyText = ViewBindings.findChildViewById(rootView, R.id.tv_empty_text);
        if (tvEmptyText == null) {
            id = R.id.tv_empty_text;
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        TextView tvLastUpdateTime = ViewBindings.findChildViewById(rootView, R.id.tv_last_update_time);
        if (tvLastUpdateTime == null) {
            id = R.id.tv_last_update_time;
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
        if (tvTitle == null) {
            id = R.id.tv_title;
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // Reached only when every lookup has returned a view. The cast requires the layout's top
        // view to be a LinearLayout.
        return new ActivityInteractionMessageBinding((LinearLayout) rootView,
                ivBack, ivEmptyImage, layoutEmptyState, layoutLoadingIndicator,
                progressLoading, rvMessage, swipeRefreshLayout,
                tabLayout, tvEmptyText, tvLastUpdateTime, tvTitle);
    }
}
