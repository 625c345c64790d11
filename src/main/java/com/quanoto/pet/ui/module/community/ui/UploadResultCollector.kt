/*
 * Collects the main-file upload flow for one media item within a batch. The results list and the
 * hasError and finished counters are shared by every item's collector, so the count spans the
 * whole batch. onComplete runs once all items have reported.
 */
package com.quanoto.pet.ui.module.community.ui

import android.util.Log

import com.quanoto.pet.third.oss.OssResult
import com.quanoto.pet.third.oss.OssUploadResult
import com.quanoto.pet.ui.module.community.model.MediaItem

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

/**
 * 上传结果收集器（用于主文件上传的 Flow 收集）
 */
class UploadResultCollector(
    private val results: MutableList<OssUploadResult?>,
    private val hasError: Ref.BooleanRef,
    private val finished: Ref.IntRef,
    private val items: List<MediaItem>,
    private val onComplete: (Boolean, List<OssUploadResult?>) -> Unit
) : FlowCollector<OssResult<OssUploadResult>> {
    override suspend fun emit(result: OssResult<OssUploadResult>) {
        when (result) {
            is OssResult.Success -> {
                // Results are appended in the order uploads report, not in item order; a failed
                // upload takes a null slot.
                results.add(result.data)
                Log.d("OSS_UPLOAD", "上传成功: ${result.data.attachmentsUrl}")
            }
            is OssResult.Error -> {
                hasError.element = true
                results.add(null)
            }
            else -> {}
        }
        // onComplete fires on the emission that brings the shared count to items.size, for example
        // the third of three items. It reports true only if no Error was seen.
        finished.element++
        if (finished.element == items.size) {
            onComplete(!hasError.element, results)
        }
    }
}
