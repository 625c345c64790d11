/*
 * Adapts two UserFansFragment instance methods, the back click and the fans data update, to
 * Kotlin's Function1, selected by id.
 */
package com.quanoto.pet.module.user.fans;

import android.view.View;

import com.quanoto.pet.deps.service.model.Resource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UserFansDispatcher implements Function1 {
    public final int classId;
    public final UserFansFragment fragment;

    public UserFansDispatcher(UserFansFragment userFansFragment, int i) {
        this.classId = i;
        this.fragment = userFansFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                // The fragment methods are called for their effect, and each arm returns
                // Unit.INSTANCE as Function1's Object result, which Kotlin callers read as Unit.
                this.fragment.finishOnBackClick((View) obj);
                return Unit.INSTANCE;
            default:
                this.fragment.onFansDataChanged((Resource) obj);
                return Unit.INSTANCE;
        }
    }
}
