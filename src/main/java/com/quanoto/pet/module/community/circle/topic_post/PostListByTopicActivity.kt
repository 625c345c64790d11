/*
 * Hosts PostListByTopicFragment for one topic. start puts the topic id and name into the launching
 * Intent under PostListByTopicViewModel's own keys, the same keys the view model reads back
 * through SavedStateHandle.
 */
package com.quanoto.pet.module.community.circle.topic_post

import android.content.Context
import android.content.Intent

import com.quanoto.pet.infra.base.ui.KLBaseContainerActivity
import com.quanoto.pet.infra.base.ui.KLBaseFragment

class PostListByTopicActivity : KLBaseContainerActivity() {
    companion object {
        fun start(context: Context, topicId: Int, topicName: String) {
            Intent(context, PostListByTopicActivity::class.java).apply {
                putExtra(PostListByTopicViewModel.KEY_TOPIC_ID, topicId)
                putExtra(PostListByTopicViewModel.KEY_TOPIC_NAME, topicName)
            }.let(context::startActivity)
        }
    }

    override fun createFragment(): KLBaseFragment {
        return PostListByTopicFragment()
    }

}
