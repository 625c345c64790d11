/*
 * Numbers the states passed in state-change events; ProgressTimerQuery polls only in STATE_START
 * and reports the full duration on STATE_COMPLETE.
 */
package com.quanoto.pet.deps.player

object PlayState {
    const val STATE_IDLE = 0

    const val STATE_INITIALIZED = 1

    const val STATE_PREPARING = 2

    const val STATE_PREPARED = 3

    const val STATE_START = 4

    const val STATE_PAUSE = 5

    const val STATE_COMPLETE = 6

    const val STATE_STOPPING = 7

    const val STATE_STOPPED = 8

    const val STATE_ERROR = 9

    const val STATE_RELEASED = 10
}
