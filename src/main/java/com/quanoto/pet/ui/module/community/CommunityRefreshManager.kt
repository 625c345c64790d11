/*
 * Singleton that holds post changes made on other screens so the community list can apply them
 * later. Partial field changes go into one map keyed by post id, and whole replacement posts go
 * into another. Callers record changes, read copies of both maps, and then call clearUpdates.
 */
package com.quanoto.pet.ui.module.community

import com.quanoto.pet.ui.module.community.model.PetPost

object CommunityRefreshManager {

    /**
     * Nothing in this object reads or resets this flag; callers set and check it.
     */
    var shouldRefreshCommunityOnResume = false
    /**
     * Partial changes per post id, where a null field means that field has not changed.
     */
    private val updatedPostStates = mutableMapOf<String, PostUpdateInfo>()
    /**
     * Full replacement posts, kept apart from the partial states.
     */
    private val updatedPosts = mutableMapOf<String, PetPost>()

    data class PostUpdateInfo(
        val postId: String,
        val isLiked: Boolean? = null,
        val likeCount: Int? = null,
        val isCollected: Boolean? = null,
        val collectCount: Int? = null,
        val commentCount: Int? = null,
        val shareCount: Int? = null,
        val isFollowed: Boolean? = null
    )

    // 记录帖子状态更新
    fun addPostUpdate(postId: String, updateInfo: PostUpdateInfo) {
        // Replaces any earlier entry as a whole, which drops fields set by the update methods.
        updatedPostStates[postId] = updateInfo
        android.util.Log.d("CommunityRefreshManager", "添加帖子更新: $postId -> $updateInfo")
    }

    // 添加完整的帖子数据更新
    fun addPostDataUpdate(postId: String, updatedPost: PetPost) {
        updatedPosts[postId] = updatedPost
        android.util.Log.d("CommunityRefreshManager", "添加帖子数据更新: $postId")
    }

    fun updateLikeStatus(postId: String, isLiked: Boolean, likeCount: Int) {
        // Merges into any existing entry. For example, updateLikeStatus("p1", true, 5) followed by
        // updateCommentCount("p1", 3) keeps isLiked=true and likeCount=5, and adds commentCount=3.
        val existing = updatedPostStates[postId] ?: PostUpdateInfo(postId)
        updatedPostStates[postId] = existing.copy(isLiked = isLiked, likeCount = likeCount)
    }

    fun updateCollectStatus(postId: String, isCollected: Boolean, collectCount: Int) {
        val existing = updatedPostStates[postId] ?: PostUpdateInfo(postId)
        updatedPostStates[postId] = existing.copy(isCollected = isCollected, collectCount = collectCount)
    }

    fun updateCommentCount(postId: String, commentCount: Int) {
        val existing = updatedPostStates[postId] ?: PostUpdateInfo(postId)
        updatedPostStates[postId] = existing.copy(commentCount = commentCount)
    }

    fun updateFollowStatus(postId: String, isFollowed: Boolean) {
        val existing = updatedPostStates[postId] ?: PostUpdateInfo(postId)
        updatedPostStates[postId] = existing.copy(isFollowed = isFollowed)
    }

    // 分享数更新
    fun updateShareCount(postId: String, shareCount: Int) {
        val existing = updatedPostStates[postId] ?: PostUpdateInfo(postId)
        updatedPostStates[postId] = existing.copy(shareCount = shareCount)
    }

    fun getUpdatedPostStates(): Map<String, PostUpdateInfo> {
        // Returns a copy, so a later clearUpdates does not empty a map a caller still holds.
        return updatedPostStates.toMap()
    }

    // 获取更新的帖子数据
    fun getUpdatedPosts(): Map<String, PetPost> {
        return updatedPosts.toMap()
    }

    fun hasUpdates(): Boolean {
        // The refresh flag is not part of this check.
        return updatedPostStates.isNotEmpty() || updatedPosts.isNotEmpty()
    }

    fun clearUpdates() {
        // Read both maps before calling this, or the pending changes are lost.
        updatedPostStates.clear()
        updatedPosts.clear()
        android.util.Log.d("CommunityRefreshManager", "清除所有更新数据")
    }
}
