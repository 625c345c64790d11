/*
 * Message node for question-and-answer content, which adds a module id.
 */
package com.quanoto.pet.deps.service.model.chats

class PetQaConversationUI : MessageUI<PetQaContentUI>() {
    var moduleId = 0

}
