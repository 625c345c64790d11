/*
 * Adapts three single-argument events to static handlers on the topic post fragment: a loaded post
 * list, a back tap and a publish tap. The integer given at construction picks which one this
 * instance serves, and the handler's return value is passed back to the caller.
 */
package com.quanoto.pet.module.community.circle.topic_post;

import android.view.View;

import com.quanoto.pet.deps.service.model.Resource;

import kotlin.jvm.functions.Function1;

public final class PostListByTopicCallback implements Function1 {
    // Selects which fragment handler this callback dispatches to.
    public final int id;
    public final PostListByTopicFragment fragment;

    public PostListByTopicCallback(PostListByTopicFragment fragment, int i) {
        this.id = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast inside each branch, so it must be a Resource for id 0 and a View
        // for every other id. A mismatch throws ClassCastException when invoked.
        switch (this.id) {
            case 0:
                return PostListByTopicFragment.onPostListLoaded(this.fragment, (Resource) obj);
            case 1:
                return PostListByTopicFragment.onBackClick(this.fragment, (View) obj);
            default:
                return PostListByTopicFragment.onPublishClick(this.fragment, (View) obj);
        }
    }
}
