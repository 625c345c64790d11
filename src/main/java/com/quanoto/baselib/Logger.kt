package com.quanoto.baselib

import android.util.Log

object Logger {
    fun formatWithCaller(msg: String): String {
        val elements = Thread.currentThread().stackTrace
        // Index 4 skips the frames of the VM stack call, getStackTrace, this method and the debug or error wrapper,
        // so it points at the code that called debug or error. Calling this from elsewhere shifts
        // the frame.
        val cName = elements[4].fileName
        val mName = elements[4].methodName
        val line = elements[4].lineNumber
        return cName + "#" + mName + "(" + line + ") : " + msg
    }

    fun debug(message: String, tag: String) {
        Log.d(tag, formatWithCaller(message))
    }

    fun error(message: String, tag: String, throwable: Throwable?) {
        if (throwable != null) {
            Log.e(tag, formatWithCaller(message), throwable)
        } else {
            Log.e(tag, formatWithCaller(message))
        }
    }
}
