/*
 * Runs a pet Q&A chat screen on top of a shared conversation fragment. It inflates a view binding
 * and wires the back, input, send and pull-to-refresh controls, then observes view-model streams
 * to fill the message list. History is paged: currentPage goes from 0 to 1 before the first load
 * and rises on each pull while more history exists. It drops back by one when a page fails. Each
 * page is inserted at the top of the list. Rating an answer and sending a dislike reason each run
 * in a coroutine and redraw the message only when the view model reports success.
 */
package com.quanoto.pet.module.community.qa

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.gyf.immersionbar.ImmersionBar
import com.quanoto.pet.R
import com.quanoto.pet.bean.setting.QuanoToConstants
import com.quanoto.pet.databinding.FragmentPetQaConversationBinding
import com.quanoto.pet.deps.service.model.Resource
import com.quanoto.pet.deps.service.model.chats.MessageUIType
import com.quanoto.pet.deps.service.model.chats.MessageDirection
import com.quanoto.pet.deps.service.model.chats.ContentUI
import com.quanoto.pet.deps.service.model.chats.EvaluateType
import com.quanoto.pet.deps.service.model.chats.MessageUI
import com.quanoto.pet.deps.service.model.chats.PetQaConversationUI
import com.quanoto.pet.deps.service.model.chats.toQaContentUIs
import com.quanoto.pet.deps.service.model.response.toMessageUIs
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.fragmentScope
import com.quanoto.pet.infra.common.kts.gone
import com.quanoto.pet.infra.common.kts.onAfterTextChanged
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.infra.common.utils.KeyboardUtils
import com.quanoto.pet.infra.common.utils.NetWorkUtils
import com.quanoto.pet.infra.storage.sp.AppSp
import com.quanoto.pet.module.conversation.base.BaseConversationAdapter
import com.quanoto.pet.module.conversation.base.BaseConversationFragment
import kotlinx.coroutines.launch
import java.util.UUID

class PetQaConversationFragment : BaseConversationFragment() {
    private var _binding: FragmentPetQaConversationBinding? = null
    /**
     * Non-null view of _binding; it can be read only after onCreateView has set it, and reading it
     * while _binding is null throws.
     */
    private val binding: FragmentPetQaConversationBinding get() = _binding!!
    /**
     * Last history page requested; 0 means none yet, so the first request is page 1, and subData
     * treats page 1 as a fresh load.
     */
    private var currentPage = 0

    private fun immersionBar() {
        activity
    }

    override val viewModel: PetQaConversationViewModel by viewModels()
    override val childAdapter: BaseConversationAdapter by lazy { PetQaConversationAdapter(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPetQaConversationBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The list, adapter and observers are set up before the first refreshMessages call, and the
     * counter is raised first so that call asks for page 1.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        immersionBar()
        initView()
        subData()
        initListener()
        currentPage++
        viewModel.refreshMessages(currentPage)
    }

    @SuppressLint("SetTextI18n")
    private fun initListener() {
        binding.ivBack.clickNoRepeat { activity?.finish() }

        // Shows the counter and send area only while there is text, e.g. 12 characters display
        // "12/100"; the 100 is only displayed here, not enforced.
        binding.etInput.onAfterTextChanged {
            if (it?.isNotEmpty() == true) {
                binding.llInputRight.visible()
                binding.tvCount.text = "${it.length}/100"
            } else {
                binding.llInputRight.gone()
            }
        }

        binding.ivSend.clickNoRepeat {
            val content = binding.etInput.text.toString()
            if (content.isNotEmpty()) {
                // Offline sends log a failure with code 0 and reason "network_error", show a toast
                // and stop, leaving the typed text in the box.
                if (!NetWorkUtils.isNetworkAvailable(App.context)) {
                    viewModel.addSendMessageResultUmengEvent(0, "network_error")
                    showToast(App.context.getString(R.string.network_unavailable))
                    return@clickNoRepeat
                }
                // While a reply is still being generated the typed text and keyboard are left as
                // they are, but the send below still happens in both cases.
                if (!viewModel.isGenerating) {
                    binding.etInput.text?.clear()
                    KeyboardUtils.hideSoftInput(binding.ivSend)
                }
                // 如果最后一条消息是引导问题，则不显示
                val lastMessage = getLastMessageUI(true) as? MessageUI<ContentUI>
                if (lastMessage?.type == MessageUIType.ReceiveQuestion) {
                    removeMessageUI(lastMessage)
                }
                sendTextMessage(content)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Pushes the title bar down by the status bar height, or by 0 when the fragment has no
        // activity.
        val layoutParams = (binding.clTitle.layoutParams as ViewGroup.MarginLayoutParams).also {
            it.setMargins(0, activity?.let { host -> ImmersionBar.getStatusBarHeight(host) } ?: 0, 0, 0)
        }
        binding.clTitle.layoutParams = layoutParams

        // A pull loads the next older page only while historyHasMore is true; otherwise it just
        // stops the refresh indicator.
        binding.refreshLayout.setOnRefreshListener {
            if (viewModel.historyHasMore) {
                viewModel.refreshMessages(++currentPage)
            } else {
                binding.refreshLayout.finishRefresh()
            }
        }
        binding.rvQuestionChat.run {
            adapter = this@PetQaConversationFragment.adapter
            // 禁用 RecyclerView 的更新动画
            if (itemAnimator is SimpleItemAnimator) {
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
        }
        viewModel.init(this@PetQaConversationFragment)
        //首次弹出免责声明
        if (!AppSp.petQaProtocolAgreed && App._channel == "huawei" && QuanoToConstants.huaweiReviewState()) {
            // Reached only while the agreement flag is unset, the channel is "huawei" and
            // huaweiReviewState() returns true.
            showReminderDialog()
        }
    }

    /**
     * Disagree closes the hosting activity; Noted stores the agreement in AppSp, so the check in
     * initView skips the dialog afterwards.
     */
    private fun showReminderDialog() {
        activity?.run {
            KLAlertDialog.Builder(this)
                .setTitle(getString(R.string.kindly_reminder))
                .setMessage(getString(R.string.dialog_qa_pet_default_tips))
                .apply {
                    addButton(getString(R.string.dialog_disagree), onClick = {
                        it.dismiss()
                        this@run.finish()
                    })
                    addButton(getString(R.string.dialog_noted), onClick = {
                        it.dismiss()
                        AppSp.petQaProtocolAgreed = true
                    })
                }
                .build()
                .show()
        }
    }

    private fun subData() {
        viewModel.historyMessages.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> {

                }

                is Resource.Data -> {
                    // An empty or null page turns pull-to-refresh off for this screen; the
                    // indicator is still stopped below.
                    if (resource.value.rows.isNullOrEmpty()) {
                        binding.refreshLayout.setEnableRefresh(false)
                    } else {
                        // Page 1 is a fresh load, so any messages already in the adapter are
                        // dropped before the page is inserted.
                        if (currentPage == 1) {
                            // 初始化会话列表
                            adapter.clear()
                        }

                        val list = resource.value.rows!!.toMessageUIs()
                        if (list.isNotEmpty()) {
                            // Inserting at position 0 places each older page above the messages
                            // already shown.
                            addMessageUIs(list, 0)
                        }
                        if (!resource.value.hasNext) {
                            binding.refreshLayout.setEnableRefresh(false)
                        }
                    }
                    // Runs for every Data result, empty or not, so the refresh indicator never
                    // stays spinning after a page arrives.
                    binding.refreshLayout.finishRefresh()
                }

                is Resource.Error -> {
                    // Rolls back the page counter so the next pull retries the same page, e.g. a
                    // failed page 3 leaves currentPage at 2, and the next pull asks for page 3
                    // again.
                    currentPage--
                    binding.refreshLayout.finishRefresh()
                }

                is Resource.NoData -> {}
            }
        }
        viewModel.qaModule.observe(viewLifecycleOwner) { qaModule ->
            binding.tvTitle.text = qaModule.title
            val uiData = PetQaConversationUI().apply {
                id = UUID.randomUUID().toString()
                index = 0
                moduleId = qaModule.id
                type = 0
                direction = MessageDirection.Receive
            }
        }
        // Recommended questions become one received message of type 1 that takes its module id
        // from the first question. Null or empty lists are ignored.
        viewModel.qaQuestions.observe(viewLifecycleOwner) { list ->
            if (list.isNullOrEmpty()) return@observe
            val uiData = PetQaConversationUI().apply {
                id = UUID.randomUUID().toString()
                index = 0
                type = 1
                moduleId = list[0].moduleId
                direction = MessageDirection.Receive
                contents = list.toQaContentUIs()
            }
            // recommendQuestions records whether that message already exists: the first delivery
            // adds it, and later deliveries update it in place instead of adding a duplicate.
            if (viewModel.recommendQuestions == null) {
                addMessageUIs(listOf(uiData))
            } else {
                updateMessageUI(uiData)
            }
            viewModel.recommendQuestions = uiData
        }
    }

    /**
     * Removes the last received message only when its type is 1 and its index is above 1, e.g.
     * index 2 is removed while index 0 or 1 is kept.
     */
    fun checkLastGuideAndRemove() {
        (viewModel.findLastReceiveMessage())?.let {
            if (it.type == 1 && it.index > 1) {
                removeMessageUI(it)
            }
        }
    }

    /**
     * Gives the base conversation fragment the list it scrolls and updates.
     */
    override fun recyclerView(): RecyclerView = binding.rvQuestionChat

    //问答评价
    fun onQAEvaluate(messageUI: MessageUI<out ContentUI>, type: Int) {
        (messageUI as MessageUI<ContentUI>).also {
            // Rates the content at nodeIndex by its questionId. On success it stores the rating
            // and sets feedbackShowState to 1 for DISLIKE and to 0 for any other type; on failure
            // nothing changes.
            fragmentScope.launch {
                val contentUI = it.contents[it.nodeIndex]
                val success = viewModel.petQAEvaluate(contentUI.questionId, type)
                if (success) {
                    it.contents[it.nodeIndex].also { content ->
                        content.evaluate = type
                        content.feedbackShowState = if (type == EvaluateType.DISLIKE) 1 else 0
                    }
                    adapter.updateMessageUI(it, false)
                }
            }
        }

    }

    fun petQAEvaluateReason(messageUI: MessageUI<out ContentUI>, dislikeReason: String) {
        (messageUI as MessageUI<ContentUI>).also {
            // Sends a dislike reason for the content at nodeIndex; only on success is
            // feedbackShowState reset to 0 and the message redrawn.
            fragmentScope.launch {
                val contentUI = it.contents[it.nodeIndex]
                val success =
                    viewModel.petQAEvaluateReason(contentUI.questionId, dislikeReason)
                if (success) {
                    messageUI.contents[messageUI.nodeIndex].feedbackShowState = 0
                    adapter.updateMessageUI(
                        it,
                        false
                    )
                }
            }
        }
    }

}
