/*
 * Runs a pet Q&A conversation screen on top of the base conversation view model. At construction
 * it reads a module from saved-state JSON and derives the module id, the conversation object id
 * and the conversation id from it. History paging, starter questions and recommended questions all
 * need that module id and do nothing without it. When history page 1 loads, or a streamed answer
 * finishes with a question, related questions are fetched and appended as a receive-side message.
 * Analytics events record send results, and evaluation calls report their outcome as a Boolean.
 */
package com.quanoto.pet.module.community.qa

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.chats.StreamErrorData
import com.quanoto.pet.deps.service.model.Resource
import com.quanoto.pet.deps.service.model.chats.MessageUIType
import com.quanoto.pet.deps.service.model.chats.MessageDirection
import com.quanoto.pet.deps.service.model.chats.PetQaContentUI
import com.quanoto.pet.deps.service.model.chats.PetQaConversationUI
import com.quanoto.pet.deps.service.model.response.DataList
import com.quanoto.pet.deps.service.model.response.PetModuleQuestion
import com.quanoto.pet.deps.service.model.response.PetQAHistoryMessage
import com.quanoto.pet.deps.service.model.response.PetQAModule
import com.quanoto.pet.deps.service.repository.RepositoryFactory
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.utils.Json
import com.quanoto.pet.infra.common.utils.TimeUtils
import com.quanoto.pet.module.conversation.base.BaseConversationViewModel
import com.quanoto.pet.module.conversation.base.viewholder.common.originalContent
import com.quanoto.pet.sdk.umeng.UmengInitHelper
import java.util.UUID
import kotlinx.coroutines.launch

class PetQaConversationViewModel(savedStateHandle: SavedStateHandle) :
    BaseConversationViewModel(savedStateHandle) {

    /**
     * Read once at construction; when it is null the init block sets nothing and the module id
     * stays null.
     */
    val mModuleJson: String? = savedStateHandle.get<String>(KEY_MODULE_JSON)
    val qaModule = MutableLiveData<PetQAModule>()
    val qaQuestions: MutableLiveData<List<PetModuleQuestion>> = MutableLiveData()

    /**
     * Set by refreshMessages: false when the history total is zero, otherwise taken from the
     * response's hasNext.
     */
    var historyHasMore = true
    val historyMessages: MutableLiveData<Resource<DataList<PetQAHistoryMessage>>> =
        MutableLiveData()

    var mModuleId: Int? = null
    var recommendQuestions : PetQaConversationUI? = null

    companion object {
        const val KEY_MODULE_JSON = "KEY_MODULE_JSON"
    }

    /**
     * If the JSON is missing or parses to null, mModuleId stays null and every fetch method below
     * returns without a request. The conversation id joins user id and module id, e.g. user "u1"
     * with module 7 gives "u1_7"; without user info the prefix becomes "null".
     */
    init {
        mModuleJson?.let {
            Json.fromJson(it, PetQAModule::class.java)
        }?.run {
            qaModule.value = this
            qaModule.value?.let {
                mModuleId = it.id
                convObjectId = it.id.toString()
                currentConvId = "${AccountManager.getUserInfo()?.userId}_${it.id}"
            }
        }
    }

    /**
     * 获取更多问题(推荐问题)
     * @param question 上个问题
     */
    private fun getMoreQuestions(index: Int, question: String) {
        // Without a module id no recommendation request is made.
        mModuleId?.let { moduleId ->
            viewModelScope.launch {
                val result = RepositoryFactory.communityRepository.petRelatedQuestions(question)
                if (result is Result.Success) {
                    val questionsUI = PetQaConversationUI().apply {
                        id = UUID.randomUUID().toString()
                        // Position comes from the caller: index + 2 after a finished answer, or
                        // the history row count on page 1.
                        this.index = index
                        // 宠物问答消息类型
                        type = MessageUIType.ReceiveQuestion
                        this.moduleId = mModuleId ?: 0
                        // 接收方向
                        direction = MessageDirection.Receive
                        // Each returned question string becomes one content item stamped with the
                        // current time in the default format.
                        contents = result.data.map { question ->
                            PetQaContentUI().apply {
                                this.question = question
                                this.createTime = TimeUtils.getNowString(TimeUtils.getDefaultFormat())
                            }
                        }
                    }
                    messageUIListener.addMessageUIs(listOf(questionsUI))
                } else if (result is Result.Error) {
                    // On error only a toast is shown and no message is added to the list.
                    showKLToast(result.exception.message)
                }
            }
        }
    }


    fun addSendMessageResultUmengEvent(isSuccess: Int = 1, error: String? = null) {
        val prop = HashMap<String, Any>()
        prop["is_success"] = isSuccess
        // Any title outside these eight, including a null module or title, is reported as
        // "beginner_pet".
        val text = when (qaModule.value?.title) {
            "新手养宠" -> "beginner_pet"
            "常见问题" -> "common_problem"
            "疫苗宝典" -> "vaccine_handbook"
            "绝育决策" -> "sterilization_decisions"
            "驱虫指南" -> "deworming_guidelines"
            "营养大师" -> "nutrition_guru"
            "宠物饮食" -> "diet_pets"
            "疾病咨询" -> "disease_counseling"
            else -> "beginner_pet"
        }
        prop["counseling_function"] = text
        // error_message is only attached on failure; successful sends carry just is_success and
        // counseling_function.
        if (error != null) {
            // sensitive_words=不支持的敏感词
            // request_out=请求超过限制数
            // failure_parse 解析失败
            prop["error_message"] = error
        }
        UmengInitHelper.onEvent(
            App.getContext(),
            "community_counseling_results",
            prop,
        )
    }

    /**
     * Base error handling runs first, then a failure event is logged: code "0" maps to
     * sensitive_words, "1" to request_out, and any other code to failure_parse.
     */
    override fun errorMessageUI(index: Int, error: StreamErrorData) {
        super.errorMessageUI(index, error)
        addSendMessageResultUmengEvent(
            isSuccess = 0,
            error = when (error.code) {
                "0" -> "sensitive_words"
                "1" -> "request_out"
                else -> "failure_parse"
            },
        )
    }

    /**
     * Recommendations and the success event happen only when a sent message exists and the answer
     * has a question. They are placed two slots after the answer, e.g. an answer at index 4 gets
     * its recommendations at 6.
     */
    override fun finishMessageUI(index: Int, haveQuestion: Boolean) {
        super.finishMessageUI(index, haveQuestion)
        val lastMsg = findLastSendMessage()
        if (lastMsg != null && haveQuestion) {
            getMoreQuestions(index + 2, lastMsg.originalContent())
            addSendMessageResultUmengEvent()
        }
    }

    /**
     * 评价机器人回复
     */
    suspend fun petQAEvaluate(questionId: Int, evaluate: Int): Boolean {
        // Loading closes before the result is checked, so it closes on both outcomes; anything
        // other than Success returns false, with a toast only for Error.
        showLoading("操作中...")
        val result = RepositoryFactory.communityRepository.petQAEvaluate(questionId, evaluate)
        closeLoading()
        return if (result is Result.Success) {
            true
        } else {
            if (result is Result.Error) {
                showKLToast(result.exception.message)
            }
            false
        }
    }

    /**
     * Same flow as petQAEvaluate, but a successful call also shows a thank-you toast.
     */
    suspend fun petQAEvaluateReason(questionId: Int, evaluate: String): Boolean {
        showLoading("操作中...")
        val result = RepositoryFactory.communityRepository.petQAEvaluateReason(questionId, evaluate)
        closeLoading()
        return if (result is Result.Success) {
            showKLToast("感谢您的反馈!")
            true
        } else {
            if (result is Result.Error) {
                showKLToast(result.exception.message)
            }
            false
        }
    }

    fun refreshMessages(page: Int = 1) {
        if (mModuleId != null) {
            viewModelScope.launch {
                // Requests five history items per page; missing user or pet ids are sent as empty
                // strings.
                val result = RepositoryFactory.communityRepository.petQaHistoryMessages(
                    AccountManager.getUserInfo()?.userId ?: "",
                    AccountManager.getUserInfo()?.petId ?: "",
                    mModuleId!!,
                    page,
                    5,
                )
                if (result is Result.Success) {
                    historyMessages.value = Resource.success(result.data.copy(page))
                    // An empty history loads the starter questions instead and turns off further
                    // paging.
                    if (result.data.total == 0) {
                        // 无数据。获取首屏问题
                        refreshQAQuestions()
                        // 已加载全部数据，不允许上拉继续加载
                        historyHasMore = false
                    } else {
                        historyHasMore = result.data.hasNext
                        // 第一页时，根据最后一条历史问题获取推荐问题
                        if (page == 1) {
                            // Only on the first page, the last row's question seeds the
                            // recommendations, placed at the row count, e.g. five rows give index
                            // 5.
                            result.data.rows?.takeIf { it.isNotEmpty() }?.let {
                                getMoreQuestions(it.size, it.last().question)
                            }
                        }
                    }
                } else if (result is Result.Error) {
                    showKLToast(result.exception.message)
                    historyMessages.value = Resource.error(result.exception)
                }
            }
        }
    }

    fun refreshQAQuestions() {
        mModuleId?.let { moduleId ->
            showLoading()
            viewModelScope.launch {
                val result = RepositoryFactory.communityRepository.petQAQuestions(
                    moduleId,
                    AccountManager.getUserInfo()?.petId ?: "",
                )
                closeLoading()
                if (result is Result.Success) {
                    // Starter questions are published separately from the message list, for
                    // observers of qaQuestions.
                    qaQuestions.value = result.data
                } else if(result is Result.Error) {
                    showKLToast(result.exception.message)
                }
            }
        }
    }
}
