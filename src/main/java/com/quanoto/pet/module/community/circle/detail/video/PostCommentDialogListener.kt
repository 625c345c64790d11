/*
 * Sets up the comment input dialog once its root view is bound. The hint names the person being
 * answered, the field takes focus, and the keyboard opens shortly afterwards. The send button
 * submits the trimmed text. What gets sent depends on the targets: a reply target sends an answer
 * to that reply, a comment target sends a reply to the comment, and with neither a new top-level
 * comment is added to the post. The edit text itself is passed to the view model along with the
 * text.
 */
package com.quanoto.pet.module.community.circle.detail.video

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.quanoto.pet.R
import com.quanoto.pet.deps.service.model.response.PostComment
import com.quanoto.pet.deps.service.model.response.PostCommentReply
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.widdget.dialog.CommentDialogViewListener

class PostCommentDialogListener(private val reply: PostCommentReply?,private val comment: PostComment?,private val activity: FragmentActivity,private val fragment: PostVideoDetailFragment):CommentDialogViewListener {
    override fun bindView(dialogRootView: View?) {
        if (dialogRootView != null) {
            // The hint prefers the reply's nickname over the comment's. With neither, the layout's
            // own hint stays.
            var editText: EditText = dialogRootView.findViewById(R.id.et_popup_comment)
            if (reply != null) {
                editText.setHint("回复：" + reply!!.replyNickName)
            } else if (comment != null) {
                editText.setHint("回复：" + comment!!.nickName)
            }
            editText.requestFocus()
            // After focus is requested, showing the keyboard is posted on the edit text with a 100
            // ms delay instead of running at once.
            editText.postDelayed(
                { showSoftKeyboard(activity, editText) },
                100
            )
            var view: ImageView = dialogRootView.findViewById(R.id.iv_send)
            // The text is read on each tap, so the send uses whatever is typed at that moment.
            view.clickNoRepeat {
                sendComment(
                    editText,
                    reply,
                    comment,
                    fragment
                )
            }
        }
    }

    companion object {
        private fun showSoftKeyboard(activity: FragmentActivity,mEtCommentContent: EditText) {
            var im: InputMethodManager =
                activity.getSystemService("input_method") as InputMethodManager
            im.showSoftInput(mEtCommentContent, 1)
        }

        private fun sendComment(
            mEtCommentContent: EditText,
            reply: PostCommentReply?,
            comment: PostComment?,
            fragment: PostVideoDetailFragment
        ) {
            // Whitespace-only input is rejected: "  " trims to an empty string and shows a prompt,
            // which says comment (评论) when there is no target and reply (回复) otherwise.
            val trim = mEtCommentContent.text.toString().trim()
            if (trim.length == 0) {
                showToast("请输入${if (reply == null && comment == null) "评论" else "回复"}内容")
                return
            }
            // The order of checks matters: a non-null reply wins over a comment, so passing both
            // sends an answer to the reply.
            if (reply != null) {
                //回复楼层，Id为被回复人的回复id
                fragment.viewModel.addPostBeReply(
                    reply.replyId,
                    reply.replyUserId,
                    reply.commentId,
                    trim,
                    mEtCommentContent
                )
            } else if (comment != null) {
                //评论楼层，Id为评论id
                fragment.viewModel.addPostReply(comment.commentId, trim, mEtCommentContent)
            } else {
                //针对主贴评论，归属主贴id
                fragment.viewModel.addPostComment(trim, mEtCommentContent)
            }

        }
    }

}
