/*
 * Holds the web screen's settings, each read once at construction from the SavedStateHandle under
 * the companion's keys. WebActivity.start supplies url, title, titleBar and offline.
 */
package com.quanoto.pet.webview.ui

import androidx.lifecycle.SavedStateHandle
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import com.quanoto.pet.infra.common.kts.notNull

class WebViewModel(savedStateHandle: SavedStateHandle) : KLBaseViewModel() {

    companion object {
        const val TAG = "WebViewModel"

        const val KEY_AUTH = "auth"
        const val KEY_SAFE = "safe"
        const val KEY_TITLE_BAR = "titleBar"
        const val KEY_DARK_MODE = "darkMode"
        const val KEY_OFFLINE = "offline" //离线资源
        const val KEY_TITLE_BAR_COLOR = "titleBarColor"
        const val KEY_AGENT_ID = "keyAgentId"
        const val KEY_AGENT_JSON = "agentJson"
        const val KEY_APP_ID = "appID"
        const val KEY_IMAGE_PREVIEW = "imagePreview"
        const val KEY_URL = "url"
        const val KEY_IS_THIRD_WEBSITE = "isThirdWebsite"
        const val KEY_IS_OPEN_AGENT_PREVIEW = "isOpenAgentPreview"
        const val KEY_ICON_URL = "iconUrl"
    }

    /**
     * The property type is non-null String, so notNull always yields a String, even when the key
     * is absent.
     */
    val url: String = savedStateHandle.get<String>(KEY_URL).notNull()

    val title: String = savedStateHandle.get<String>("fragment_title").notNull()

    //是否具有标题栏
    val titleBar: Boolean = savedStateHandle[KEY_TITLE_BAR] ?: true

}
