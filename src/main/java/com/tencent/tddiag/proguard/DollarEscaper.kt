/*
 * Turns any value, null included, into text with each $ backslash-prefixed.
 */
package com.tencent.tddiag.proguard

object DollarEscaper : (Any?) -> String {
  override fun invoke(obj: Any?) = "$obj".replace("$", "\\$")
}
