/*
 * Compares dotted version strings segment by segment as integers, treating missing segments as 0.
 */
package com.quanoto.pet.infra.common.utils

/** 版本号比较。 */
object VersionUtils {
    /**
     * 按 "." 分段逐段比较数字：v1 新返回 1，相同返回 0，旧返回 -1；非数字段按 0 算。
     */
    @JvmStatic
    fun compareVersion(v1: String?, v2: String?): Int {
        val a = (v1 ?: "").split(".").map { it.trim().toIntOrNull() ?: 0 }
        val b = (v2 ?: "").split(".").map { it.trim().toIntOrNull() ?: 0 }
        // Example: "1.2.10" against "1.2.9" returns 1 at the third segment, and "1.2" against
        // "1.2.0" returns 0.
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            if (x != y) return if (x > y) 1 else -1
        }
        return 0
    }
}
