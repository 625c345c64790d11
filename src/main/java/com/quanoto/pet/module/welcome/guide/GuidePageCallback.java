/*
 * Adapts a Kotlin one-argument function to a static GuidePageFragment handler chosen by id. The
 * argument is cast to a View for the start click or to a List for loaded guide contents, and the
 * handler's return value is passed back.
 */
package com.quanoto.pet.module.welcome.guide;

import android.view.View;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Forwards the call to the GuidePageFragment lambda selected by id.
public final class GuidePageCallback implements Function1 {

    public final GuidePageFragment fragment;
    public final int id;

    public GuidePageCallback(GuidePageFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
       Object result;
      // Only id 0 reaches the start click handler. Any other id falls to the default and is
      // treated as loaded contents.
      switch(this.id) {
      case 0:
          result = GuidePageFragment.onStartClick(this.fragment, (View)value);
          break;
      default:
          result = GuidePageFragment.onGuideContentsLoaded(this.fragment, (List)value);
      }

      return result;
   }
}
