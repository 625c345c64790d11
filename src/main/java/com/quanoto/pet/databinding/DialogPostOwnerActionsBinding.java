/*
 * Binds the dialog_post_owner_actions layout, a LinearLayout root with three required LinearLayout
 * children. bind resolves btn_delete_post, btn_report_post and btn_share_wechat in that order and
 * constructs the binding only when all three exist. Both inflate overloads are thin routes into
 * bind.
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

public final class DialogPostOwnerActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnDeletePost;

  @NonNull
  public final LinearLayout btnReportPost;

  @NonNull
  public final LinearLayout btnShareWechat;

  private DialogPostOwnerActionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnDeletePost, @NonNull LinearLayout btnReportPost,
      @NonNull LinearLayout btnShareWechat) {
    this.rootView = rootView;
    this.btnDeletePost = btnDeletePost;
    this.btnReportPost = btnReportPost;
    this.btnShareWechat = btnShareWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPostOwnerActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPostOwnerActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_post_owner_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPostOwnerActionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If a later lookup fails after earlier ones succeeded, the views already found are dropped,
    // so nothing is ever partially bound.
    missingId: {
      id = R.id.btn_delete_post;
      LinearLayout btnDeletePost = ViewBindings.findChildViewById(rootView, id);
      if (btnDeletePost == null) {
        break missingId;
      }

      id = R.id.btn_report_post;
      LinearLayout btnReportPost = ViewBindings.findChildViewById(rootView, id);
      if (btnReportPost == null) {
        break missingId;
      }

      id = R.id.btn_share_wechat;
      LinearLayout btnShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnShareWechat == null) {
        break missingId;
      }

      // The root's type is checked only by this cast, after all three children were found.
      return new DialogPostOwnerActionsBinding((LinearLayout) rootView, btnDeletePost, btnReportPost,
          btnShareWechat);
    }
    // For example, with btn_report_post absent, id still equals R.id.btn_report_post from the
    // assignment before its lookup, so that name, not btn_delete_post, goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
