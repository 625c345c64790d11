/*
 * Supplies objects on demand for the image detail fragment through Kotlin's no-argument function
 * type. Each invoke calls a static factory on the bound fragment and returns its result.
 */
package com.quanoto.pet.module.community.circle.detail.image;

import kotlin.jvm.functions.Function0;

public final class PostImageDetailSupplier implements Function0 {
    // Selects which fragment callback this instance runs
    public final int type;
    public final PostImageDetailFragment fragment;

    public PostImageDetailSupplier(PostImageDetailFragment postImageDetailFragment, int i) {
        this.type = i;
        this.fragment = postImageDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Type 0 yields the view model; any other code yields the adapter.
        switch (this.type) {
            case 0:
                return PostImageDetailFragment.createViewModel(this.fragment);
            default:
                return PostImageDetailFragment.createAdapter(this.fragment);
        }
    }
}
