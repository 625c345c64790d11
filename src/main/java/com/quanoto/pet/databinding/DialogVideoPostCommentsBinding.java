/*
 * Gives callers typed handles to the views of the dialog_video_post_comments layout: a comment
 * RecyclerView, an empty-state block with its text, a count label, an add-comment text, a bottom
 * bar and a close icon. Both inflate overloads end in bind, which looks up each child by id and
 * builds the object through the private constructor. One entry, llyComment, is the layout's root
 * view rather than a child, so bind takes it without a lookup. The fields stay fixed to the single
 * tree that bind received.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

public final class DialogVideoPostCommentsBinding implements ViewBinding
{
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final AppCompatImageView itvCloseDialog;

    @NonNull
    public final LinearLayout llyBottom;

    /**
     * Set to the same object as rootView, the root cast to LinearLayout, so changes made through
     * either reference affect the same view.
     */
    @NonNull
    public final LinearLayout llyComment;

    @NonNull
    public final RecyclerView rcyComment;

    @NonNull
    public final TextView tvAddComment;

    @NonNull
    public final TextView tvCommentCount;

    @NonNull
    public final TextView tvEmptyText;

    private DialogVideoPostCommentsBinding(
        @NonNull LinearLayout rootView,
        @NonNull LinearLayout emptyView,
        @NonNull AppCompatImageView itvCloseDialog,
        @NonNull LinearLayout llyBottom,
        @NonNull LinearLayout llyComment,
        @NonNull RecyclerView rcyComment,
        @NonNull TextView tvAddComment,
        @NonNull TextView tvCommentCount,
        @NonNull TextView tvEmptyText
    )
    {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.itvCloseDialog = itvCloseDialog;
        this.llyBottom = llyBottom;
        this.llyComment = llyComment;
        this.rcyComment = rcyComment;
        this.tvAddComment = tvAddComment;
        this.tvCommentCount = tvCommentCount;
        this.tvEmptyText = tvEmptyText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVideoPostCommentsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument overload with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVideoPostCommentsBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is false even when a parent is given; the parent only supplies layout
        // params, and the addView below does the attaching. If attachToParent is true, parent must
        // not be null.
        View root = inflater.inflate(R.layout.dialog_video_post_comments, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVideoPostCommentsBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id so the thrown error can name it.
        int id;
        missingId: {
            // Each lookup sets id first, so a break leaves the failing id for the message after
            // the block. Checks run in field order, and the first missing view ends the search.
            id = R.id.empty_view;
            LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.itv_close_dialog;
            AppCompatImageView itvCloseDialog = ViewBindings.findChildViewById(rootView, id);
            if (itvCloseDialog == null) {
                break missingId;
            }

            id = R.id.lly_bottom;
            LinearLayout llyBottom = ViewBindings.findChildViewById(rootView, id);
            if (llyBottom == null) {
                break missingId;
            }

            // The root itself stands for llyComment, so no id is set and this step cannot cause a
            // break. It throws ClassCastException if the root is not a LinearLayout.
            LinearLayout llyComment = (LinearLayout) rootView;

            id = R.id.rcy_comment;
            RecyclerView rcyComment = ViewBindings.findChildViewById(rootView, id);
            if (rcyComment == null) {
                break missingId;
            }

            id = R.id.tv_add_comment;
            TextView tvAddComment = ViewBindings.findChildViewById(rootView, id);
            if (tvAddComment == null) {
                break missingId;
            }

            id = R.id.tv_comment_count;
            TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentCount == null) {
                break missingId;
            }

            id = R.id.tv_empty_text;
            TextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyText == null) {
                break missingId;
            }

            // rootView and llyComment both receive the same object, so the two fields stay
            // identical.
            return new DialogVideoPostCommentsBinding((LinearLayout) rootView, emptyView,
                itvCloseDialog, llyBottom, llyComment, rcyComment, tvAddComment, tvCommentCount,
                tvEmptyText);
        }
        // If, say, rcy_comment is absent, id still holds R.id.rcy_comment, and the message ends
        // with its entry name, id/rcy_comment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
