/*
 * Holds playback controller values as Compose state so that composables reading them recompose
 * when any one is set.
 */
package com.quanoto.pet.deps.player.view

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class ControllerViewModel {
    var playing by mutableStateOf(false)
    var duration by mutableStateOf(0)
    var currentPosition by mutableStateOf(0f)
    var fullScreen by mutableStateOf(false)
}
