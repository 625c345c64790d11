/*
 * Declares the app-wide contract for navigation, URL and file opening, and sharing, along with a
 * shared Activity list and a default lookup over it. RouterCenter.appRouter holds the instance
 * that callers use. ACTIVITY_STACK is a global mutable list that topActivity reads from the end,
 * so code that adds activities must append newer ones last for the lookup to find the most recent
 * live one.
 */
package com.quanoto.pet.infra.common.router

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap

/**
 * @description 路由信息
 */
interface AppRouter : BaseRouter {
    /**
     * The two URL-type strings are tags for the openType argument of openUrl; ACTIVITY_STACK is a
     * plain ArrayList with no locking of its own.
     */
    companion object {
        // URL的类型
        const val OPEN_URL_TYPE_BADGE_REF = "OPEN_URL_TYPE_BADGE_REF"
        const val OPEN_URL_TYPE_MARKDOWN_LINK = "OPEN_URL_TYPE_MARKDOWN_LINK"

        // 全局使用的Activity
        val ACTIVITY_STACK: MutableList<Activity> = arrayListOf()

    }


    /**
     * Suspending, so it can only be called from a coroutine or another suspend function.
     */
    suspend fun go(context: Context, url: String, source: String)

    fun isImageWhiteUrl(url: String): Boolean

    fun navigateToAgentHome(context: Context, agentId: String)

    fun navigateToConversation(context: Context, conversationId: String, title: String = "", avatar: String = "", extra: String = "")

    fun navigateToCreateAgent(context: Context)

    fun navigateToWeb(
        context: Context,
        url: String,
        title: String,
        isFirst: Boolean,
        showShare: Boolean = false,
        showBack: Boolean = false
    )

    fun openFile(filePath: String, fileName: String, mimeType: String)

    fun openPopup(context: Context, callback: ((Boolean) -> Unit)? = null)

    fun openUrl(
        context: Context,
        url: String,
        title: String = "",
        openType: String? = null,   // 打开URL的类型
        extra: String? = null,  // 补充的字段
        inApp: Boolean = false  // 是否强制内嵌
    )

    fun shareImage2QQ(context: Context, bitmap: Bitmap, asFile: Boolean)

    fun shareImageText2QQ(
        context: Context,
        title: String,
        content: String,
        url: String,
        bitmap: Bitmap?,
        isQzone: Boolean,
        asFile: Boolean = false
    )

    fun shareSinaWBImage(context: Context, content: String, bitmap: Bitmap)

    fun shareSinaWBWebPage(
        context: Context,
        title: String,
        content: String,
        url: String,
        thumb: Bitmap?,
        extra: String
    )

    fun shareWXImage(context: Context, bitmap: Bitmap, asFile: Boolean = false)

    fun shareWXVideo(context: Context, url: String, isSession: Boolean = false)

    fun shareWXWebPage(
        context: Context,
        title: String,
        content: String,
        url: String,
        bitmap: Bitmap?,
        isTimeline: Boolean = false,
        asFile: Boolean = false
    )

    /**
     * 从最后加入的界面开始，逐步获取正在显示的界面
     *
     * @return 获取最上方的界面
     */
    fun topActivity(): Activity? {
        // reversed() builds a new list in last-to-first order, so the scan starts at the most
        // recently added activity and never walks the live list itself.
        val activityStack = ACTIVITY_STACK.reversed()
        for (activity in activityStack) {
            // Finishing or destroyed entries are skipped; e.g. with the list [A, B] and B
            // finishing, B is passed over and A is returned.
            if (activity.isFinishing || activity.isDestroyed) {
                continue
            } else {
                return activity
            }
        }
        // Reached when the list is empty or every entry is finishing or destroyed.
        return null
    }
}
