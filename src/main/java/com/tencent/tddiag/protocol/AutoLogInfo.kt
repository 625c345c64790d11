/*
 * Gson payload: a label, optional summary and query entries under index_map_infos.
 */
package com.tencent.tddiag.protocol

import com.google.gson.annotations.SerializedName

internal class AutoLogInfo(
    var label: String,
    var summary: String?,
    @SerializedName("index_map_infos")
    var queryInfoList: MutableList<ExtQueryInfo>?
)
