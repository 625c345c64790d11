/*
 * Exposes the "from" value saved under KEY_FROM so the fragment can choose whether to show the
 * phone-login link.
 */
package com.quanoto.pet.module.pet.entrance

import androidx.lifecycle.SavedStateHandle
import com.quanoto.pet.infra.base.ui.KLBaseViewModel

class PetBaseInfoEntranceViewModel(savedStateHandle: SavedStateHandle): KLBaseViewModel() {
    companion object{
        const val KEY_FROM ="from"
    }
    /**
     * Read once at construction; it is null when the key is absent.
     */
    val from: Int? = savedStateHandle[KEY_FROM]
}
