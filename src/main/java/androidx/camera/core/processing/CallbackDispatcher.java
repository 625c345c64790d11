/*
 * Holds three untyped values and acts as the callback for four unrelated listener interfaces. Each
 * interface method casts the same three fields to its own types and forwards them to a static
 * helper. The interface an instance is used through therefore decides what first, second and third
 * must hold; calling through another one fails with ClassCastException. The fields never change
 * after construction.
 */
package androidx.camera.core.processing;

import android.view.View;

import androidx.camera.core.DynamicRange;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.os.CancellationSignal;
import androidx.transition.FragmentTransitionSupport;
import androidx.transition.Transition;

import cn.jiguang.bv.JiguangBridge;
import cn.jiguang.bv.JiguangCallbacks;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter;
import com.quanoto.pet.widdget.dialog.BottomDialogKt;
import com.quanoto.pet.widdget.dialog.OperationChoiceListener;

import java.util.List;

public final class CallbackDispatcher implements CallbackToFutureAdapter.Resolver, CancellationSignal.OnCancelListener, JiguangCallbacks.JiguangListener, KLBaseAdapter.OnItemClickListener {
    public final Object first;
    public final Object second;
    public final Object third;

    public CallbackDispatcher(Object x0, Object x1, Object x2) {
        this.first = x0;
        this.second = x1;
        this.third = x2;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return DefaultSurfaceProcessor.g((DefaultSurfaceProcessor) this.first, (DynamicRange) this.second, (ShaderProvider) this.third, completer);
    }

    @Override // cn.jiguang.bv.JiguangCallbacks.JiguangListener
    public Object get() {
        return JiguangBridge.a((JiguangBridge) this.first, (String) this.second, (String) this.third);
    }

    @Override // androidx.core.os.CancellationSignal.OnCancelListener
    public void onCancel() {
        Runnable runnable = (Runnable) this.third;
        FragmentTransitionSupport.a((Runnable) this.first, (Transition) this.second, runnable);
    }

    @Override // com.quanoto.pet.infra.base.ui.adapter.KLBaseAdapter.OnItemClickListener
    public void onClick(KLBaseAdapter adapter, View v, int position) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.third;
        BottomDialogKt.handleOperationClick((OperationChoiceListener) this.first, (List) this.second, bottomSheetDialog, adapter, v, position);
    }
}
