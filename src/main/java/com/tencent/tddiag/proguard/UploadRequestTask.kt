/*
 * Builds a reporting URI whose query carries host, device, Android API level and install
 * identifiers.
 */
package com.tencent.tddiag.proguard

import android.net.Uri

class UploadRequestTask : Runnable {

  override fun run() {
    // The hn argument reads hostName first, and its lazy throws IllegalStateException, so building
    // stops there. Free-text values are dollar-escaped before appendQueryParameter percent-encodes
    // them.
    val uri = Uri.parse("https://collector.example/kv").buildUpon()
        .appendQueryParameter("attaid", "ATTA_ID_PLACEHOLDER")
        .appendQueryParameter("token", "TOKEN_PLACEHOLDER")
        .appendQueryParameter("pf", "Android")
        .appendQueryParameter("hn", escapeDollars(hostName.value))
        .appendQueryParameter("ha", hostAddress.value)
        .appendQueryParameter("sdk", "0.4.11")
        .appendQueryParameter("dt", escapeDollars("${deviceInfo.value.brand}_${deviceInfo.value.model}"))
        .appendQueryParameter("sys", sdkVersion)
        .appendQueryParameter("tdid", escapeDollars(tdId))
        .appendQueryParameter("insid", installId.value)
        .appendQueryParameter("af", 0.toString())
        .appendQueryParameter("code", 0.toString())

    TODO()
  }
}
