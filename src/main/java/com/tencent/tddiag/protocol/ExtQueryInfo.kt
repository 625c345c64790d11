/*
 * Builds a query entry whose fields are cut at construction to UTF-8 byte limits: 128 for key and
 * source, and 512 for extra info and jump URL, which stay null when not given.
 */
package com.tencent.tddiag.protocol

import com.google.gson.annotations.SerializedName
import com.tencent.tddiag.util.RequestUtil

internal class ExtQueryInfo(
    queryKey: String,
    source: String,
    extInfo: String? = null,
    jumpUrl: String? = null
) {
    @SerializedName("index_key")
    val queryKey = RequestUtil.cutToByteLimit(128, queryKey)
    val source = RequestUtil.cutToByteLimit(128, source)
    @SerializedName("ext_info")
    val extInfo = extInfo?.let { RequestUtil.cutToByteLimit(512, it) }
    @SerializedName("jump_url")
    val jumpUrl = jumpUrl?.let { RequestUtil.cutToByteLimit(512, it) }
}
