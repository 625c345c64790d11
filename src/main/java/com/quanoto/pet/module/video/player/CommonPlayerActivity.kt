/*
 * Hosts a PlayerFragment inside a container activity. start() builds the launch Intent, storing
 * the video URL and auto-play flag as extras under the companion's two keys.
 */
package com.quanoto.pet.module.video.player

import android.content.Context
import android.content.Intent

import com.quanoto.pet.infra.base.ui.KLBaseContainerActivity
import com.quanoto.pet.infra.base.ui.KLBaseFragment

class CommonPlayerActivity : KLBaseContainerActivity() {
    override fun createFragment(): KLBaseFragment {
        return PlayerFragment()
    }

    companion object {
        const val KEY_VIDEO_URL = "videoURL"
        const val KEY_AUTO_PLAY = "autoPlay"

        /**
         * autoPlay defaults to true. The caller's context starts the activity directly, with no
         * extra Intent flags added.
         */
        fun start(context: Context, videoURL: String, autoPlay: Boolean = true) {
            val intent = Intent(context, CommonPlayerActivity::class.java)
            intent.putExtra(KEY_VIDEO_URL, videoURL)
            intent.putExtra(KEY_AUTO_PLAY, autoPlay)
            context.startActivity(intent)
        }
    }
}
