/*
 * Base fragment for a chat screen that mirrors a view model's message list into a RecyclerView
 * adapter and keeps the list following the newest message. Subclasses supply the view model, the
 * adapter, the RecyclerView and an optional SwipeRefreshLayout. onViewCreated copies childAdapter
 * into adapter, then wires pull-to-refresh, the refreshEnabled observer, and the scroll, touch and
 * keyboard listeners. Each list change from the message listener runs hookNotifyAdapter, then one
 * adapter call, then hookAfterNotifyAdapter, which scrolls down only while inBottom is true.
 * Dragging clears inBottom, coming to rest at the end sets it, and scrollToBottom forces it; menu,
 * copy and selection code share textSelectPosition and selectedText.
 */
package com.quanoto.pet.module.conversation.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.annotation.CallSuper
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quanoto.pet.R
import com.quanoto.pet.deps.service.model.chats.MessageUIType
import com.quanoto.pet.deps.service.model.chats.MessageDirection
import com.quanoto.pet.deps.service.model.chats.ContentUI
import com.quanoto.pet.deps.service.model.chats.MessageForSend
import com.quanoto.pet.deps.service.model.chats.MessageUI
import com.quanoto.pet.deps.service.model.chats.linkContent
import com.quanoto.pet.deps.service.model.chats.rawContent
import com.quanoto.pet.infra.base.ui.KLBaseFragment
import com.quanoto.pet.infra.base.ui.loadmore.RecyclerViewScrollBottomListener
import com.quanoto.pet.infra.base.ui.webview.ui.CommonWebActivity
import com.quanoto.pet.infra.common.kts.copyToClipboard
import com.quanoto.pet.infra.common.kts.getFragmentScope
import com.quanoto.pet.infra.common.kts.replaceImages
import com.quanoto.pet.infra.common.kts.replaceLinkx
import com.quanoto.pet.infra.common.kts.scrollToBottom
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.common.utils.KeyboardUtils
import com.quanoto.pet.infra.common.utils.dp2px
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.infra.markdown.data.RichImageBox
import com.quanoto.pet.infra.markdown.data.RichVideo
import com.quanoto.pet.module.conversation.base.viewholder.common.BaseMessageViewHolder
import com.quanoto.pet.module.conversation.tooltip.MenuItem
import com.quanoto.pet.module.conversation.tooltip.MenuItemType
import com.quanoto.pet.module.conversation.tooltip.MenuTooltips
import com.quanoto.pet.module.conversation.tooltip.OnMenuItemClickListener
import com.quanoto.pet.module.conversation.tooltip.getMenuItems
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
abstract class BaseConversationFragment : KLBaseFragment(), OnMessageUIListener, OnMenuItemClickListener {
    abstract override val viewModel: BaseConversationViewModel
    /**
     * Read once in onViewCreated into adapter; since adapter is lateinit, any message callback
     * that arrives before onViewCreated throws UninitializedPropertyAccessException.
     */
    abstract val childAdapter: BaseConversationAdapter
    lateinit var adapter: BaseConversationAdapter
    lateinit var menuTooltips: MenuTooltips
    /**
     * -1 means no row has active text selection, and resetSelectableText then does nothing.
     */
    var textSelectPosition = -1
    /**
     * Source for the CopySep action; onMenuDismiss sets it to null, so a later CopySep copies
     * nothing and shows no toast.
     */
    var selectedText: String? = ""
    /**
     * True while the list should follow new content to the bottom.
     */
    var inBottom: Boolean = true

    init {
        // Built at construction, before any view exists, so it is usable as soon as rows can be
        // long-pressed.
        menuTooltips = MenuTooltips(this)
    }

    override fun onDestroy() {
        activity?.let {
            // Paired with registerSoftInputChangedListener in initBaseListener.
            KeyboardUtils.unregisterSoftInputChangedListener(it.window)
        }
        super.onDestroy()
    }

    @CallSuper
    open fun onRecyclerViewTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    /**
     * A null result skips pull-to-refresh setup, the refreshEnabled observer and the refresh
     * toggling in clearMessageUI.
     */
    open fun swipeRefreshLayout(): SwipeRefreshLayout? {
        return null
    }

    /**
     * A null result skips all scroll, touch and auto-scroll behaviour, since every use goes
     * through a safe call.
     */
    open fun recyclerView(): RecyclerView? {
        return null
    }

    private fun initBaseListener() {
        recyclerView()?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // A user drag means the list should stop following the bottom, and any open
                // selection is cleared.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    resetSelectableText()
                    inBottom = false
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 空闲状态
                    // canScrollVertically(1) is false only at the end, so settling at the last row
                    // resumes following.
                    inBottom = !recyclerView.canScrollVertically(1)
                    if (!recyclerView.canScrollVertically(-1)) { // 滚动到顶部
                        // Resting at the very top asks for older messages.
                        viewModel.tryLoadMoreMessages()
                    }
                }
            }
        })
        // A second trigger for loading older messages when onTop reports state 2 with threshold 1,
        // so tryLoadMoreMessages can be called from both listeners for one reach of the top.
        recyclerView()?.addOnScrollListener(object : RecyclerViewScrollBottomListener() {
            override fun onTop(state: Int) {
                if (state == 2) {
                    viewModel.tryLoadMoreMessages()
                }
            }
        }.apply {
            loadingTriggerThreshold = 1
        })
        recyclerView()?.let {
            initRecycleViewTouchEvent(it)
        }
        activity?.let {
            KeyboardUtils.registerSoftInputChangedListener(it) { height ->

                KLLog.d("DecorViewInvisibleHeight:-------$height")
                // Heights above 10 are treated as the keyboard being shown; the 100 ms delay lets
                // the layout resize first, and the scroll still happens only while streamOutput is
                // true.
                if (height > 10) {
                    getFragmentScope().launch {
                        delay(100)
                        internalScrollToBottom()
                    }
                }

            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initRecycleViewTouchEvent(recyclerView: RecyclerView) {
        val gestureDetector = GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                // Returning false consumes nothing, so taps and scrolls still reach the
                // RecyclerView.
                override fun onDown(e: MotionEvent): Boolean {
                    // 按下时
                    resetSelectableText()
                    return false
                }

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    // 单击时
                    resetSelectableText()
                    return false
                }
            }
        )
        // The gesture detector sees every event for its selection reset, but its return value is
        // ignored; only onRecyclerViewTouchEvent decides consumption.
        recyclerView.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            onRecyclerViewTouchEvent(event)
        }
    }

    private fun initSwipeRefreshLayout() {
        swipeRefreshLayout()?.apply {
            // The refresh spinner travels from 70 dp to 95 dp, converted to pixels.
            val start = dp2px(70)
            val end = dp2px(95)
            setProgressViewOffset(false, start, end)
            setOnRefreshListener {
                onRefresh()
            }
        }
    }

    /**
     * After 500 ms every row is rebound and refresh is reset; resetRefreshStatus defaults enabled
     * to false, so pull-to-refresh is turned off after one use.
     */
    open fun onRefresh() {
        getFragmentScope().launch {
            delay(500)
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
            resetRefreshStatus()
        }
    }

    /**
     * 滚动到底部
     * @param force 强制滚动到底部
     * @param isDelay 是否需要延迟，需要延迟的话是滚动到最后的底部，不延迟可能底部不是最最底部
     */
    open fun scrollToBottom(force: Boolean = false, isDelay: Boolean = true) {
        // With the delay, inBottom is set only when the coroutine runs, so a drag within those 100
        // ms can be overridden.
        if (isDelay) {
            getFragmentScope().launch {
                delay(100)
                inBottom = true
                internalScrollToBottom(force)
            }
        } else {
            inBottom = true
            internalScrollToBottom(force)
        }

    }

    fun internalScrollToBottom(force: Boolean = false) {
        KLLog.d("adapter:-------------internalScrollToBottom>>  滚动到底部  force:${force} streamOutput:${viewModel.streamOutput} ")
        // A non-forced scroll happens only while the view model is streaming output; force
        // bypasses that.
        if (force || viewModel.streamOutput) {
            recyclerView()?.scrollToBottom()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: adapter must be assigned before listeners are added, because their
        // callbacks use it.
        viewModel.pageResumed = true
        adapter = childAdapter
        initSwipeRefreshLayout()
        subscribeUI()
        initBaseListener()
    }

    private fun subscribeUI() {
        // The observer is registered only when a refresh layout exists.
        if (swipeRefreshLayout() != null) {
            viewModel.refreshEnabled.observe(viewLifecycleOwner) {
                swipeRefreshLayout()?.isEnabled = it
            }
        }
    }


    override fun addMessageUIs(messageUIs: List<MessageUI<out ContentUI>>) {
        hookNotifyAdapter()
        KLLog.d("adapter:-------------addMessageUIs messageUIs>> ${messageUIs.toJson()}")
        adapter.addAll(messageUIs)
        hookAfterNotifyAdapter()
    }


    open fun hookNotifyAdapter() {

    }

    /**
     * Auto-scroll after a change happens only while the user is at the bottom, and
     * internalScrollToBottom still needs streamOutput.
     */
    open fun hookAfterNotifyAdapter() {
        if (inBottom) {
            internalScrollToBottom()
        }
    }

    override fun appendMessageUI(position: Int, count: Int, contentUI: ContentUI) {
        hookNotifyAdapter()
        adapter.appendMessageUI(position, count, contentUI)
        hookAfterNotifyAdapter()
    }

    override fun clearMessageUI() {
        if (swipeRefreshLayout() != null) {
            // Clearing the list also disables pull-to-refresh through the observer.
            viewModel.refreshEnabled.value = false
        }
        hookNotifyAdapter()
        adapter.clear()
        hookAfterNotifyAdapter()
    }

    open fun onImageClick(url: String, view: View, saveImage: Boolean = true, caption: String? = null, captionLink: String? = null) {

    }

    open fun onImageClick(messageUI: MessageUI<out ContentUI>, view: View, model: Map<String, Any?>? = null) {


    }

    /**
     * Default returns the message unchanged; subclasses can alter it before it is sent.
     */
    override fun hookMessageForSend(messageForSend: MessageForSend, messageUI: MessageUI<out ContentUI>?): MessageForSend {
        return messageForSend
    }


    open fun imageLoadingTip() : String? {
        return null
    }
    open fun imageLoadingFailTip() : String? {
        return null
    }

    open fun onImageBoxClick(view: View, index: Int, loading: Boolean, richImages: List<RichImageBox>) {
    }

    open fun onVideoBoxClick(index: Int, loading: Boolean, richVideos: List<RichVideo>) {
    }

    open fun onVideoClick(index: Int, richVideo: RichVideo) {
    }


    override fun onPageReady() {

    }

    fun resetRefreshStatus(enabled: Boolean = false) {
        swipeRefreshLayout()?.isRefreshing = false
        // Writes only on change, so observers are not woken by an equal value.
        if (viewModel.refreshEnabled.value != enabled) {
            viewModel.refreshEnabled.value = enabled
        }
    }


    open fun onCopyClick(messageUI: MessageUI<out ContentUI>) {
        // Copies the raw text after replaceImages and then replaceLinkx are applied, then shows
        // the copy-success toast.
        messageUI.contents.rawContent().replaceImages().replaceLinkx().copyToClipboard()
        viewModel.showKLToast(getString(R.string.copy_success))
    }

    open fun onCopySepClick(messageUI: MessageUI<out ContentUI>) {
        // Copies only the selected part; a null selection yields neither copy nor toast.
        selectedText?.replaceLinkx()?.let {
            it.copyToClipboard()
            viewModel.showKLToast(getString(R.string.copy_success))
        }
    }

    open fun hideKeyboard() {
        activity?.let {
            KeyboardUtils.hideSoftInput(it)
        }
    }

    open fun sendTextMessage(text: String) {
        // Scrolls first with force and no delay, setting inBottom so the sent message's updates
        // keep following, then sends and hides the keyboard.
        scrollToBottom(true, false)
        viewModel.sendTextMessage(text)
        hideKeyboard()
    }

    open fun onItemClick(messageUI: MessageUI<out ContentUI>) {
        // Only SendLinkText rows react, opening their link text in the web activity; other types
        // ignore clicks.
        if (messageUI.type == MessageUIType.SendLinkText) {
            messageUI.contents.linkContent()?.let {
                context?.let { it1 -> CommonWebActivity.start(it1, it.text) }
            }
        }
    }

    open fun onItemLongClick(messageUI: MessageUI<out ContentUI>, view: View, event: MotionEvent?) {
        // Menu items come from the message and the pressed view; event gives the touch point when
        // present.
        menuTooltips.show(view = view, messageUI = messageUI, items = messageUI.getMenuItems(view), event = event)
    }

    override fun onMenuItemClick(item: MenuItem, messageUI: MessageUI<out ContentUI>) {
        // Any open selection is cleared before the action runs; unlisted item types do nothing
        // else.
        resetSelectableText()
        when (item.type) {
            MenuItemType.Copy -> {
                onCopyClick(messageUI)
            }

            MenuItemType.CopySep -> {

                onCopySepClick(messageUI)
            }

            else -> {}
        }
    }

    override fun onMenuDismiss() {
        selectedText = null
        resetSelectableText()
    }

    override fun updateMessageUI(messageUI: MessageUI<out ContentUI>, shouldNotify: Boolean) {
        hookNotifyAdapter()
        adapter.updateMessageUI(messageUI, notify = shouldNotify)
        hookAfterNotifyAdapter()
    }

    override fun updateMessageUIByIndex(index: Int) {
        hookNotifyAdapter()
        adapter.updateMessageUI(index)
        hookAfterNotifyAdapter()
    }

    override fun removeMessageUI(messageUI: MessageUI<out ContentUI>) {
        hookNotifyAdapter()
        adapter.removeMessageUI(messageUI)
        hookAfterNotifyAdapter()
    }

    /**
     * isFromServer wins over hasNoToastInfo; for example, with rows at index 0, 3 (Send) and 4
     * (Receive), isFromServer gives the index-4 row, and hasNoToastInfo alone also gives index 4.
     */
    override fun getLastMessageUI(hasNoToastInfo : Boolean, isFromServer: Boolean): MessageUI<ContentUI>? {
        val items = adapter.items
        return if (isFromServer) {
            items.lastOrNull { contentUI -> contentUI.index > 0 && contentUI.direction == MessageDirection.Receive } as MessageUI<ContentUI>?
        } else if (hasNoToastInfo) {
            items.lastOrNull { contentUI -> contentUI.index > 0 } as MessageUI<ContentUI>?
        } else {
            // With neither flag set this returns the last item, and null on an empty list.
            items.lastOrNull() as MessageUI<ContentUI>?
        }
    }



    /**
     * Matches MessageUI.index, not adapter position; when several rows share an index, last picks
     * the final one and otherwise the first.
     */
    override fun getMessageUI(index: Int, last: Boolean): MessageUI<ContentUI>? {
        return if (last) {
            adapter.items.lastOrNull { contentUI -> contentUI.index == index } as MessageUI<ContentUI>?
        } else {
            adapter.items.firstOrNull { contentUI -> contentUI.index == index } as MessageUI<ContentUI>?
        }
    }

    override fun getMessageUIs(): List<MessageUI<ContentUI>> {
        // The cast returns the adapter's own items list, not a copy.
        return adapter.items as List<MessageUI<ContentUI>>
    }

    override fun getLastSendMessageUI(): MessageUI<ContentUI>? {
        return adapter.items.lastOrNull { contentUI -> contentUI.direction == MessageDirection.Send } as MessageUI<ContentUI>?
    }

    /**
     * The whole list is replaced, then a delayed, unforced scroll follows, which moves only while
     * streaming.
     */
    override fun onMessageUI(messageUIs: List<MessageUI<out ContentUI>>) {
        hookNotifyAdapter()
        adapter.submitList(messageUIs)
        hookAfterNotifyAdapter()
        scrollToBottom()
    }

    override fun onStartConversation() {
        // The explicit super qualifier picks OnMessageUIListener's default implementation.
        super<OnMessageUIListener>.onStartConversation()
    }

    override fun updateUseStatus(canUse: Boolean) {
        super.updateUseStatus(canUse)
    }

    open fun copyCodeToClipboard(codes: String) {
        codes.copyToClipboard()
        viewModel.showKLToast(getString(R.string.copy_success))
    }

    open fun toggleSelectMessage(messageUI: MessageUI<out ContentUI>, index: Int) {
        // Selection is toggled by the given index only.
        adapter.toggleSelect(index)
    }

    fun resetSelectableText() {
        // Only the one tracked row is reset; if its view holder is off screen or not a
        // BaseMessageViewHolder, nothing happens.
        if (textSelectPosition != -1) {
            recyclerView()?.findViewHolderForAdapterPosition(textSelectPosition)?.let {
                if (it is BaseMessageViewHolder ) {
                    it.resetSelectableText()
                }
            }
        }
    }

    /**
     * Inserts at the given adapter position instead of appending, with the same hook order as
     * other updates.
     */
    override fun addMessageUIs(messageUIs: List<MessageUI<out ContentUI>>, position: Int) {
        hookNotifyAdapter()
        adapter.addAll(position, messageUIs)
        hookAfterNotifyAdapter()
    }

}
