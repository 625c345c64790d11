/*
 * Forwards seven kinds of single-argument events from the community entrance screen to static
 * handlers on its fragment. These are a message-count update, taps on the message, search and
 * publish buttons, and new banner, circle and topic lists. The integer given at construction fixes
 * which event an instance handles, and the handler's result is returned as is.
 */
package com.quanoto.pet.module.community.entrance;

import android.view.View;

import com.quanoto.pet.deps.service.model.response.InteractiveMessageCount;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CommunityEntranceCallback implements Function1 {
    // Selects which fragment handler this callback dispatches to.
    public final int id;
    public final CommunityEntranceFragment fragment;

    public CommunityEntranceCallback(CommunityEntranceFragment fragment, int i) {
        this.id = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument type must match the id: InteractiveMessageCount for 0, View for ids 1 to 3,
        // and List for 4 and above. Casts happen per branch, so a wrong type fails only when
        // invoked. Any id outside 0 to 5, such as 9 or -1, reaches the topic-list handler.
        switch (this.id) {
            case 0:
                return CommunityEntranceFragment.onMessageCountChanged(this.fragment, (InteractiveMessageCount) obj);
            case 1:
                return CommunityEntranceFragment.onMessageClick(this.fragment, (View) obj);
            case 2:
                return CommunityEntranceFragment.onSearchClick(this.fragment, (View) obj);
            case 3:
                return CommunityEntranceFragment.onPublishClick(this.fragment, (View) obj);
            case 4:
                // The list is passed on as a raw List, so its element type is not checked here.
                return CommunityEntranceFragment.onBannerListChanged(this.fragment, (List) obj);
            case 5:
                return CommunityEntranceFragment.onCircleListChanged(this.fragment, (List) obj);
            default:
                return CommunityEntranceFragment.onTopicListChanged(this.fragment, (List) obj);
        }
    }
}
