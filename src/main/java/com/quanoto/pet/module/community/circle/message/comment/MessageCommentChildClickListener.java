/*
 * Routes adapter child-view clicks to six different list screens through one listener class. The
 * fragment is stored as the common KLBaseVBFragment base type and cast to a concrete fragment
 * class only when a click arrives, so a mismatch between the type code and the fragment is not
 * caught at construction. The adapter, clicked view and position pass through unchanged.
 */
package com.quanoto.pet.module.community.circle.message.comment;

import android.view.View;

import com.quanoto.pet.infra.base.ui.KLBaseVBFragment;
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter;
import com.quanoto.pet.module.community.circle.message.favorite.MessageFavoriteFragment;
import com.quanoto.pet.module.community.circle.message.like.MessageLikeFragment;
import com.quanoto.pet.module.pet.tag.SetPetTagFragment;
import com.quanoto.pet.module.user.fans.UserFansFragment;
import com.quanoto.pet.module.user.follow.UserFollowFragment;

public final class MessageCommentChildClickListener implements KLBaseAdapter.OnItemChildClickListener {
    // Selects which fragment callback this instance runs; the fragment is cast to match
    public final int type;
    public final KLBaseVBFragment fragment;

    /**
     * Callers must pass the fragment class that matches the code. For example, code 2 needs a
     * MessageLikeFragment, or the first click throws ClassCastException.
     */
    public MessageCommentChildClickListener(KLBaseVBFragment kLBaseVBFragment, int i) {
        this.type = i;
        this.fragment = kLBaseVBFragment;
    }

    @Override // com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter.OnItemChildClickListener
    public final void onItemClick(KLBaseAdapter kLBaseAdapter, View view, int i) {
        // Codes 0 to 4 map to the comment, favorite, like, pet tag and fans screens; 5 and any
        // other value reach the follow screen.
        switch (this.type) {
            case 0:
                MessageCommentFragment.onCommentItemChildClick((MessageCommentFragment) this.fragment, kLBaseAdapter, view, i);
                return;
            case 1:
                MessageFavoriteFragment.onItemChildClick((MessageFavoriteFragment) this.fragment, kLBaseAdapter, view, i);
                return;
            case 2:
                MessageLikeFragment.onItemChildClick((MessageLikeFragment) this.fragment, kLBaseAdapter, view, i);
                return;
            case 3:
                SetPetTagFragment.onItemChildClick((SetPetTagFragment) this.fragment, kLBaseAdapter, view, i);
                return;
            case 4:
                UserFansFragment.onItemChildClick((UserFansFragment) this.fragment, kLBaseAdapter, view, i);
                return;
            default:
                UserFollowFragment.onItemChildClick((UserFollowFragment) this.fragment, kLBaseAdapter, view, i);
                return;
        }
    }
}
