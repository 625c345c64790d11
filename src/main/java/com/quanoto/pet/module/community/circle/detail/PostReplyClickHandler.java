/*
 * Remembers a reply and its list position so a later click reaches PostReplyAdapter. invoke casts
 * the clicked argument to a View and calls one of two static adapter methods with the stored
 * adapter, position and reply, returning that method's result.
 */
package com.quanoto.pet.module.community.circle.detail;

import android.view.View;

import com.quanoto.pet.deps.service.model.response.PostCommentReply;

import kotlin.jvm.functions.Function1;

public final class PostReplyClickHandler implements Function1 {
    // Picks which adapter callback invoke() forwards to.
    public final int selector;
    public final PostReplyAdapter adapter;
    public final int position;
    public final PostCommentReply reply;

    @Override
    public final Object invoke(Object object) {
        // Selector 0 handles a click on the reply, and every other value goes to the click on the
        // reply's user.
        switch (this.selector) {
            case 0: {
                PostReplyAdapter postReplyAdapter = this.adapter;
                int n = this.position;
                PostCommentReply postCommentReply = this.reply;
                View view = (View)object;
                return PostReplyAdapter.onReplyClick(postReplyAdapter, n, postCommentReply, view);
            }
        }
        PostReplyAdapter postReplyAdapter = this.adapter;
        int n = this.position;
        PostCommentReply postCommentReply = this.reply;
        View view = (View)object;
        return PostReplyAdapter.onReplyUserClick(postReplyAdapter, n, postCommentReply, view);
    }

    /**
     * The caller supplies the selector rather than the constructor shape fixing it, so one class
     * serves both reply click listeners.
     */
    public PostReplyClickHandler(PostReplyAdapter postReplyAdapter, int position, PostCommentReply postCommentReply, int selector) {
        this.selector = selector;
        this.adapter = postReplyAdapter;
        this.position = position;
        this.reply = postCommentReply;
    }
}
