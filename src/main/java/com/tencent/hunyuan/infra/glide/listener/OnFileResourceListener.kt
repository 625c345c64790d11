/*
 * Callback interface whose single method signals that a file resource is ready.
 */
package com.tencent.hunyuan.infra.glide.listener

interface OnFileResourceListener {
    fun onFileResourceReady()
}
