/*
 * Carries ids, raw X/Y coordinates, and an optional agentID, index and extra map.
 */
package com.quanoto.pet.infra.markdown.linkx

data class PopLinkData(
  val ids: List<String>,
  val rawX: Float,
  val rawY: Float,
  val agentID: String? = null,
  val index: Int = 0,
  val extra: Map<String, Any>? = null
)
