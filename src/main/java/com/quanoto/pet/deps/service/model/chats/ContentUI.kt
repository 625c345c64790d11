/*
 * Mutable base model for one chat content item, holding its text, rendered spans, error and rating
 * state.
 */
package com.quanoto.pet.deps.service.model.chats

import android.text.Spanned

open class ContentUI {

    var id: String = ""
    var type: String = ""
    var text = ""
    var errorMsg = ""
    var questionId = -1
    var fileName: String = ""
    var feedbackShowState: Int = -1 //负反馈展示状态
    /**
     * Holds EvaluateType codes.
     */
    var evaluate: Int = EvaluateType.NORMAL //点赞状态 0 未点赞 1 点赞 2 点踩
    /**
     * Starts empty, so code that reads it gets an empty list and not null.
     */
    var contents: List<Spanned> = emptyList()
    var isBadRequest = false

    var markdownSpanned: Spanned? = null

}
