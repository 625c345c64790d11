/*
 * Connects the video list's item clicks and swipe-to-refresh to static PetTrainingVideosFragment
 * handlers. A click passes the adapter, view and position exactly as received, and a refresh calls
 * reloadCurrentPage with only the fragment. One instance can serve both listener roles.
 */
package com.quanoto.pet.module.community.training.video;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter;

public final class PetTrainingVideosListener implements KLBaseAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    public final PetTrainingVideosFragment fragment;

    public PetTrainingVideosListener(PetTrainingVideosFragment petTrainingVideosFragment) {
        this.fragment = petTrainingVideosFragment;
    }

    @Override
    public void onClick(KLBaseAdapter kLBaseAdapter, View view, int i) {
        PetTrainingVideosFragment.onVideoItemClick(this.fragment, kLBaseAdapter, view, i);
    }

    @Override
    public void onRefresh() {
        PetTrainingVideosFragment.reloadCurrentPage(this.fragment);
    }
}
