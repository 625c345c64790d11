/*
 * Gives one Function0 class that can stand for thirty no-argument suppliers spread over the
 * markdown, permission and community modules. Each instance fixes an index at construction, and
 * invoke turns that index into a call to one static method and returns its result as an Object.
 * Neighbouring indexes are grouped by owning class: 0–3 markdown, 4–8 permissions, 9–28 community
 * fragments, with the view-holder manager as the fallback. Nothing is stored between calls, so
 * whatever lifetime the result has is decided by the called method, not here.
 */
package com.quanoto.pet.infra.markdown;

import com.quanoto.pet.infra.markdown.medias.MarkdownCache;
import com.quanoto.pet.infra.markdown.span.LottieDrawableSpan;
import com.quanoto.pet.infra.markdown.table.TableCell;
import com.quanoto.pet.infra.permissions.MediaKtWithPermissionKt;
import com.quanoto.pet.infra.permissions.RequestPermission;
import com.quanoto.pet.module.community.circle.detail.image.PostImageDetailFragment;
import com.quanoto.pet.module.community.circle.detail.video.PostVideoDetailFragment;
import com.quanoto.pet.module.community.circle.message.comment.MessageCommentFragment;
import com.quanoto.pet.module.community.circle.message.favorite.MessageFavoriteFragment;
import com.quanoto.pet.module.community.circle.message.follow.MessageFansFollowFragment;
import com.quanoto.pet.module.community.circle.message.like.MessageLikeFragment;
import com.quanoto.pet.module.community.circle.push.PushPostFragment;
import com.quanoto.pet.module.community.circle.tab.PetCircleTabFragment;
import com.quanoto.pet.module.community.circle.tab.discover.PetCircleDiscoverFragment;
import com.quanoto.pet.module.community.circle.tab.follow.FollowUserPostFragment;
import com.quanoto.pet.module.community.circle.topic_post.PostListByTopicFragment;
import com.quanoto.pet.module.community.entrance.CommunityEntranceFragment;
import com.quanoto.pet.module.community.qa.viewholder.PetQaConversationViewHolderManager;

import kotlin.jvm.functions.Function0;

/**
 * Supplies one of several values, chosen by index.
 */
public final class MarkdownSingletonProvider implements Function0 {

    /**
     * Fixed for the object's life; 0 to 28 select a specific call and any other value, including
     * negatives, reaches the fallback after the switch.
     */
    public final int index;

    public MarkdownSingletonProvider(final int index) {
        super();
        this.index = index;
    }

    /**
     * Callers must cast the returned Object to whatever the selected method returns, because
     * Function0 is used here without type arguments.
     */
    @Override
    public final Object invoke() {
        // Each case returns directly, so cases never fall through; for example, index 20 calls
        // PushPostFragment.createUnSelectedTopicAdapter() and returns its result.
        switch(this.index) {
            case 0: {
                return Markdown.getInstance();
            }
            case 1: {
                return MarkdownCache.getInstance();
            }
            // Indexes 2 and 3 call creation methods, so repeated invokes may produce separate
            // objects, unlike the getInstance calls at 0 and 1.
            case 2: {
                return LottieDrawableSpan.createSpan();
            }
            case 3: {
                return TableCell.createBuilder();
            }
            // Indexes 4 through 8 all go to the permissions classes; two classes share these five
            // slots.
            case 4: {
                return MediaKtWithPermissionKt.checkPermissionNoOp();
            }
            case 5: {
                return MediaKtWithPermissionKt.saveToAlbumNoOpSecond();
            }
            case 6: {
                return MediaKtWithPermissionKt.saveToAlbumNoOpFirst();
            }
            case 7: {
                return RequestPermission.returnEmptyUnit();
            }
            case 8: {
                return RequestPermission.returnEmptyUnitSecond();
            }
            // Indexes 9 to 11 all target PostImageDetailFragment and 12 to 14
            // PostVideoDetailFragment, so these fragments each own three slots.
            case 9: {
                return PostImageDetailFragment.isLoadMoreEnabled();
            }
            case 10: {
                return PostImageDetailFragment.createImagesAdapter();
            }
            case 11: {
                return PostImageDetailFragment.createCommentsAdapter();
            }
            case 12: {
                return PostVideoDetailFragment.createValue0();
            }
            case 13: {
                return PostVideoDetailFragment.createValue1();
            }
            case 14: {
                return PostVideoDetailFragment.createValue2();
            }
            case 15: {
                return MessageCommentFragment.createValue();
            }
            case 16: {
                return MessageFavoriteFragment.createValue();
            }
            case 17: {
                return MessageFansFollowFragment.createValue();
            }
            case 18: {
                return MessageLikeFragment.createValue();
            }
            // Indexes 19 to 21 supply the three adapters of PushPostFragment.
            case 19: {
                return PushPostFragment.createSelectedTopicAdapter();
            }
            case 20: {
                return PushPostFragment.createUnSelectedTopicAdapter();
            }
            case 21: {
                return PushPostFragment.createPreviewMediaAdapter();
            }
            case 22: {
                return PetCircleTabFragment.onPermissionDenied();
            }
            case 23: {
                return PetCircleDiscoverFragment.createValue();
            }
            case 24: {
                return FollowUserPostFragment.createValue();
            }
            case 25: {
                return PostListByTopicFragment.createValue();
            }
            // Indexes 26 to 28 supply the three adapters of CommunityEntranceFragment.
            case 26: {
                return CommunityEntranceFragment.createVideoListAdapter();
            }
            case 27: {
                return CommunityEntranceFragment.createPostListAdapter();
            }
            case 28: {
                return CommunityEntranceFragment.createQaTypeAdapter();
            }
        }

        // Handles index 29 and every out-of-range index, so a value like 45 quietly returns a
        // new-instance call rather than failing.
        return PetQaConversationViewHolderManager.newInstance();
    }
}
