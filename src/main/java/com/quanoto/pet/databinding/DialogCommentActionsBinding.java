/*
 * Binds the dialog_comment_actions layout, giving typed access to its LinearLayout root and three
 * rows, btnCopy, btnDelete and btnReply, each a LinearLayout rather than a Button. inflate creates
 * the tree and passes it to bind. bind checks the three ids in the order copy, delete, reply
 * before building the object, so a returned binding always has all three rows.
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

/**
 * Dialog for comment actions (reply, copy, delete)
 * 评论操作对话框（回复、复制、删除）
 */
public final class DialogCommentActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnCopy;

  @NonNull
  public final LinearLayout btnDelete;

  @NonNull
  public final LinearLayout btnReply;

  /**
   * All three parameters are LinearLayouts, so only their position tells them apart. bind must
   * pass them in the order copy, delete, reply.
   */
  private DialogCommentActionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnCopy, @NonNull LinearLayout btnDelete,
      @NonNull LinearLayout btnReply) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnDelete = btnDelete;
    this.btnReply = btnReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. Whether it is added to parent depends only on attachToParent,
    // which requires a non-null parent when it is true.
    View root = inflater.inflate(R.layout.dialog_comment_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentActionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets each failed lookup jump straight to the single error path, with id
    // still holding the id that was not found.
    missingId: {
      id = R.id.btn_copy;
      LinearLayout btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_reply;
      LinearLayout btnReply = ViewBindings.findChildViewById(rootView, id);
      if (btnReply == null) {
        break missingId;
      }

      // Reached only when all three rows were found. The root is cast to LinearLayout, which
      // throws ClassCastException for any other root type.
      return new DialogCommentActionsBinding((LinearLayout) rootView, btnCopy, btnDelete,
          btnReply);
    }
    // Only the first missing row is named. For example, if btn_copy and btn_reply were both
    // absent, the message mentions btn_copy alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
