/*
 * Bridges the instructions list's two UI events to static PetTrainingInstructionsFragment
 * handlers. A swipe-to-refresh gesture calls reloadInstructions, and an item click forwards the
 * adapter, clicked view and position unchanged to onInstructionItemClick. One instance can be
 * registered for both roles.
 */
package com.quanoto.pet.module.community.training.instruction;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter;

public final class PetTrainingInstructionsListener implements SwipeRefreshLayout.OnRefreshListener, KLBaseAdapter.OnItemClickListener {
    public final PetTrainingInstructionsFragment fragment;

    public PetTrainingInstructionsListener(PetTrainingInstructionsFragment petTrainingInstructionsFragment) {
        this.fragment = petTrainingInstructionsFragment;
    }

    @Override
    public void onRefresh() {
        PetTrainingInstructionsFragment.reloadInstructions(this.fragment);
    }

    @Override
    public void onClick(KLBaseAdapter kLBaseAdapter, View view, int i) {
        PetTrainingInstructionsFragment.onInstructionItemClick(this.fragment, kLBaseAdapter, view, i);
    }
}
