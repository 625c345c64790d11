/*
 * Adapts a Kotlin one-argument function to one of two SplashScreenFragment handlers, chosen by the
 * id stored at construction. Each call casts the argument to the type that handler takes, so a
 * value of the wrong type throws ClassCastException.
 */
package com.quanoto.pet.module.welcome;

import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Forwards the call to the SplashScreenFragment lambda selected by id.
public final class SplashScreenCallback implements Function1 {

    public final SplashScreenFragment fragment;
    public final int id;

    public SplashScreenCallback(SplashScreenFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
      // Id 0 passes the value as a KLAlertDialog. Every other id, not only 1, unboxes it as a
      // Boolean for the privacy policy handler, so a null value there throws NullPointerException.
      switch(this.id) {
      case 0:
          this.fragment.onReminderReviewClicked(this.fragment, (KLAlertDialog)value);
          return Unit.INSTANCE;
      default:
          this.fragment.handlePrivacyPolicyResult(((Boolean)value).booleanValue());
          return Unit.INSTANCE;
      }
   }
}
