/*
 * A closed, parcelable set of socket events: connected, disconnected, a received text message, or
 * a failure carrying its Throwable.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class SocketMessageEvent : Parcelable {
    @Parcelize
    object Connected : SocketMessageEvent()

    @Parcelize
    object Disconnected : SocketMessageEvent()

    @Parcelize
    data class MessageReceived(val message: String) : SocketMessageEvent() {
        /**
         * Produces the same text as the generated data-class toString.
         */
        override fun toString(): String {
            return "MessageReceived(message=$message)"
        }

    }

    @Parcelize
    data class ErrorOccurred(val error: Throwable) : SocketMessageEvent()
}
