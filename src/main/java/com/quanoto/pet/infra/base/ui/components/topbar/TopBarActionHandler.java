/*
 * Wraps three single-argument callbacks on one TopBarViewModel in a single Function1, and kind
 * chooses which callback runs.
 */
package com.quanoto.pet.infra.base.ui.components.topbar;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.text.TextLayoutResult;

import kotlin.jvm.functions.Function1;

public final class TopBarActionHandler implements Function1 {
    public final int kind;
    public final TopBarViewModel viewModel;

    public TopBarActionHandler(TopBarViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object offset) {
        // Kinds 0 and 1 cast the argument to an Offset for the two double-tap handlers. Any other
        // kind treats it as a TextLayoutResult, so callers must pass the argument type that
        // matches the kind.
        switch (kind) {
            case 0:
                return TopBarScreenKt$KLTopAppBarScreen$1$1.handleDoubleTap(viewModel, (Offset) offset);
            case 1:
                return TopBarScreenKt$KLTopAppBarScreen$3$1.handleDoubleTap(viewModel, (Offset) offset);
            default:
                return TopBarScreenKt$KLTopAppBarScreen$4$1.onTextLayout(viewModel, (TextLayoutResult) offset);
        }
    }
}
