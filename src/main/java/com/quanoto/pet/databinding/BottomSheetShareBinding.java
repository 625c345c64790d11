/*
 * Wraps the bottom_sheet_share layout and holds typed references to its LinearLayout root and
 * three LinearLayout children: llPetCircle, llWechatSession and llWechatTimeline. Both inflate
 * overloads end in bind. bind resolves the children by id once and passes them to the private
 * constructor. A caller therefore gets every field filled or an exception, never a partly filled
 * object, and the final fields are set only there.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

public final class BottomSheetShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPetCircle;

  @NonNull
  public final LinearLayout llWechatSession;

  @NonNull
  public final LinearLayout llWechatTimeline;

  private BottomSheetShareBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPetCircle,
      @NonNull LinearLayout llWechatSession, @NonNull LinearLayout llWechatTimeline) {
    this.rootView = rootView;
    this.llPetCircle = llPetCircle;
    this.llWechatSession = llWechatSession;
    this.llWechatTimeline = llWechatTimeline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false here, so parent only supplies layout params for the root.
    // Attaching is done by the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id naming exactly the
    // view that was missing. The first miss ends the search, so any later missing ids go
    // unreported.
    missingId: {
      id = R.id.ll_pet_circle;
      LinearLayout llPetCircle = ViewBindings.findChildViewById(rootView, id);
      if (llPetCircle == null) {
        break missingId;
      }

      id = R.id.ll_wechat_session;
      LinearLayout llWechatSession = ViewBindings.findChildViewById(rootView, id);
      if (llWechatSession == null) {
        break missingId;
      }

      id = R.id.ll_wechat_timeline;
      LinearLayout llWechatTimeline = ViewBindings.findChildViewById(rootView, id);
      if (llWechatTimeline == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout; any other root type fails
      // here with ClassCastException.
      return new BottomSheetShareBinding((LinearLayout) rootView, llPetCircle, llWechatSession,
          llWechatTimeline);
    }
    // getResourceName turns the integer id into a readable name; for example, a missing
    // ll_wechat_session gives a message ending in ":id/ll_wechat_session".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
