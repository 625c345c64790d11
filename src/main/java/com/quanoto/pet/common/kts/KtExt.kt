/*
 * Extension helpers for screens: compact number formatting, flow collection tied to the activity
 * lifecycle, bar styling, and building a VideoInfo from a string. The helpers are independent;
 * only toVideoInfo reads shared state, the current AccountManager user.
 */
package com.quanoto.pet.common.kts

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.gyf.immersionbar.ImmersionBar
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.player.VideoInfo
import com.quanoto.pet.infra.base.ui.R

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

/**
 * Example: 12345 gives "1.2W", 1500 gives "1.5K" and 999 gives "999". Negative numbers fall to the
 * plain branch.
 */
fun Int.formatWithUnit(): String {
    return when {
        // String.format uses the default locale, so the decimal separator can differ. Rounding can
        // show 9999 as "10.0K".
        this >= 10000 -> String.format("%.1f", this / 10000.0) + "W"
        this >= 1000 -> String.format("%.1f", this / 1000.0) + "K"
        else -> this.toString()
    }
}

fun <T> ComponentActivity.launchAndCollectInStartedState(
    flow: Flow<T>,
    collector: suspend (T) -> Unit,
) {
    lifecycleScope.launch {
        // Collection is cancelled below STARTED and restarted from scratch on each return to
        // STARTED. It ends when lifecycleScope is cancelled.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect(collector)
        }
    }
}

fun ComponentActivity.statusBarTransparent() {
    ImmersionBar.with(this)
        .statusBarColor(R.color.color_transparent)
        .statusBarDarkFont(true)
        .navigationBarDarkIcon(true)
        .navigationBarColor(R.color.color_white)
        .fitsSystemWindows(true)
        .init()
}

fun String.toVideoInfo() : VideoInfo {
    val headers: MutableMap<String, String> = LinkedHashMap()
    // A missing user yields empty header values, not absent headers. Values are read on each call.
    headers["X-ID"] = AccountManager.userInfo?.userId ?: ""
    headers["X-Source"] = "app"
    headers["X-Token"] = AccountManager.userInfo?.token ?: ""
    return VideoInfo.Builder(this)
        .setHeader(headers)
        .build()
}
