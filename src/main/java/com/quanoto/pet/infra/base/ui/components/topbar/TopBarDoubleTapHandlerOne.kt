/*
 * Pointer input handler that watches taps on the top bar and forwards a double tap to the view
 * model's doubleClick callback, ignoring where the tap landed.
 */
package com.quanoto.pet.infra.base.ui.components.topbar

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class TopBarDoubleTapHandlerOne(private val viewModel: TopBarViewModel) :
    PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onDoubleTap = ::handleDoubleTap)
    }

    /**
     * If doubleClick is null nothing happens; no other tap callbacks are registered.
     */
    private fun handleDoubleTap(offset: Offset) {
        viewModel.doubleClick?.invoke()
    }
}
