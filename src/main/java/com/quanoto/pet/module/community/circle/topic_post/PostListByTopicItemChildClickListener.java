/*
 * Routes taps on child views inside list items to the topic fragment, either to the post-list
 * handler or to the topic-list handler, chosen by the integer given at construction.
 */
package com.quanoto.pet.module.community.circle.topic_post;

import android.view.View;

import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter;

public final class PostListByTopicItemChildClickListener implements KLBaseAdapter.OnItemChildClickListener {
    // Selects which fragment handler this listener dispatches to.
    public final int id;
    public final PostListByTopicFragment fragment;

    public PostListByTopicItemChildClickListener(PostListByTopicFragment fragment, int i) {
        this.id = i;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(KLBaseAdapter klBaseAdapter, View view, int i) {
        // Id 0 means the post list, and any other value falls to the topic handler, so adding a
        // third list needs a new case placed before the default.
        switch (this.id) {
            case 0:
                PostListByTopicFragment.onPostItemChildClick(this.fragment, klBaseAdapter, view, i);
                return;
            default:
                PostListByTopicFragment.onTopicItemChildClick(this.fragment, klBaseAdapter, view, i);
                return;
        }
    }
}
