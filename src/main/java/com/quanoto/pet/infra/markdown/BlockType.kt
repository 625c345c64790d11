/*
 * String keys for three block kinds: code, table and text.
 */
package com.quanoto.pet.infra.markdown

object BlockType {
    const val Code: String = "code"
    const val Table: String = "table"
    const val Text: String = "text"
}
