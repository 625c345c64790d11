/*
 * Handles the option picked from an operation menu for one comment or one reply, matching the
 * picked label against the localized copy, delete and report strings. When both a reply and a
 * comment are given, the reply takes priority for copy and delete, while the report option hands
 * both to the fragment.
 */
package com.quanoto.pet.module.community.circle.detail.video

import androidx.fragment.app.FragmentActivity
import com.quanoto.pet.R
import com.quanoto.pet.deps.service.model.response.PostComment
import com.quanoto.pet.deps.service.model.response.PostCommentReply
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.kts.copyToClipboard
import com.quanoto.pet.widdget.dialog.OperationChoiceListener

class CommentOrReplyActionListener(private val activity: FragmentActivity,private val reply: PostCommentReply?,private val comment: PostComment?,
private val fragment: PostVideoDetailFragment): OperationChoiceListener {
    override fun choiceResult(position: Int, operationStr: String) {
        // Options are matched by label text, not by position, so the menu must show labels built
        // from these same string resources.
        if (operationStr == activity?.getString(R.string.copy)) {
            //复制
            if (reply != null) {
                reply?.replyContent?.copyToClipboard()
            } else {
                if (comment != null) {
                    comment?.commentContent?.copyToClipboard()
                }
            }
            showToast(activity?.getString(R.string.copy_success))
        } else if (operationStr == activity?.getString(R.string.dialog_delete)) {
            //删除
            if (reply != null) {
                //回复列表的内容
                fragment.viewModel.deletePostReply(reply!!.commentId, reply!!.replyId)
            } else {
                // Deletion goes through the fragment's view model: a reply needs its parent
                // comment id plus its own reply id, a comment only its own id.
                if (comment != null) {
                    //评论列表的内容
                    fragment.viewModel.deletePostComment(comment!!.commentId)
                }
            }
        } else if (operationStr == activity?.getString(R.string.dialog_report)) {
            // Both values are forwarded unchanged, nulls included.
            fragment.showReportReasonDialog(comment, reply)
        }
    }

}
