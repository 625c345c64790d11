/*
 * Helpers over the chat message model. Some test a message's direction or status, and some walk
 * the prev/next chain of MessageUI nodes to find the tail or to copy a flag back toward the head.
 * Others look up a ContentUI in a list by its type string, render markdown or merge a streamed
 * content item into a list. The update functions follow only prev links, so calling them on
 * lastNode() reaches every node of an acyclic chain.
 */
@file:JvmName("MessageTypeKt")

package com.quanoto.pet.deps.service.model.chats

import android.text.Spanned
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.infra.markdown.Markdown
import app.util.AppUtils2

fun MessageUI<out ContentUI>.isLocalReceive(): Boolean {
    return direction == MessageDirection.LocalReceive
}

fun MessageUI<out ContentUI>.isReceive(): Boolean {
    return direction == MessageDirection.Receive
}

fun MessageUI<out ContentUI>.isReceiving(): Boolean {
    return status == MessageStatus.Receiving
}

fun MessageUI<out ContentUI>.isSend(): Boolean {
    return direction == MessageDirection.Send
}

/**
 * Follows next links until one is null, so for a chain A->B->C called on A or B it returns C; a
 * node with no next returns itself.
 */
fun MessageUI<out ContentUI>.lastNode(): MessageUI<ContentUI> {
    var node: MessageUI<out ContentUI> = this
    while (node.next != null) {
        node = node.next!!
    }
    return node as MessageUI<ContentUI>;
}

fun List<ContentUI>.linkContent(): ContentUI? {
    return firstOrNull { it.type == "link" }
}


fun List<ContentUI>.mdSpanContent(): List<Spanned> {
    val content = firstOrNull { it.type == "text" } ?: return emptyList()
    //首次设置
    if (content.contents.isEmpty()) {
        // While the text still holds the replace marker, no spans are rendered and the still-empty
        // list is returned, so rendering is tried again on the next call.
        if (content.text.contains("[](@replace=")) {
            return content.contents
        }
        // The spans are stored on the text item, so later calls return them without rendering
        // again.
        content.contents = Markdown.get.toMarkdownSpanned(content.text)
    }
    return content.contents
}

/**
 * Adds the old items to result, drops the ones the new item supersedes and appends the new item at
 * the end; for any other type, result is left unchanged.
 */
fun mergeContentUIs(contentUIs: List<ContentUI>, newContentUI: ContentUI, result: MutableList<ContentUI>) {
    when (newContentUI.type) {
        "continue_step" -> {
            result.addAll(contentUIs)
            // Only one continue_step item is kept: older ones are dropped in favour of the new
            // one.
            result.removeAll(contentUIs.filter { it.type == "continue_step" })
            result.add(newContentUI)
        }
        "image" -> {
            result.addAll(contentUIs)
            // An image replaces the progress item that shares its id, while other items with that
            // id stay.
            result.removeAll(contentUIs.filter { it.type == "progress" && it.id == newContentUI.id })
            result.add(newContentUI)
        }
        "progress" -> {
            result.addAll(contentUIs)
            // A progress item replaces every item with the same id, whatever that item's type.
            result.removeAll(contentUIs.filter { it.id == newContentUI.id })
            result.add(newContentUI)
        }
        "text" -> {
            // The text is built from the first text item's text and the new chunk, and its
            // markdown is rendered again over the whole combined string.
            val oldText = contentUIs.firstOrNull { it.type == "text" }?.text.orEmpty()
            val newText = AppUtils2.concatStrings(oldText, newContentUI.text)
            val newContent = ContentUI().also {
                it.type = "text"
                it.text = newText
                // questionId and id are copied only when set (positive or non-empty), otherwise
                // the ContentUI defaults stay.
                if (newContentUI.questionId > 0) {
                    it.questionId = newContentUI.questionId
                }
                if (newContentUI.id.isNotEmpty()) {
                    it.id = newContentUI.id
                }
                it.contents = Markdown.get.toMarkdownSpanned(newText)
            }
            KLLog.d("refreshMarkDownView1:------newText:------${newText}  \n newContent.contents ${newContent.contents}")
            result.addAll(contentUIs)
            // This removes every text item in result, including any that were there before the
            // call, so only newContent remains as text.
            result.removeAll { it.type == "text" }
            result.add(newContent)
        }
        else -> {
        }
    }
}

fun List<ContentUI>.rawContent(type: String = "text"): String {
    return firstOrNull { it.type == type }?.text.orEmpty()
}

fun List<ContentUI>.rawErrorMsg(type: String = "text"): String {
    return firstOrNull { it.type == type }?.errorMsg.orEmpty()
}

/**
 * Only the first multimedia item decides: null or empty gives SendText, and a first item of type
 * image gives SendImage.
 */
fun MessageForSend.sendType(): Int {
    val media = multimedia
    return if (media.isNullOrEmpty()) {
        MessageUIType.SendText
    } else if (multimedia?.get(0)?.type == "image") {
        MessageUIType.SendImage
    } else {
        MessageUIType.SendText
    }
}

fun String.toContentUI(type: String = "text"): ContentUI {
    return ContentUI().also {
        it.type = type
        it.text = this
        // A markdown failure leaves markdownSpanned null instead of throwing.
        it.markdownSpanned = try {
            Markdown.get.toMarkdown(this)
        } catch (e: Exception) {
            null
        }
    }
}

fun String.toMessageForSend(
    sendTargetId: String,
    extraOne: String?,
    extraTwo: String?,
): MessageForSend {
    return MessageForSend(sendTargetId, this, extraOne, extraTwo);
}

/**
 * Sets the flag on this node and on every node before it; nodes after it are not changed.
 */
fun MessageUI<out ContentUI>.updateLastLocalReceive(lastReceive: Boolean) {
    var node = this
    node.lastLocalReceive = lastReceive
    while (node.prev != null) {
        node = node.prev!!
        node.lastLocalReceive = lastReceive
    }
}

fun MessageUI<out ContentUI>.updateLastReceive(lastReceive: Boolean) {
    var node = this
    node.lastReceive = lastReceive
    while (node.prev != null) {
        node = node.prev!!
        node.lastReceive = lastReceive
    }
}

fun MessageUI<out ContentUI>.updateLastSend(lastSend: Boolean) {
    var node = this
    node.lastSend = lastSend
    while (node.prev != null) {
        node = node.prev!!
        node.lastSend = lastSend
    }
}

fun MessageUI<out ContentUI>.updateNodeTotal(nodeTotal: Int) {
    var node = this
    node.nodeTotal = nodeTotal
    while (node.prev != null) {
        node = node.prev!!
        node.nodeTotal = nodeTotal
    }
}
