/*
 * Holds the personal data screen's state as one immutable value, with button visibility,
 * in-progress operation flags and an optional error; defaults leave every flag false and no error.
 */
package com.quanoto.pet.ui.module.user.person

data class PersonalDataUiState(
    val fromInit: Int = 0,
    val showInitButtons: Boolean = false,
    val showModifyButtons: Boolean = false,
    val isUpdating: Boolean = false,
    val isUploadingAvatar: Boolean = false,
    val isGeneratingNick: Boolean = false,
    val error: String? = null
)
