/*
 * Captures a comment and its list position at bind time so a later click can be handed to
 * PostCommentAndReplyAdapter. invoke casts the argument to a View and calls one of two static
 * adapter methods with the stored adapter, position and comment, returning that method's result.
 */
package com.quanoto.pet.module.community.circle.detail;

import android.view.View;

import com.quanoto.pet.deps.service.model.response.PostComment;

import kotlin.jvm.functions.Function1;

public final class PostCommentAndReplyClickHandler implements Function1 {
    // Picks which adapter callback invoke() forwards to.
    public final int selector;
    public final PostCommentAndReplyAdapter adapter;
    public final int position;
    public final PostComment comment;

    @Override
    public final Object invoke(Object object) {
        // Selector 0 is the click on the comment itself, and any other value is treated as the
        // click on the comment's user.
        switch (this.selector) {
            case 0: {
                PostCommentAndReplyAdapter postCommentAndReplyAdapter = this.adapter;
                int n = this.position;
                PostComment postComment = this.comment;
                View view = (View)object;
                return PostCommentAndReplyAdapter.onCommentClick(postCommentAndReplyAdapter, n, postComment, view);
            }
        }
        PostCommentAndReplyAdapter postCommentAndReplyAdapter = this.adapter;
        int n = this.position;
        PostComment postComment = this.comment;
        View view = (View)object;
        return PostCommentAndReplyAdapter.onCommentUserClick(postCommentAndReplyAdapter, n, postComment, view);
    }

    /**
     * Position is stored when the handler is built, so the callback receives that value even if
     * the item later moves in the list.
     */
    public PostCommentAndReplyClickHandler(PostCommentAndReplyAdapter postCommentAndReplyAdapter, int position, PostComment postComment, int selector) {
        this.selector = selector;
        this.adapter = postCommentAndReplyAdapter;
        this.position = position;
        this.comment = postComment;
    }
}
