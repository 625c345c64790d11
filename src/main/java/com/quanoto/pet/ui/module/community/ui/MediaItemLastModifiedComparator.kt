/*
 * Orders MediaItems newest first by the last-modified time of each item's file. A file whose time
 * cannot be read counts as 0, as does a missing file under File.lastModified, so it sorts last.
 */
package com.quanoto.pet.ui.module.community.ui

import com.quanoto.pet.ui.module.community.model.MediaItem

import java.io.File
import java.util.Comparator

/**
 * 媒体项按文件最后修改时间降序排序的比较器（最新的在前）
 */
class MediaItemLastModifiedComparator : Comparator<MediaItem> {
    override fun compare(m1: MediaItem, m2: MediaItem): Int {
        // 降序：用 m2 的时间与 m1 的时间比较，读取失败时按 0 处理
        val t2 = try { File(m2.path).lastModified() } catch (e: Exception) { 0L }
        val t1 = try { File(m1.path).lastModified() } catch (e: Exception) { 0L }
        return t2.compareTo(t1)
    }
}
