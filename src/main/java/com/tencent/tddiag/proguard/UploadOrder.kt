/*
 * Declares a Comparator over UploadTask values for ordering uploads.
 */
package com.tencent.tddiag.proguard

import com.tencent.tddiag.upload.UploadTask

class UploadTaskComparator<T> : Comparator<UploadTask> {
    override fun compare(task1: UploadTask, task2: UploadTask): Int = TODO()
}
