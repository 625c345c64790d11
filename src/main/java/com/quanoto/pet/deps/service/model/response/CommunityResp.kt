/*
 * Turns question-and-answer history records into chat messages for display, keeping the input
 * order. Each non-empty question becomes a sent text message and each non-empty answer becomes a
 * received one.
 */
package com.quanoto.pet.deps.service.model.response

import com.quanoto.pet.deps.service.model.chats.MessageUIType
import com.quanoto.pet.deps.service.model.chats.MessageStatus
import com.quanoto.pet.deps.service.model.chats.MessageDirection
import com.quanoto.pet.deps.service.model.chats.ContentUI
import com.quanoto.pet.deps.service.model.chats.MessageUI
import com.quanoto.pet.deps.service.model.chats.toContentUI
import java.util.UUID

/**
 * Each record gives zero, one or two messages. For example, three records that each have both a
 * question and an answer give six messages, alternating Send and Receive.
 */
fun List<PetQAHistoryMessage>.toMessageUIs(): List<MessageUI<ContentUI>> {
    if (this.isEmpty()) {
        return emptyList()
    }
    val list = mutableListOf<MessageUI<ContentUI>>()
    this.forEach {
        if (it.question.isNotEmpty()) {
            MessageUI<ContentUI>().apply {
                val questionContents = mutableListOf<ContentUI>()
                // Both the question and the answer content carry the record id as questionId,
                // which ties them back to their source record.
                questionContents += it.question.toContentUI().apply {
                    questionId = it.id
                }
                // Every message gets a new random UUID, so converting the same history twice
                // produces different ids.
                id = UUID.randomUUID().toString()
                type = MessageUIType.SendText
                status = MessageStatus.Normal
                contents = questionContents
                direction = MessageDirection.Send
                list += this
            }
        }

        if (it.answer.isNotEmpty()) {
            MessageUI<ContentUI>().apply {
                val answerContents = mutableListOf<ContentUI>()
                answerContents += it.answer.toContentUI().apply {
                    questionId = it.id
                }

                // Only answer messages set index to the record id. Question messages leave it at
                // its default.
                index = it.id
                id = UUID.randomUUID().toString()
                type = MessageUIType.ReceiveText
                status = MessageStatus.Normal
                contents = answerContents
                direction = MessageDirection.Receive
                list += this
            }
        }
    }
    return list
}
