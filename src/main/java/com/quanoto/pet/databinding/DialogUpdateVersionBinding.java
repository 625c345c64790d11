/*
 * Gives callers typed handles to the views of the dialog_update_version layout: title, content
 * text in a scroll view, progress bar, progress and action texts, close icon and backgrounds.
 * Either inflate overload builds the view tree and may attach it to a parent, then hands it to
 * bind. bind finds each child by id beneath the root and passes all of them to the private
 * constructor. The final fields stay tied to that one tree, so a newly inflated tree needs its own
 * bind call.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

public final class DialogUpdateVersionBinding implements ViewBinding
{
    /**
     * Kept private and exposed through getRoot, which returns it typed as LinearLayoutCompat
     * rather than plain View.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView ivBg;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final NestedScrollView svDesc;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvInstall;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final TextView tvUpdate;

    @NonNull
    public final View viewBg;

    private DialogUpdateVersionBinding(
        @NonNull LinearLayoutCompat rootView,
        @NonNull AppCompatImageView ivBg,
        @NonNull AppCompatImageView ivClose,
        @NonNull ProgressBar progressBar,
        @NonNull NestedScrollView svDesc,
        @NonNull TextView tvContent,
        @NonNull TextView tvInstall,
        @NonNull TextView tvProgress,
        @NonNull AppCompatTextView tvTitle,
        @NonNull TextView tvUpdate,
        @NonNull View viewBg
    )
    {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.ivClose = ivClose;
        this.progressBar = progressBar;
        this.svDesc = svDesc;
        this.tvContent = tvContent;
        this.tvInstall = tvInstall;
        this.tvProgress = tvProgress;
        this.tvTitle = tvTitle;
        this.tvUpdate = tvUpdate;
        this.viewBg = viewBg;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the inflater drops the root's layout_ attributes and no layout
     * params are set until the view is added somewhere.
     */
    @NonNull
    public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUpdateVersionBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // root's layout_ attributes without adding the view, so the view is added at most once,
        // below. If attachToParent is true, parent must be non-null because addView is called on
        // it directly.
        View root = inflater.inflate(R.layout.dialog_update_version, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUpdateVersionBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id so the thrown error can name it.
        int id;
        missingId: {
            // id is set before each lookup, so after a break it still holds the id that failed.
            // Lookups run in this order, so only the first missing view is reported: with both
            // iv_close and tv_title absent, the error names iv_close.
            id = R.id.iv_bg;
            AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.sv_desc;
            NestedScrollView svDesc = ViewBindings.findChildViewById(rootView, id);
            if (svDesc == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_install;
            TextView tvInstall = ViewBindings.findChildViewById(rootView, id);
            if (tvInstall == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_update;
            TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdate == null) {
                break missingId;
            }

            id = R.id.view_bg;
            View viewBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBg == null) {
                break missingId;
            }

            // This line is reached once all ten lookups have succeeded. The cast throws
            // ClassCastException if the root is not a LinearLayoutCompat.
            return new DialogUpdateVersionBinding((LinearLayoutCompat) rootView, ivBg, ivClose,
                progressBar, svDesc, tvContent, tvInstall, tvProgress, tvTitle, tvUpdate, viewBg);
        }
        // getResourceName turns the int id into its package:type/entry name, so a missing iv_bg
        // gives a message ending in id/iv_bg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
