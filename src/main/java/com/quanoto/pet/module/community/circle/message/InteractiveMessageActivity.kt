/*
 * Hosts the interactive message screen in a container activity, and offers a launcher that puts
 * the starting tab index and an optional from_type into the Intent extras.
 */
package com.quanoto.pet.module.community.circle.message

import android.content.Context
import android.content.Intent
import com.quanoto.pet.infra.base.ui.KLBaseContainerActivity
import com.quanoto.pet.infra.base.ui.KLBaseFragment

/**
 * 互动消息：赞 / 收藏 / 关注 / 评论
 */
class InteractiveMessageActivity : KLBaseContainerActivity() {

    /**
     * Supplies the one fragment this container shows, as a new instance on each call.
     */
    override fun createFragment(): KLBaseFragment {
        return InteractiveMessageFragment()
    }

    companion object {
        /**
         * index 为默认打开的tab
         */
        fun start(context: Context, index: Int = 0, fromType: String? = null) {
            val intent = Intent(context, InteractiveMessageActivity::class.java)
            intent.putExtra("index", index)
            intent.putExtra("from_type", fromType)
            context.startActivity(intent)
        }
    }
}
