/*
 * Defers showing a view model's loading state with a text: invoke passes the stored text to the
 * page-loading show when kind is 0 and to the general show otherwise, returning its result.
 */
package com.quanoto.pet.infra.base.ui;

import kotlin.jvm.functions.Function0;

public final class ViewModelTextSupplier implements Function0 {

    public final int kind;

    public final KLBaseViewModel viewModel;

    /**
     * Kept as given, so a null text reaches whichever show call runs.
     */
    public final String text;

    public ViewModelTextSupplier(KLBaseViewModel viewModel, String text, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return KLBaseViewModel.runShowPageLoading(this.viewModel, this.text);
            default:
                return KLBaseViewModel.runShowLoading(this.viewModel, this.text);
        }
    }
}
