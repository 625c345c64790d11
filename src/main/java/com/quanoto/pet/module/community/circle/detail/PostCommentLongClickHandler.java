/*
 * Shares one long-click listener between the comment adapter and the reply adapter. The adapter
 * and item are stored under common types and cast back in onLongClick, so the selector must match
 * what was passed in or the cast throws ClassCastException.
 */
package com.quanoto.pet.module.community.circle.detail;

import android.view.View;

import com.quanoto.pet.deps.service.model.response.PostComment;
import com.quanoto.pet.deps.service.model.response.PostCommentReply;
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter;

public final class PostCommentLongClickHandler implements View.OnLongClickListener {
    // 0 forwards to the comment adapter, anything else to the reply adapter.
    public final int selector;
    public final KLBaseAdapter adapter;
    public final int position;
    public final Object item;

    @Override
    public final boolean onLongClick(View view) {
        switch (this.selector) {
            case 0: {
                return PostCommentAndReplyAdapter.onCommentLongClick((PostCommentAndReplyAdapter) this.adapter, this.position, (PostComment) this.item, view);
            }
        }
        // Non-zero selectors need a PostReplyAdapter and a PostCommentReply, and the result is the
        // adapter method's consumed flag.
        return PostReplyAdapter.onReplyLongClick((PostReplyAdapter) this.adapter, this.position, (PostCommentReply) this.item, view);
    }

    public PostCommentLongClickHandler(KLBaseAdapter kLBaseAdapter, int position, Object item, int selector) {
        this.selector = selector;
        this.adapter = kLBaseAdapter;
        this.position = position;
        this.item = item;
    }
}
