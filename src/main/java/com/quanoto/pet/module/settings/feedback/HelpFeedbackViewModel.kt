/*
 * Builds a feedback request from the typed text, optional phone number, stored user id and app
 * version, and submits it through the user repository. When media has been selected, the media is
 * first uploaded to OSS and the returned URLs are attached. selectedLocalMedias is the shared
 * state, so updateSelectedLocalMedias must run before combinedData for attachments to be included.
 * A loading indicator covers each network step. Success shows a thank-you toast and finishes the
 * screen; an error shows a toast.
 */
package com.quanoto.pet.module.settings.feedback

import androidx.lifecycle.viewModelScope
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.request.FeedbackAttachment
import com.quanoto.pet.deps.service.model.request.RequestFeedback
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.third.oss.OssManager
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData

class HelpFeedbackViewModel : KLBaseViewModel() {

    /**
     * Media the user picked; null or empty means the feedback is sent without attachments.
     */
    val selectedLocalMedias = MutableLiveData<MutableList<LocalMedia>>()

    /**
     * Loading is closed before the result is checked, so it is hidden on every outcome; Result
     * variants other than Success and Error are ignored.
     */
    private fun commitFeedBack(requestFeedback: RequestFeedback) {
        viewModelScope.launch {
            showLoading("提交中...")
            val commitResult = RepositoryFactory.userRepository.feedback(requestFeedback)
            closeLoading()
            when (commitResult) {
                is Result.Success -> {
                    showToast("感谢您的反馈")
                    finish()
                }

                is Result.Error -> {
                    // Falls back to a fixed retry message when the exception carries no message.
                    showToast(commitResult.exception.message ?: "反馈异常，请稍后重试")
                }
                else -> {}
            }
        }
    }

    fun combinedData(inputContent: String, phone: String?) {
        // The user id is null when AccountManager holds no user info.
        val feedback = RequestFeedback(
            AccountManager.getUserInfo()?.userId,
            App._appVersion,
            inputContent
        )

        feedback.phoneNumber = phone

        viewModelScope.launch {
            KLLog.d(
                "selectedLocalMedias:-----${selectedLocalMedias.value.isNullOrEmpty()}\n${
                    selectedLocalMedias.value?.toJson()
                }"
            )

            // The same emptiness check as the log above decides between uploading first and
            // submitting directly.
            if (!selectedLocalMedias.value.isNullOrEmpty()) {
                showLoading("上传中...")
                // Files go under the "user/help" path; the rest of the flow continues inside the
                // upload callback.
                OssManager.uploadLocalMediaToOss(
                    selectedLocalMedias.value!!,
                    "user/help"
                ) { success, ossResults ->
                    KLLog.d("ossResults:-----${ossResults.toJson()}")
                    closeLoading()
                    // A failed upload, or one with no results, still submits the feedback, just
                    // without attachments.
                    if (success && ossResults.isNotEmpty()) {
                        val attachmentList: MutableList<FeedbackAttachment> = ArrayList()
                        ossResults.forEach {
                            // Each result maps to type "video" only when fileType is "mp4"; for
                            // example, a "jpg" result becomes "image".
                            attachmentList.add(
                                FeedbackAttachment(
                                    if (it.fileType == "mp4") "video" else "image",
                                    it.attachmentsUrl
                                )
                            )
                        }
                        feedback.attachments = attachmentList
                    }

                    // Runs on both upload outcomes, so the text is never dropped because of a
                    // media failure.
                    commitFeedBack(feedback)
                }
            } else {
                commitFeedBack(feedback)
            }
        }
    }

    fun updateSelectedLocalMedias(selectedLocalMedias: List<LocalMedia>?) {
        // Copies into a new list, so later changes to the caller's list don't reach this state;
        // passing null clears the selection.
        this.selectedLocalMedias.value = selectedLocalMedias?.toMutableList()
        KLLog.d(
            "selectedLocalMedias:-----${this.selectedLocalMedias.value.isNullOrEmpty()}\n${
                selectedLocalMedias?.toJson()
            }"
        )
    }
}
