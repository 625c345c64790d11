/*
 * Hosts the Q&A conversation screen. The container base activity gets its fragment from
 * createFragment, and onCreate then makes the status and navigation bars transparent. Callers open
 * the screen through start, which passes the module as a JSON string extra under KEY_MODULE_JSON.
 */
package com.quanoto.pet.module.community.qa

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.teltevex.guide.util.ScreenUtils
import com.quanoto.pet.infra.base.ui.KLBaseContainerActivity
import com.quanoto.pet.infra.base.ui.KLBaseFragment
import com.quanoto.pet.infra.base.ui.R
import com.quanoto.pet.infra.log.KLLog

class PetQaConversationActivity : KLBaseContainerActivity() {

    override fun createFragment(): KLBaseFragment {

        return PetQaConversationFragment()
    }

    /**
     * 配置状态栏和导航栏的沉浸式效果
     * 设置状态栏和导航栏透明，并启用沉浸式模式
     */
    fun immersionBar() {

        ImmersionBar.getStatusBarHeight(this)
        // 获取导航栏高度，用于调试日志输出
        val navHeight = ImmersionBar.getNavigationBarHeight(this)
        // The navigation bar height and the gesture-navigation flag are only logged here; they do
        // not change the bar setup below.
        KLLog.d("ChatActivity--------------------navHeight: ${navHeight}   isGestureMode:${ScreenUtils.isGestureNavigationEnabled(this)}")
        // 配置沉浸式状态栏和导航栏
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.color_transparent)
            statusBarDarkFont(true)
            navigationBarDarkIcon(true)
            navigationBarColor(R.color.color_transparent)
            // keyboardEnable has ImmersionBar adjust the layout when the soft keyboard opens, and
            // init applies the whole configuration, so it must be called after the other settings.
            keyboardEnable(true)
            init()
        }
    }

    // 在Activity初始化完成后执行沉浸式配置
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the base activity finishes its own setup before the bars
        // are styled.
        immersionBar()
    }

    companion object {
        private const val KEY_MODULE_JSON = "KEY_MODULE_JSON"

        fun start(context: Context, qaModuleJson: String) {

            Intent(context, PetQaConversationActivity::class.java).apply {

                putExtra(KEY_MODULE_JSON, qaModuleJson)
            }.also {
                context.startActivity(it)
            }
        }
    }
}
