/*
 * Implements the comment adapter's click interface, receiving the tapped Comment for both like
 * taps and comment taps.
 */
package com.quanoto.pet.ui.module.community.ui

import com.quanoto.pet.ui.module.community.adapter.CommentAdapter
import com.quanoto.pet.ui.module.community.model.Comment

class CommentClickListener : CommentAdapter.OnCommentClickListener {
    override fun onLikeClick(comment: Comment) {
    }
    override fun onCommentClick(comment: Comment) {
    }
}
