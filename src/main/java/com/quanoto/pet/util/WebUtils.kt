package com.quanoto.pet.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * 网页工具类，提供打开网页的便捷方法。
 *
 * 此工具类旨在封装与网页交互相关的常用功能，例如打开 URL。
 */
object WebUtils {

    /**
     * 打开一个网页链接。
     *
     * 此方法会尝试使用系统默认的浏览器应用程序来打开指定的 URL。
     * 如果找不到可以处理该 URL 的应用程序，可能会抛出异常。
     *
     * @param context 上下文，用于启动新的 Activity。
     * @param url 要打开的网页的 URL 地址。
     */
    fun openWebPage(context: Context,url: String){

        // Throws ActivityNotFoundException when no app handles the URI. A non-Activity context may
        // also need FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    }

}
