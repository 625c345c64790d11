/*
 * Defers hiding a view model's loading state: invoke runs the page-loading hide when kind is 0 and
 * the general hide for any other value, then returns that call's result.
 */
package com.quanoto.pet.infra.base.ui;

import kotlin.jvm.functions.Function0;

public final class ViewModelActionSupplier implements Function0 {
    public final int kind;

    public final KLBaseViewModel viewModel;

    public ViewModelActionSupplier(KLBaseViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return KLBaseViewModel.runHidePageLoading(this.viewModel);
            default:
                return KLBaseViewModel.runHideLoading(this.viewModel);
        }
    }
}
