/*
 * Declares an internal singleton object that has no members.
 */
package com.tencent.tddiag.util

internal object AlgorithmUtil {
}
