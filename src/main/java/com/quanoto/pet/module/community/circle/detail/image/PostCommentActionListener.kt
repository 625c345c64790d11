/*
 * Acts on a choice from a comment operation dialog by matching the chosen label against the copy,
 * delete and report strings. A present reply takes priority over the comment for copy and delete,
 * while delete and report are passed on to the fragment's view model and report dialog.
 */
package com.quanoto.pet.module.community.circle.detail.image

import androidx.fragment.app.FragmentActivity
import com.quanoto.pet.R
import com.quanoto.pet.deps.service.model.response.PostComment
import com.quanoto.pet.deps.service.model.response.PostCommentReply
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.kts.copyToClipboard
import com.quanoto.pet.widdget.dialog.OperationChoiceListener

internal class PostCommentActionListener(
    private val activity: FragmentActivity,
    private val reply: PostCommentReply?,
    private val comment: PostComment?,
    private val fragment: PostImageDetailFragment
) : OperationChoiceListener {
    override fun choiceResult(i: Int, operationStr: String) {
        // The labels are compared as strings, so a label matching none of the three resources does
        // nothing.
        when (operationStr) {
            activity.getString(R.string.copy) -> {
                // Falls back to the comment text when the reply or its content is null, and the
                // success toast is shown in either case.
                reply?.replyContent?.copyToClipboard() ?: comment?.commentContent?.copyToClipboard()
                showToast(activity.getString(R.string.copy_success))
            }

            activity.getString(R.string.dialog_delete) -> {
                if (reply != null) {
                    fragment.viewModel.deletePostReply(reply.commentId, reply.replyId)
                } else if (comment != null) {
                    fragment.viewModel.deletePostComment(comment.commentId)
                }
            }

            activity.getString(R.string.dialog_report) -> {
                fragment.showReportReasonDialog(comment, reply)
            }
        }
    }
}
