/*
 * Packs many one-argument callbacks into one function class: each instance holds a case number and
 * two bound values, and invoke casts those values and its own argument to the types that case
 * expects, then forwards them to a helper reached through the owning class. The helper's return
 * value is passed back unchanged. The three fields are read-only and fixed at construction, so an
 * instance can be invoked any number of times. The case number and the stored values must agree in
 * type, because nothing checks them until invoke runs.
 */
package com.quanoto.pet.db

import android.content.Context
import android.text.Editable
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quanoto.pet.bean.chat.MediaObj
import com.quanoto.pet.databinding.ActivityChatBinding
import com.quanoto.pet.databinding.FragmentAddPetTempBinding
import com.quanoto.pet.databinding.FragmentCommunityEntranceBinding
import com.quanoto.pet.databinding.FragmentCustomTakePhotoBinding
import com.quanoto.pet.databinding.FragmentPetInfoEditBinding
import com.quanoto.pet.databinding.FragmentPetQaConversationBinding
import com.quanoto.pet.databinding.FragmentUserHomePageBinding
import com.quanoto.pet.deps.service.model.response.PetCirclePostDetail
import com.quanoto.pet.deps.service.model.response.PostComment
import com.quanoto.pet.deps.service.model.response.PostCommentReply
import com.quanoto.pet.deps.service.model.response.UserFollowOrFans
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog
import com.quanoto.pet.infra.base.ui.webview.ui.CommonWebFragment
import com.quanoto.pet.infra.markdown.DescExtras
import com.quanoto.pet.infra.markdown.MarkdownView
import com.quanoto.pet.module.community.circle.detail.PostCommentAndReplyAdapter
import com.quanoto.pet.module.community.circle.detail.PostReplyAdapter
import com.quanoto.pet.module.community.circle.detail.image.PostImageDetailFragment
import com.quanoto.pet.module.community.circle.detail.video.PostVideoDetailFragment
import com.quanoto.pet.module.community.circle.detail.video.PostVideosAdapter
import com.quanoto.pet.module.community.circle.push.PushPostFragment
import com.quanoto.pet.module.community.entrance.CommunityEntranceFragment
import com.quanoto.pet.module.community.qa.PetQaConversationFragment
import com.quanoto.pet.module.pet.edit.EditPetInfoFragment
import com.quanoto.pet.module.pet.temp.AddPetTempFragment
import com.quanoto.pet.module.photo.take.CustomTakePhotoFragment
import com.quanoto.pet.module.settings.debug.DebugViewModel
import com.quanoto.pet.module.user.fans.UserFansFragment
import com.quanoto.pet.module.user.follow.UserFollowFragment
import com.quanoto.pet.module.user.home.UserHomePageFragment
import com.quanoto.pet.ui.module.chat.ChatActivity
import com.quanoto.pet.ui.module.chat.ChatAdapter
import com.quanoto.pet.ui.module.chat.ChatAdapterMediaClick
import com.quanoto.pet.ui.module.chat.ChatViewModel2
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

// One-argument callback with two bound values, dispatched by caseIndex.
class BoundCallback(
    val caseIndex: Int,
    val target: Any?,
    val argument: Any?
) : (Any?) -> Any? {
    /**
     * Re-reads caseIndex on every call. A bound value or argument of the wrong type throws
     * ClassCastException at this point, not when the instance is built.
     */
    override fun invoke(p1: Any?): Any? {
        // Any caseIndex outside 0..22, negatives included, falls through to the final branch. That
        // branch expects target to be a Ref.ObjectRef and argument to be a ChatViewModel2.
        when (caseIndex) {
            // The single argument arrives as a coroutine Continuation, so the DAO's batch delete
            // is driven as a coroutine step. The list of items to delete is the bound argument.
            0 -> return MessageItemDao_Impl.runBatchDelete(
                target as MessageItemDao_Impl,
                argument as List<*>,
                p1 as Continuation<*>
            )

            1 -> return CommonWebFragment.onSaveConfirmed(
                target as CommonWebFragment,
                argument as String,
                p1 as KLAlertDialog
            )

            // The owner of the helper is not always the first bound value. Here target is a
            // Context and the MarkdownView comes second, and cases 12 to 15 and 22 also put the
            // owner second.
            2 -> return MarkdownView.dispatchImageSourceClick(
                target as Context,
                argument as MarkdownView,
                p1 as DescExtras
            )

            3 -> return PostCommentAndReplyAdapter.onAvatarClicked(
                target as PostCommentAndReplyAdapter,
                argument as PostComment,
                p1 as View
            )

            4 -> return PostReplyAdapter.handleReplyUserClick(
                target as PostReplyAdapter,
                argument as PostCommentReply,
                p1 as View
            )

            // Cases 5 and 7 bind the BottomSheetDialog as argument, so the helper receives the
            // sheet together with the View that was clicked in it.
            5 -> return PostImageDetailFragment.onShareWechatClick(
                target as PostImageDetailFragment,
                argument as BottomSheetDialog,
                p1 as View
            )

            6 -> return PostVideoDetailFragment.onDialogConfirmed(
                target as PostVideoDetailFragment,
                argument as String,
                p1 as KLAlertDialog
            )

            7 -> return PostVideoDetailFragment.onShareOptionClick(
                target as PostVideoDetailFragment,
                argument as BottomSheetDialog,
                p1 as View
            )

            8 -> return PostVideosAdapter.openUserHomePage(
                target as PostVideosAdapter,
                argument as PetCirclePostDetail,
                p1 as View
            )

            // The bound argument is a Compose MutableState holder, which is shared with whatever
            // composition created it. The dialog reaches the helper as the call argument.
            9 -> return PushPostFragment.addCustomTopic(
                target as PushPostFragment,
                argument as MutableState<*>,
                p1 as KLAlertDialog
            )

            10 -> return CommunityEntranceFragment.onQaMoreClick(
                target as CommunityEntranceFragment,
                argument as FragmentCommunityEntranceBinding,
                p1 as View
            )

            // p1 is unboxed to a non-null Boolean, so invoking this case with null throws instead
            // of reaching the helper.
            11 -> return CommunityEntranceFragment.onImprovePetInfoResult(
                target as CommunityEntranceFragment,
                argument as String,
                p1 as Boolean
            )

            // The binding comes first and the fragment second, the reverse of the layout in cases
            // 10 and 16. Keep this order when creating instances for case 12.
            12 -> return PetQaConversationFragment.onSendClicked(
                target as FragmentPetQaConversationBinding,
                argument as PetQaConversationFragment,
                p1 as View
            )

            // Cases 13, 15 and 21 receive the Editable from a text-change event, alongside the
            // view binding and its screen.
            13 -> return EditPetInfoFragment.onNickTextChanged(
                target as FragmentPetInfoEditBinding,
                argument as EditPetInfoFragment,
                p1 as Editable
            )

            14 -> return EditPetInfoFragment.onSaveSuccessConfirmed(
                target as FragmentActivity,
                argument as EditPetInfoFragment,
                p1 as KLAlertDialog
            )

            15 -> return AddPetTempFragment.onNickChanged(
                target as FragmentAddPetTempBinding,
                argument as AddPetTempFragment,
                p1 as Editable
            )

            16 -> return CustomTakePhotoFragment.onConfirmClick(
                target as CustomTakePhotoFragment,
                argument as FragmentCustomTakePhotoBinding,
                p1 as View
            )

            17 -> return DebugViewModel.confirmSwitchEnv(
                target as DebugViewModel,
                argument as Context,
                p1 as KLAlertDialog
            )

            18 -> return UserFansFragment.onFansDialogConfirmed(
                target as UserFansFragment,
                argument as UserFollowOrFans,
                p1 as KLAlertDialog
            )

            19 -> return UserFollowFragment.onFollowDialogConfirmed(
                target as UserFollowFragment,
                argument as UserFollowOrFans,
                p1 as KLAlertDialog
            )

            20 -> return UserHomePageFragment.previewAvatar(
                target as UserHomePageFragment,
                argument as FragmentUserHomePageBinding,
                p1 as View
            )

            21 -> return ChatActivity.onInputTextChanged(
                target as ChatActivity,
                argument as ActivityChatBinding,
                p1 as Editable
            )

            // The clicked media object is bound as target and the adapter as argument, so one
            // instance exists per media item.
            22 -> return ChatAdapterMediaClick.onMediaClicked(
                target as MediaObj,
                argument as ChatAdapter,
                p1 as View
            )

            else -> return ChatViewModel2.addMediaMessageFromPath(
                target as Ref.ObjectRef<*>,
                argument as ChatViewModel2,
                p1 as String
            )
        }
    }
}
