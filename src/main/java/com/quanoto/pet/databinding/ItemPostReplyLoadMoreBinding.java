/*
 * Binds the layout item_post_reply_load_more, which contains an expand/fold container, a
 * ProgressBar and two text views, to typed references. inflate builds the view and calls bind.
 * bind resolves the four ids in declaration order and throws a NullPointerException naming the
 * first one it cannot find. The same four ids are looked up in ItemPostCommentBinding's layout.
 */
package com.quanoto.pet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanoto.pet.R;

public final class ItemPostReplyLoadMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field, loadingMore, tvExpandNum and tvFold are the only children this binding holds. All
   * four must exist under the root, or bind fails.
   */
  @NonNull
  public final LinearLayout llyExpandFold;

  @NonNull
  public final ProgressBar loadingMore;

  @NonNull
  public final TextView tvExpandNum;

  @NonNull
  public final TextView tvFold;

  private ItemPostReplyLoadMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llyExpandFold, @NonNull ProgressBar loadingMore,
      @NonNull TextView tvExpandNum, @NonNull TextView tvFold) {
    this.rootView = rootView;
    this.llyExpandFold = llyExpandFold;
    this.loadingMore = loadingMore;
    this.tvExpandNum = tvExpandNum;
    this.tvFold = tvFold;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostReplyLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostReplyLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the returned View is the row root. Passing
    // parent still gives the root layout params of the parent's type, and parent must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.item_post_reply_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostReplyLoadMoreBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it holds the first missing id. If
    // lly_expand_fold exists but loading_more does not, the message names loading_more.
    missingId: {
      id = R.id.lly_expand_fold;
      LinearLayout llyExpandFold = ViewBindings.findChildViewById(rootView, id);
      if (llyExpandFold == null) {
        break missingId;
      }

      id = R.id.loading_more;
      ProgressBar loadingMore = ViewBindings.findChildViewById(rootView, id);
      if (loadingMore == null) {
        break missingId;
      }

      id = R.id.tv_expand_num;
      TextView tvExpandNum = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandNum == null) {
        break missingId;
      }

      id = R.id.tv_fold;
      TextView tvFold = ViewBindings.findChildViewById(rootView, id);
      if (tvFold == null) {
        break missingId;
      }

      // Reached only when all four views were found. The cast requires the layout's root element
      // to be a ConstraintLayout.
      return new ItemPostReplyLoadMoreBinding((ConstraintLayout) rootView, llyExpandFold,
          loadingMore, tvExpandNum, tvFold);
    }
    // getResourceName maps the failing id to its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
