/*
 * Requests a random post title for an emotion from CommunityRepository and, on success, writes it
 * into the post editor's title field on the UI thread. fetch itself may run on any thread, and
 * only the view update is posted to the main thread. Errors are only logged, whether they come
 * back as Result.Error or are thrown.
 */
package com.quanoto.pet.ui.module.community.ui

import com.quanoto.pet.deps.service.base.Result
import com.quanoto.pet.deps.service.model.response.PostRandomContent
import com.quanoto.pet.deps.service.repository.CommunityRepository
import com.quanoto.pet.infra.log.KLLog

/**
 * 随机标题获取
 */
class RandomTitleFetcher(
    private val emotion: String,
    private val activity: PostEditActivity
) {
    suspend fun fetch() {
        try {
            val repository = CommunityRepository()
            val result = repository.getRandom(emotion)
            
            if (result is Result.Success) {
                activity.runOnUiThread {
                    setRandomTitle(activity, result)
                }
            } else if (result is Result.Error) {
                KLLog.e("PostEditActivity", "获取随机标题失败: ${result.exception}")
            }
        } catch (e: Exception) {
            KLLog.e("PostEditActivity", "获取随机标题异常", e)
        }
    }
    
    companion object {
        /**
         * 设置随机标题到输入框
         * 只有当标题不为空时才设置
         */
        private fun setRandomTitle(
            activity: PostEditActivity,
            result: Result.Success<PostRandomContent>
        ) {
            // 检查 Activity 是否已销毁或正在销毁
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
            
            val title = result.data.title
            if (!title.isNullOrEmpty()) {
                activity.etTitle.setText(result.data.title)
            }
        }
    }
}
