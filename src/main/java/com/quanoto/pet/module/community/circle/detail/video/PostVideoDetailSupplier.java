package com.quanoto.pet.module.community.circle.detail.video;

import kotlin.jvm.functions.Function0;

/**
 * Lazy factory for the video-detail fragment: type 0 builds the view model, any other type builds
 * the adapter.
 */
public final class PostVideoDetailSupplier implements Function0 {
    // Selects which fragment callback this instance runs
    public final int type;
    public final PostVideoDetailFragment fragment;

    public PostVideoDetailSupplier(PostVideoDetailFragment postVideoDetailFragment, int i) {
        this.type = i;
        this.fragment = postVideoDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return PostVideoDetailFragment.createViewModel(this.fragment);
            default:
                return PostVideoDetailFragment.createAdapter(this.fragment);
        }
    }
}
