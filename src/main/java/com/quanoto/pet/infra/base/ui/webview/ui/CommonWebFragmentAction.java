/*
 * Adapts CommonWebFragment's back and close click handlers to a Kotlin Function1 that receives the
 * clicked View.
 */
package com.quanoto.pet.infra.base.ui.webview.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;

// Routes a view click to the CommonWebFragment handler selected by id.
public final class CommonWebFragmentAction implements Function1 {
    public final int id;
    public final CommonWebFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        // Id 0 means back. Every other id, including negatives, means close, and the handler's
        // return value becomes invoke's result.
        switch (this.id) {
            case 0:
                return CommonWebFragment.onBackClick(this.fragment, (View) obj);
            default:
                return CommonWebFragment.onCloseClick(this.fragment, (View) obj);
        }
    }

    public CommonWebFragmentAction(CommonWebFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }
}
