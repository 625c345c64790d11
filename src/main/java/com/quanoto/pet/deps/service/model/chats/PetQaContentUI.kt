/*
 * Question-and-answer content, which adds the question and its creation time as a string.
 */
package com.quanoto.pet.deps.service.model.chats

class PetQaContentUI : ContentUI() {
    var question: String = ""

    var createTime: String = ""

}
