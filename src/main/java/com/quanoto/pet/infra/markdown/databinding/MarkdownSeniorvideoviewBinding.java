/*
 * Binds the markdown_seniorvideoview layout, whose root is a SeniorVideoView, to eight direct view
 * references plus a nested MarkdownSivVideoBinding. Both inflate methods inflate the layout and
 * pass its root to bind. bind looks up each ID in turn and, for the markdown_siv_video_ll child,
 * hands that view to MarkdownSivVideoBinding.bind so its six children are resolved too. Any
 * missing view stops construction with a NullPointerException, so a returned binding has a
 * non-null reference for every field.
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
import com.quanoto.pet.infra.markdown.SeniorVideoView;

/**
 * getRoot returns SeniorVideoView, so the custom root type is available to callers without
 * casting.
 */
public final class MarkdownSeniorvideoviewBinding implements ViewBinding {
    @NonNull
    private final SeniorVideoView rootView;
    
    @NonNull
    public final ImageView markdownBgImg;
    
    @NonNull
    public final FrameLayout markdownIconContainer;
    
    @NonNull
    public final ImageView markdownImg;
    
    @NonNull
    public final ImageView markdownImgIcon;
    
    @NonNull
    public final ImageView markdownImgIconAmin;
    
    @NonNull
    public final TextView markdownImgLinkText;
    
    @NonNull
    public final LinearLayout markdownImgStatus;
    
    @NonNull
    public final TextView markdownImgTips;
    
    /**
     * This field is a whole binding rather than a view. Its getRoot gives the RelativeLayout found
     * under markdown_siv_video_ll, and its fields give that view's children.
     */
    @NonNull
    public final MarkdownSivVideoBinding markdownSivVideoLl;

    /**
     * Only bind calls this constructor, after every lookup, including the nested one, has
     * succeeded.
     */
    private MarkdownSeniorvideoviewBinding(@NonNull SeniorVideoView rootView, @NonNull ImageView markdownBgImg, @NonNull FrameLayout markdownIconContainer, @NonNull ImageView markdownImg, @NonNull ImageView markdownImgIcon, @NonNull ImageView markdownImgIconAmin, @NonNull TextView markdownImgLinkText, @NonNull LinearLayout markdownImgStatus, @NonNull TextView markdownImgTips, @NonNull MarkdownSivVideoBinding markdownSivVideoLl) {
        this.rootView = rootView;
        this.markdownBgImg = markdownBgImg;
        this.markdownIconContainer = markdownIconContainer;
        this.markdownImg = markdownImg;
        this.markdownImgIcon = markdownImgIcon;
        this.markdownImgIconAmin = markdownImgIconAmin;
        this.markdownImgLinkText = markdownImgLinkText;
        this.markdownImgStatus = markdownImgStatus;
        this.markdownImgTips = markdownImgTips;
        this.markdownSivVideoLl = markdownSivVideoLl;
    }

    @Override
    @NonNull
    public SeniorVideoView getRoot() {
        return rootView;
    }

    @NonNull
    public static MarkdownSeniorvideoviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so the root is not attached and gets no parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MarkdownSeniorvideoviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build suitable layout params; attachToRoot
        // stays false and addView below attaches the view on request. With attachToParent true,
        // the parent must not be null.
        View root = inflater.inflate(R.layout.markdown_seniorvideoview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarkdownSeniorvideoviewBinding bind(@NonNull View rootView) {
        // id always holds the most recently requested ID, so the handler after the block can name
        // the view that broke the chain. Several of these IDs are also used in the
        // markdown_seniorimageview layout; each lookup only searches below this rootView, so the
        // shared names do not clash.
        int id;
        missingId:
        {
            id = R.id.markdown_bg_img;
            // The result is cast to the declared type, so a child with this ID but of another view
            // class throws ClassCastException instead of being reported as missing.
            ImageView markdownBgImg = ViewBindings.findChildViewById(rootView, id);
            if (markdownBgImg == null) {
                break missingId;
            }

            id = R.id.markdown_icon_container;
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

            id = R.id.markdown_siv_video_ll;
            // Kept as a plain View because only its presence is checked here; its type and
            // children are checked by the nested bind.
            View markdownSivVideoLl = ViewBindings.findChildViewById(rootView, id);
            if (markdownSivVideoLl == null) {
                break missingId;
            }
            // The nested bind casts this view to RelativeLayout and checks its own six IDs. A
            // failure there throws from the nested call with the nested ID's name, not from this
            // method's handler.
            MarkdownSivVideoBinding binding_markdownSivVideoLl = MarkdownSivVideoBinding.bind(markdownSivVideoLl);

            // The root must be a SeniorVideoView; any other root type makes this cast throw even
            // when all children exist.
            return new MarkdownSeniorvideoviewBinding((SeniorVideoView) rootView, markdownBgImg, markdownIconContainer, markdownImg, markdownImgIcon, markdownImgIconAmin, markdownImgLinkText, markdownImgStatus, markdownImgTips, binding_markdownSivVideoLl);
        }
        // Reached only after a break. getResourceName turns the stored ID into its resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
