/*
 * Turns chat content items and module questions into PetQaContentUI lists, keeping the same order
 * and count as the input.
 */
package com.quanoto.pet.deps.service.model.chats

import com.quanoto.pet.deps.service.model.response.PetModuleQuestion

fun List<ContentUI>.toPetQaContentUIs(): List<PetQaContentUI> {
    val data = map {
        // Items that are already PetQaContentUI are reused as they are. Other items get a new
        // object with only id, type, text, fileName and contents copied, so their other fields are
        // not carried over.
        if (it is PetQaContentUI) {
            it
        } else {
            val qa = PetQaContentUI()
            qa.id = it.id
            qa.type = it.type
            qa.text = it.text
            qa.fileName = it.fileName
            qa.contents = it.contents
            qa
        }
    }
    return data
}

/**
 * Each question becomes a new item holding only its question text and creation time.
 */
fun List<PetModuleQuestion>.toQaContentUIs(): List<PetQaContentUI> {
    val data = map { ques ->
        PetQaContentUI().also {
            it.question = ques.question
            it.createTime = ques.createTime
        }
    }
    return data
}
