/*
 * Search helpers on List that scan forward or backward from a start index and return the first
 * match's index or element, with -1 or null for no match.
 */
package com.quanoto.pet.infra.common.utils

inline fun <T> List<T>.findIndexFromReverse(index: Int = size - 1, predicate: (T) -> Boolean): Int {
    // An index of -1, which is also an empty list's default, returns at once.
    if (index == -1) return -1
    for (i in index downTo 0) {
        val t = this[i]
        if (predicate(t)) {
            return i
        }
    }
    return -1
}

inline fun <T> List<T>.findIndex(index: Int = 0, predicate: (T) -> Boolean): Int {
    if (index == -1) return -1
    val size = this.size
    for (i in index until size) {
        val t = this[i]
        if (predicate(t)) {
            return i
        }
    }
    return -1
}

inline fun <T> List<T>.findFromReverse(index: Int = size - 1, predicate: (T) -> Boolean): T? {
    if (index == -1) return null
    for (i in index downTo 0) {
        val t = this[i]
        if (predicate(t)) {
            return t
        }
    }
    return null
}
