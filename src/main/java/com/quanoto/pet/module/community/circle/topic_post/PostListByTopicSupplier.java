/*
 * Lazily produces the post adapter, the topic adapter or the view model of the topic post
 * fragment, picked by an integer fixed at construction.
 */
package com.quanoto.pet.module.community.circle.topic_post;

import kotlin.jvm.functions.Function0;

public final class PostListByTopicSupplier implements Function0 {
    // Selects which fragment factory this supplier dispatches to.
    public final int id;
    public final PostListByTopicFragment fragment;

    public PostListByTopicSupplier(PostListByTopicFragment fragment, int i) {
        this.id = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // The factory runs on every call with no caching here, and any id other than 0 or 1 yields
        // the view model.
        switch (this.id) {
            case 0:
                return PostListByTopicFragment.createPostAdapter(this.fragment);
            case 1:
                return PostListByTopicFragment.createTopicAdapter(this.fragment);
            default:
                return PostListByTopicFragment.createViewModel(this.fragment);
        }
    }
}
