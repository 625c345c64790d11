/*
 * Lets the image detail fragment receive two unrelated events, adapter item clicks and
 * soft-keyboard changes, through one object. Each event is forwarded unchanged to a static
 * fragment method, with the bound fragment as the first argument.
 */
package com.quanoto.pet.module.community.circle.detail.image;

import android.view.View;

import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter;
import com.quanoto.pet.infra.common.utils.KeyboardUtils;

public final class PostImageDetailListener implements KLBaseAdapter.OnItemClickListener, KeyboardUtils.OnSoftInputChangedListener {
    public final PostImageDetailFragment fragment;

    public PostImageDetailListener(PostImageDetailFragment postImageDetailFragment) {
        this.fragment = postImageDetailFragment;
    }

    @Override // com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter.OnItemClickListener
    public void onClick(KLBaseAdapter kLBaseAdapter, View view, int i) {
        PostImageDetailFragment.onTopicItemClick(this.fragment, kLBaseAdapter, view, i);
    }

    @Override // com.quanoto.pet.infra.common.utils.KeyboardUtils.OnSoftInputChangedListener
    public void onSoftInputChanged(int i) {
        PostImageDetailFragment.onKeyboardVisibilityChanged(this.fragment, i);
    }
}
