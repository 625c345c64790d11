/*
 * Holds a top-level main with an empty body, in JVM class MarkdownKt.
 */
@file:JvmName("MarkdownKt")

package com.quanoto.pet.infra.markdown

fun main() {
}
