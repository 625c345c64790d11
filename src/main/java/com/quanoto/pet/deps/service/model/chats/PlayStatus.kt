/*
 * Int codes for playback states, from Normal (0) to Loading (4).
 */
package com.quanoto.pet.deps.service.model.chats

object PlayStatus {
    const val Normal = 0
    const val Playing = 1
    const val Paused = 2
    const val Stopped = 3
    const val Loading = 4
}
