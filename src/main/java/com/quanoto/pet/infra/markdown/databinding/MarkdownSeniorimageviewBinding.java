/*
 * Binds the markdown_seniorimageview layout, whose root is a SeniorImageView, to eight typed child
 * references: one FrameLayout, four ImageViews, two TextViews and one LinearLayout. The two
 * inflate methods create the layout and hand the root to bind. bind can also be called directly on
 * a view that was inflated elsewhere. bind resolves the children one after another and throws as
 * soon as one is absent, so a constructed binding never holds a null child.
 */
package com.quanoto.pet.infra.markdown.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.infra.markdown.R;
import com.quanoto.pet.infra.markdown.SeniorImageView;

/**
 * getRoot is narrowed to SeniorImageView, so callers can use that type's own methods on the root
 * without a cast.
 */
public final class MarkdownSeniorimageviewBinding implements ViewBinding {
    @NonNull
    private final SeniorImageView rootView;
    
    @NonNull
    public final FrameLayout markdownIconContainer;
    
    @NonNull
    public final ImageView markdownImg;
    
    @NonNull
    public final ImageView markdownImgIcon;
    
    @NonNull
    public final ImageView markdownImgIconAmin;
    
    @NonNull
    public final ImageView markdownImgLink;
    
    @NonNull
    public final TextView markdownImgLinkText;
    
    @NonNull
    public final LinearLayout markdownImgStatus;
    
    @NonNull
    public final TextView markdownImgTips;

    /**
     * Only bind calls this constructor, and only once all eight lookups have returned non-null
     * views.
     */
    private MarkdownSeniorimageviewBinding(@NonNull SeniorImageView rootView, @NonNull FrameLayout markdownIconContainer, @NonNull ImageView markdownImg, @NonNull ImageView markdownImgIcon, @NonNull ImageView markdownImgIconAmin, @NonNull ImageView markdownImgLink, @NonNull TextView markdownImgLinkText, @NonNull LinearLayout markdownImgStatus, @NonNull TextView markdownImgTips) {
        this.rootView = rootView;
        this.markdownIconContainer = markdownIconContainer;
        this.markdownImg = markdownImg;
        this.markdownImgIcon = markdownImgIcon;
        this.markdownImgIconAmin = markdownImgIconAmin;
        this.markdownImgLink = markdownImgLink;
        this.markdownImgLinkText = markdownImgLinkText;
        this.markdownImgStatus = markdownImgStatus;
        this.markdownImgTips = markdownImgTips;
    }

    @Override
    @NonNull
    public SeniorImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static MarkdownSeniorimageviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false, so the returned root is detached and
        // has no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MarkdownSeniorimageviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater only uses the parent to create
        // matching layout params; the optional addView below does the attaching. A true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.markdown_seniorimageview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarkdownSeniorimageviewBinding bind(@NonNull View rootView) {
        // Each step stores the next ID in id before looking it up. For example, if
        // markdown_img_icon is absent, the first two lookups succeed, id becomes
        // R.id.markdown_img_icon, the break leaves the block, and the message names that ID; the
        // remaining five IDs are never looked up.
        int id;
        missingId:
        {
            id = R.id.markdown_icon_container;
            // The returned view is cast to the declared variable type, so a child with this ID but
            // of a different class raises ClassCastException rather than reaching the null check.
            FrameLayout markdownIconContainer = ViewBindings.findChildViewById(rootView, id);
            if (markdownIconContainer == null) {
                break missingId;
            }

            id = R.id.markdown_img;
            ImageView markdownImg = ViewBindings.findChildViewById(rootView, id);
            if (markdownImg == null) {
                break missingId;
            }

            id = R.id.markdown_img_icon;
            ImageView markdownImgIcon = ViewBindings.findChildViewById(rootView, id);
            if (markdownImgIcon == null) {
                break missingId;
            }

            id = R.id.markdown_img_icon_amin;
            ImageView markdownImgIconAmin = ViewBindings.findChildViewById(rootView, id);
            if (markdownImgIconAmin == null) {
                break missingId;
            }

            id = R.id.markdown_img_link;
            ImageView markdownImgLink = ViewBindings.findChildViewById(rootView, id);
            if (markdownImgLink == null) {
                break missingId;
            }

            id = R.id.markdown_img_link_text;
            TextView markdownImgLinkText = ViewBindings.findChildViewById(rootView, id);
            if (markdownImgLinkText == null) {
                break missingId;
            }

            id = R.id.markdown_img_status;
            LinearLayout markdownImgStatus = ViewBindings.findChildViewById(rootView, id);
            if (markdownImgStatus == null) {
                break missingId;
            }

            id = R.id.markdown_img_tips;
            TextView markdownImgTips = ViewBindings.findChildViewById(rootView, id);
            if (markdownImgTips == null) {
                break missingId;
            }

            // rootView itself must be a SeniorImageView; otherwise this cast throws
            // ClassCastException even though every child was found.
            return new MarkdownSeniorimageviewBinding((SeniorImageView) rootView, markdownIconContainer, markdownImg, markdownImgIcon, markdownImgIconAmin, markdownImgLink, markdownImgLinkText, markdownImgStatus, markdownImgTips);
        }
        // Only the missing-view path gets here. getResourceName makes the message show the ID's
        // resource name instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
