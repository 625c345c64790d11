/*
 * Connects the pull-to-refresh gesture and whole-item taps on the post list to static handlers of
 * the topic post fragment, so one instance can be registered for both.
 */
package com.quanoto.pet.module.community.circle.topic_post;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter;

public final class PostListByTopicListeners implements SwipeRefreshLayout.OnRefreshListener, KLBaseAdapter.OnItemClickListener {
    public final PostListByTopicFragment fragment;

    public PostListByTopicListeners(PostListByTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        PostListByTopicFragment.onSwipeRefresh(this.fragment);
    }

    @Override
    public void onClick(KLBaseAdapter klBaseAdapter, View view, int i) {
        // The adapter, view and position are forwarded untouched, and the fragment handler decides
        // what the tap means.
        PostListByTopicFragment.onPostItemClick(this.fragment, klBaseAdapter, view, i);
    }
}
