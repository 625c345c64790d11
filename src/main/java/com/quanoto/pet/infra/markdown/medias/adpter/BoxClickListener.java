/*
 * Forwards a view click to a static item-click handler on one of two adapters, passing the stored
 * position and the clicked view; the variant fixed at construction decides which adapter type the
 * stored adapter is cast to.
 */
package com.quanoto.pet.infra.markdown.medias.adpter;

import android.view.View;

import com.quanoto.pet.infra.markdown.medias.base.BoxAdapter;

public final class BoxClickListener implements View.OnClickListener {
    public final BoxAdapter adapter;
    public final int position;
    // Selects which adapter's click handler onClick() forwards to.
    public final int variant;

    /**
     * Argument order is adapter, position, variant; with variant 0 the adapter must be an
     * ImageBoxAdapter, or onClick throws ClassCastException.
     */
    public BoxClickListener(BoxAdapter boxAdapter, int i, int i2) {
        this.variant = i2;
        this.adapter = boxAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                ImageBoxAdapter.onItemViewClick((ImageBoxAdapter) this.adapter, this.position, view);
                return;
            // Every variant other than 0, such as 1 or -1, lands here and needs a VideoBoxAdapter.
            default:
                VideoBoxAdapter.onItemViewClick((VideoBoxAdapter) this.adapter, this.position, view);
                return;
        }
    }
}
