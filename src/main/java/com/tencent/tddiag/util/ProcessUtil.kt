/*
 * Holds a process name that must be set before any read.
 */
package com.tencent.tddiag.util

internal object ProcessUtil {
    lateinit var processName: String
}
