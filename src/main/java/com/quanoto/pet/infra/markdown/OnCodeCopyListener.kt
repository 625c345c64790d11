/*
 * Declared as a fun interface, so Kotlin callers can pass a lambda that receives the code.
 */
package com.quanoto.pet.infra.markdown

/** 代码块“复制”按钮点击：回调代码文本。 */
fun interface OnCodeCopyListener {
    fun onCopy(code: String)
}
