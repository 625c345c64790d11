/*
 * Backs a chat RecyclerView whose rows are MessageUI objects, and adjacent rows may share one
 * message index. Rows are edited in place and refreshed with targeted notify calls.
 * appendMessageUI merges streamed content into the row for a message index, and text refreshes are
 * throttled through a main-looper Handler. The update and remove methods find rows by id or by
 * index. Selection state lives on each MessageUI and in the fragment's view model. View holders
 * are chosen by message type through an overridable hook or BaseMessageManager, then built by
 * reflection.
 */
package com.quanoto.pet.module.conversation.base

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quanoto.pet.deps.service.model.chats.ContentUI
import com.quanoto.pet.deps.service.model.chats.MessageUI
import com.quanoto.pet.deps.service.model.chats.isReceive
import com.quanoto.pet.deps.service.model.chats.isSend
import com.quanoto.pet.deps.service.model.chats.mergeContentUIs
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.module.conversation.base.viewholder.BaseMessageManager
import com.quanoto.pet.module.conversation.base.viewholder.UnKnownMessageViewHolder
import com.quanoto.pet.module.conversation.base.viewholder.common.BaseMessageViewHolder

abstract class BaseConversationAdapter(
    val fragment: BaseConversationFragment
) : KLBaseAdapter<MessageUI<out ContentUI>, RecyclerView.ViewHolder>() {

    /**
     * The returned list may be read-only. Writers go through getMutableItems, which may replace
     * items with an ArrayList copy, so a list obtained here earlier may no longer be the adapter's
     * list.
     */
    @JvmName("getItemList")
    fun getItems(): List<MessageUI<out ContentUI>> = items

    /**
     * 列表可能是只读的，首次修改时复制为 ArrayList 并写回
     */
    fun getMutableItems(): MutableList<MessageUI<out ContentUI>> =
        (items as? ArrayList<MessageUI<out ContentUI>>) ?: ArrayList(items).also { items = it }

    /**
     * Assigns the contents to the given instance and returns that same object. The cast to List<T>
     * is unchecked.
     */
    private fun <T : ContentUI> copyMessageUIWithNewContents(
        messageUI: MessageUI<T>,
        contents: List<ContentUI>
    ): MessageUI<T> {
        messageUI.contents = contents as List<T>
        return messageUI
    }

    /**
     * 将内容合并到对应序号的消息中，原地修改消息对象
     */
    open fun appendMessageUI(
        messageIndex: Int,
        messageType: Int,
        contentUI: ContentUI,
        notify: Boolean = true
    ) {
        // Matches on the message index field, not the list position. Only the first matching row
        // is changed, and nothing happens if no row matches.
        val existing = this.getItems().firstOrNull { it.index == messageIndex }
        existing?.let {
            val itemIndex = this.getItems().indexOf(it)
            val finalContents = arrayListOf<ContentUI>()
            // A type change drops the old contents and keeps only the new piece. With the same
            // type, mergeContentUIs fills finalContents from the old contents plus the new piece.
            if (it.type != messageType) {
                finalContents.add(contentUI)
            } else {
                mergeContentUIs(it.contents, contentUI, finalContents)
            }
            val list = getMutableItems()
            // getItemViewType reads this type, so after a type change the next refresh binds a
            // holder for the new type.
            it.type = messageType
            copyMessageUIWithNewContents(it, finalContents)
            list[itemIndex] = it
            if (notify) {
                KLLog.d("adapter:-------------appendMessageUI>>  itemIndex: $itemIndex \n${contentUI.toJson()}")
                // Text pieces post a Handler message whose what is the row position, delivered 25
                // ms later. If the handler refreshed that row under 25 ms ago, the pending message
                // is removed first. Example: a refresh at t=100 and a piece at t=110 replace the
                // queued message with one for t=135. A piece at t=200 removes nothing and posts
                // one for t=225.
                if (contentUI.type == "text") {
                    val lastSet = lastUpdateTime[itemIndex] ?: 0L
                    val isDraw = System.currentTimeMillis() - lastSet < 25
                    if (isDraw) {
                        mHandler.removeMessages(itemIndex)
                    }
                    mHandler.sendMessageDelayed(Message.obtain(mHandler, itemIndex), 25)
                } else {
                    notifyItemChanged(itemIndex)
                }
            }
        }
    }

    /**
     * Runs on the main looper. It refreshes the row and records the time that appendMessageUI
     * compares against.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            notifyItemChanged(msg.what)
            lastUpdateTime[msg.what] = System.currentTimeMillis()
            super.handleMessage(msg)
        }
    }

    /**
     * Keyed by row position, so an entry belongs to whichever row holds that position.
     */
    private val lastUpdateTime = hashMapOf<Int, Long>()

    /**
     * 复制模式
     */
    fun copyMode(message: MessageUI<out ContentUI>) {
        // Turns on copyMode for every row, then redraws all rows.
        for (messageUI in getItems()) {
            messageUI.copyMode = true
        }
        notifyItemRangeChanged(0, getItems().size)
    }

    /**
     * 获取代理id
     */
    val agentID: String get() = fragment.viewModel.convObjectId

    /**
     * The message's type field is both the view type and the key for the holder class.
     */
    override fun getItemViewType(
        position: Int,
        list: List<MessageUI<out ContentUI>>
    ): Int = list[position].type


    /**
     * 获取消息ViewHolder类型【自定义，可覆盖】
     */
    open fun getMessageViewHolder(type: Int): Class<out RecyclerView.ViewHolder>? {
        // Returning null makes onCreateViewHolder fall back to BaseMessageManager.
        return null
    }


    fun getSelectedMessages(): List<MessageUI<ContentUI>> {
        val list = ArrayList<MessageUI<ContentUI>>()
        for (messageUI in this.getItems()) {
            if (messageUI.selected) {
                list.add(messageUI as MessageUI<ContentUI>)
            }
        }
        return list
    }

    /**
     * Clears select, copy and selected flags on every row and in the view model, then redraws
     * everything.
     */
    fun normalMode() {
        for (messageUI in getItems()) {
            messageUI.selectMode = false
            messageUI.copyMode = false
            messageUI.selected = false
        }
        fragment.viewModel.selectMode = false
        notifyItemRangeChanged(0, getItems().size)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        try {
            // The subclass hook is asked first, with the view type and agentID.
            val messageViewHolder = getMessageViewHolder(viewType, agentID)
                ?: BaseMessageManager.get.getMessageViewHolder(viewType, agentID)
            // The class needs a public (Context, ViewGroup, BaseConversationFragment) constructor.
            // Any exception here yields an UnKnownMessageViewHolder, which is not passed to
            // hookViewHolder.
            val viewHolder = messageViewHolder.getConstructor(
                Context::class.java,
                ViewGroup::class.java,
                BaseConversationFragment::class.java
            ).newInstance(context, parent, fragment)!!
            hookViewHolder(viewHolder = viewHolder)
            return viewHolder
        } catch (e: Exception) {
            e.printStackTrace()
            e.printStackTrace()
            KLLog.e("viewHolder转换异常--------Exception:${e.message}")
            return UnKnownMessageViewHolder(context, parent, fragment)
        }
    }


    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is BaseMessageViewHolder) {
            holder.onRecycled(holder)
        }
    }

    fun removeMessageUI(
        message: MessageUI<out ContentUI>,
        notify: Boolean = true
    ) {
        // Matched by id. Nothing happens if no row has it.
        val existing = this.getItems().firstOrNull { it.id == message.id }
        existing?.let {
            val itemIndex = getItems().indexOf(it)
            val list = getMutableItems()
            list.removeAt(itemIndex)
            if (notify) {
                notifyItemRemoved(itemIndex)
            }
        }
    }

    fun selectAll() {
        for (messageUI in getItems()) {
            messageUI.selected = true
        }
        notifyItemRangeChanged(0, getItems().size)
    }

    /**
     * 选择模式
     */
    fun selectMode(selectMessage: MessageUI<out ContentUI>?) {
        // Every row is reset to unselected first, so the given message ends up as the only
        // selection. If it is absent, indexOf gives -1 and toggleSelect returns.
        fragment.viewModel.selectMode = true
        for (messageUI in getItems()) {
            messageUI.selectMode = true
            messageUI.selected = false
        }
        notifyItemRangeChanged(0, getItems().size)
        selectMessage?.let { toggleSelect(getItems().indexOf(it)) }
    }

    /**
     * 选择对象消息
     */
    open fun toggleSelect(selectIndex: Int) {
        // Positions out of range are ignored, as are rows that are neither sent nor received.
        if (selectIndex < 0 || selectIndex >= getItems().size) return
        val selectMessage = getItems()[selectIndex]
        if (selectMessage.isSend() || selectMessage.isReceive()) {
            // Every affected row gets the negation of the tapped row's old state, so a group ends
            // in one state.
            val selected = selectMessage.selected
            var sendStart = selectIndex
            var sendEnd = sendStart
            // A sent message may span adjacent rows with one index. The run is walked backward,
            // then forward, and the row after it is flipped too. Example: rows 2 to 4 share index
            // 7 and row 3 is tapped. Rows 3 and 2 flip and sendStart becomes 1. Row 4 flips,
            // sendEnd becomes 5, row 5 flips, and rows 1 to 5 are refreshed.
            if (selectMessage.isSend()) {
                var i = selectIndex
                val rows = getMutableItems()
                val messageUI = getItems()[i]
                messageUI.selected = !selected
                rows[i] = messageUI
                i--
                while (i >= 0) {
                    if (getItems()[i].index == selectMessage.index) {
                        val runRows = getMutableItems()
                        val runMessage = getItems()[i]
                        runMessage.selected = !selected
                        runRows[i] = runMessage
                        i--
                    } else {
                        break
                    }
                }
                // i is the row just before the run, or -1.
                sendStart = i
                var nextIndex = selectIndex + 1
                if (nextIndex >= getItems().size) {
                    // When the sent message is the last row, the run is refreshed here and
                    // nothing follows it.
                    notifyItemRangeChanged(sendStart, selectIndex - sendStart + 1)
                    return
                }
                while (nextIndex < getItems().size) {
                    if (getItems()[nextIndex].index == selectMessage.index) {
                        val runRows = getMutableItems()
                        val runMessage = getItems()[nextIndex]
                        runMessage.selected = !selected
                        runRows[nextIndex] = runMessage
                        nextIndex++
                    } else {
                        break
                    }
                }
                sendEnd = nextIndex
                // If the run reaches the end of the list, no following row exists to flip.
                if (nextIndex >= getItems().size) {
                    notifyItemRangeChanged(sendStart, sendEnd - sendStart)
                    return
                }
                // 同时选中紧随其后的一条消息
                val replyRows = getMutableItems()
                val reply = getItems()[nextIndex]
                reply.selected = !selected
                replyRows[nextIndex] = reply
            }
            // The tapped received row flips together with the run sharing the index of the row
            // above it, unless that row is missing or is also received.
            if (selectMessage.isReceive()) {
                sendStart = selectIndex - 1
                val list = getMutableItems()
                val messageUI = getItems()[sendEnd]
                messageUI.selected = !selected
                list[sendEnd] = messageUI
                if (sendStart < 0) {
                    notifyItemChanged(sendEnd)
                    return
                } else if (getItems()[sendStart].isReceive()) {
                    notifyItemChanged(sendEnd)
                    return
                } else {
                    // offset stops at the row before that run, or at -1.
                    val duplicateIndex = getItems()[sendStart].index
                    var offset = sendStart
                    while (offset >= 0) {
                        if (getItems()[offset].index == duplicateIndex) {
                            val runRows = getMutableItems()
                            val runMessage = getItems()[offset]
                            runMessage.selected = !selected
                            runRows[offset] = runMessage
                            offset--
                        } else {
                            break
                        }
                    }
                    sendStart = offset
                }
            }
            // Refreshes sendStart through sendEnd inclusive.
            notifyItemRangeChanged(sendStart, sendEnd - sendStart + 1)
        }
    }

    /**
     * 更新消息
     */
    open fun updateMessageUI(
        message: MessageUI<out ContentUI>,
        byIndex: Boolean = false,
        notify: Boolean = true
    ) {
        // The new object replaces the first row matching by id, or by message index when byIndex
        // is set.
        if (!byIndex) {
            val existing = this.getItems().firstOrNull { it.id == message.id }
            existing?.let {
                val itemIndex = getItems().indexOf(it)
                KLLog.d("adapter:-------------updateMessageUI>>  itemIndex: $itemIndex \n${message.toJson()}")
                getMutableItems()[itemIndex] = message
                if (notify) {
                    notifyItemChanged(itemIndex)
                }
            }
        } else {
            val existing = this.getItems().firstOrNull { it.index == message.index }
            existing?.let {
                val itemIndex = getItems().indexOf(it)
                getMutableItems()[itemIndex] = message
                if (notify) {
                    notifyItemChanged(itemIndex)
                }
            }
        }
    }


    /**
     * 更新消息
     */
    open fun updateMessageUI(messageIndex: Int = -1, notify: Boolean = true) {
        // Only redraws the first row with that index, for messages changed in place. The default
        // -1 matches only a row whose index is -1.
        val existing = this.getItems().firstOrNull { it.index == messageIndex }
        existing?.let {
            val itemIndex = getItems().indexOf(it)
            if (notify) {
                notifyItemChanged(itemIndex)
            }
        }
    }

    /**
     * 获取消息ViewHolder类型【自定义，可覆盖】
     */
    open fun getMessageViewHolder(
        messageTag: Int,
        agentID: String
    ): Class<out RecyclerView.ViewHolder>? = getMessageViewHolder(messageTag)

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        message: MessageUI<out ContentUI>?
    ) {
        // The holder receives the whole item list. Neither position nor message is passed on.
        if (holder is BaseMessageViewHolder) {
            holder.onBind(getItems())
        }
    }

    /**
     * 初始化Holder
     */
    open fun hookViewHolder(viewHolder: RecyclerView.ViewHolder) {

    }
}
