/*
 * Reads the page URL, title and "more" flag that CommonWebActivity.start put in the intent, using
 * the same key constants.
 */
package com.quanoto.pet.infra.base.ui.webview.ui

import androidx.lifecycle.SavedStateHandle
import com.quanoto.pet.infra.base.ui.KLBaseViewModel

class WebViewModel(savedStateHandle: SavedStateHandle) : KLBaseViewModel() {
    var mShowUrl: String? = savedStateHandle[WEB_URL]

    var mTitle: String? = savedStateHandle[WEB_TITLE]

    /**
     * A missing key reads as false, so a plain launch never shows the extra action.
     */
    val mIsAddRightMore: Boolean = savedStateHandle.get<Boolean?>(WEB_ADD_RIGHT_MORE) ?: false

    companion object {
        const val TAG = "WebViewModel"

        val FILE_CHOOSE_RESULT_CODE: Int =  0x1435

        val FILE_CHOOSE_RESULT_CODE_FOR_21: Int =  0x1436
        const val WEB_URL = "web_url"
        const val WEB_TITLE = "web_title"
        const val WEB_ADD_RIGHT_MORE = "web_isAddRightMore"
    }
}
