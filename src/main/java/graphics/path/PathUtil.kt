/*
 * Drives a Compose PathBuilder: the start functions create a builder and move to a point, and the
 * others append lines, curves and close commands to a builder the caller passes in. Those
 * returning nodes give the builder's whole node list, every earlier command included, so one
 * builder can be started, extended and closed in turn. The file also holds an arity check and Log
 * helpers.
 */
@file:Suppress("DEPRECATION_ERROR")

package graphics.path

import android.util.Log
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import kotlin.jvm.internal.FunctionImpl

internal object PathUtil {

    // region primitive
    /** new path starting at the given point */
    fun startPath( posX: Float, posY: Float): PathBuilder {
        val pathBuilder = PathBuilder().apply { moveTo(posX,posY) }
        return pathBuilder
    }

    /** new path: move, then a relative line */
    fun startLinePath(
        moveX: Float,
        moveY: Float,
        deltaX: Float,
        deltaY: Float
    ): PathBuilder {
        val pathBuilder = PathBuilder().apply {
            moveTo(moveX, moveY)
            lineToRelative(deltaX, deltaY)
        }
        return pathBuilder
    }

    /** new path: move, then an absolute line */
    fun startLineTo(
        moveX: Float,
        moveY: Float,
        deltaX: Float,
        deltaY: Float
    ): PathBuilder {
        val pathBuilder = PathBuilder().apply {
            moveTo(moveX, moveY)
            // Despite their names, deltaX and deltaY are the absolute end point here.
            lineTo(deltaX, deltaY)
        }
        return pathBuilder
    }

    /** move, then relative horizontal and vertical lines */
    fun moveHorizontalVertical(pathBuilder: PathBuilder, moveX: Float, moveY: Float, deltaX: Float, deltaY: Float){
        pathBuilder.moveTo(moveX, moveY)
        pathBuilder.horizontalLineToRelative(deltaX)
        pathBuilder.verticalLineToRelative(deltaY)
    }

    /** -------------------------
     *  return: pathBuilder.nodes  */

    fun linePathClose(pathBuilder: PathBuilder, deltaX: Float, deltaY: Float, closeX: Float, closeY: Float): List<PathNode> {
        return pathBuilder.run {
            lineTo(deltaX, deltaY)
            lineTo(closeX, closeY)
            close()
            nodes
        }
    }

    fun closedLinePath(pathBuilder: PathBuilder, deltaX: Float, deltaY: Float, closeX: Float, closeY: Float): List<PathNode> {
        // Like linePathClose, but both offsets are relative: from (0,0), offsets (4,0) then (0,3)
        // give corners (4,0) and (4,3).
        return pathBuilder.run {
            lineToRelative(deltaX, deltaY)
            lineToRelative(closeX, closeY)
            close()
            nodes
        }
    }

    fun reflectiveCurveClose(pathBuilder: PathBuilder, x1: Float, y1: Float, cpx: Float, cpy: Float): List<PathNode> {
        return pathBuilder.run {
            // As in SVG's s command, the first pair offsets the second control point and the last
            // pair the end point.
            reflectiveCurveToRelative(x1, y1, cpx, cpy)
            close()
            nodes
        }
    }

    fun lineVerticalClose(pathBuilder: PathBuilder, deltaX: Float, deltaY: Float, closeX: Float){
        pathBuilder.lineTo(deltaX, deltaY)
        // closeX is used as a vertical offset, not an x value.
        pathBuilder.verticalLineToRelative(closeX)
        pathBuilder.close()
    }
    // endregion
}

fun createArityError(function: FunctionImpl, arity: Int): UnsupportedOperationException {
    // On a match, a new exception is returned unthrown. Expecting 2 with actual 3 throws, with a
    // message ending "expected: 2, actual: 3".
    if (function.arity != arity) {
        val errorMessage = buildString {
            append("Wrong function arity, expected: ")
            append(arity)
            append(", actual: ")
            append(function.arity)
        }
        throw IllegalStateException(errorMessage)
    }
    return UnsupportedOperationException()
}

internal fun PathUtil.logException(e: Exception, msg: StringBuilder, tag: String) {
    // Changes the caller's builder, so reusing it accumulates messages.
    msg.append(e.message)
    Log.e(tag, msg.toString())
}

internal fun PathUtil.logExceptionWithPrefix(
    msg: String,
    e: Exception,
    tag: String
) {
    // Appends the exception's toString, not just its message, to a fresh builder.
    Log.e(tag, StringBuilder(msg).append(e).toString())
}

internal fun PathUtil.logExceptionWithBuilder(e: Exception, builder: StringBuilder, tag: String) {
    builder.append(e.message)
    Log.e(tag, builder.toString())
}

fun StringBuilder.appendAndLog(message: String, tag: String) {
    append(message)
    // Logs everything the builder holds so far, not only the new message.
    Log.d(tag, this.toString())
}
