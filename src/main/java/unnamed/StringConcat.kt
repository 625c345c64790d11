package unnamed

/**
 * 字符串拼接：按顺序连接各段，null 段按 "null" 写出（与字符串模板相同）。
 */
object StringConcat {
    /**
     * JvmStatic lets Java call StringConcat.concat directly; with no parts the result is an empty
     * string.
     */
    @JvmStatic
    fun concat(vararg parts: String?): String = parts.joinToString("")
}
