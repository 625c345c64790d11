/*
 * Builds bottom-sheet dialogs over an Activity: a comment list sheet, a sheet wrapping a caller's
 * view, a comment input sheet and an operation picker. Each function inflates or takes a view,
 * makes a BottomSheetDialog with a theme style, sets the view as content and wires its close or
 * cancel handlers. Three of them call show() themselves, but showBottomCommentDialog returns its
 * dialog unshown. Callers get the inflated view through bindView to wire their own widgets.
 */
package com.quanoto.pet.widdget.dialog

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.quanoto.pet.R
import com.quanoto.pet.infra.base.ui.adapter.DividerItemDecoration
import com.quanoto.pet.infra.common.kts.clickNoRepeat

/**
 * The dialog is returned without being shown, so the caller must call show(), which also fires the
 * show listener set below.
 */
fun showBottomCommentDialog(activity: Activity, listener: CommentDialogViewListener? = null): BottomSheetDialog {
    val view = activity.layoutInflater.inflate(R.layout.dialog_video_post_comments, null)
    // 初始化 BottomSheetDialog
    val dialog = BottomSheetDialog(activity, R.style.TransBottomSheetDialogTheme)
    val window = dialog.window
    if (window != null) {
        window.let {
            // ADJUST_NOTHING keeps the soft keyboard from resizing or panning the sheet.
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            // The decor stops fitting system windows, so content draws behind the transparent
            // status and navigation bars.
            WindowCompat.setDecorFitsSystemWindows(it, false)
            it.navigationBarColor = Color.TRANSPARENT
            it.statusBarColor = Color.TRANSPARENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On API 29 and up, this stops the system from adding a contrast scrim behind the
                // transparent navigation bar.
                it.setNavigationBarContrastEnforced(false)
            }
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
    }
    dialog.setContentView(view)
    val itvCloseDialog = view.findViewById<ImageView>(R.id.itv_close_dialog)
    itvCloseDialog.clickNoRepeat { dialog.dismiss() }
    dialog.setOnShowListener {
        // The insets controller is fetched once the dialog is showing, so both flags go to the
        // live window; false on both gives light bar icons.
        val win = dialog.window ?: return@setOnShowListener
        val insetsController = WindowCompat.getInsetsController(win, view)
        insetsController.isAppearanceLightNavigationBars = false // 替代 SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        insetsController.isAppearanceLightStatusBars = false // 替代 SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
    // Because content now sits under the navigation bar, bottom padding is set to that bar's
    // height and replaces any earlier bottom padding; a 48px bar gives paddingBottom 48. Insets
    // are returned unconsumed.
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val navBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, navBar.bottom)
        insets
    }
    listener?.bindView(view)
    return dialog
}

fun showBottomCustomViewDialog(activity: Activity, dialogView: View, cancelable: Boolean = true, onCancelBack: (() -> Unit)? = null): BottomSheetDialog {
    // 初始化 BottomSheetDialog
    val dialog = BottomSheetDialog(activity, R.style.CustomBottomSheetDialogTheme)
    dialog.window?.setBackgroundDrawableResource(R.color.color_1C0739_60)
    dialog.setContentView(dialogView)
    // One flag governs both the back key and outside touches; onCancelBack runs only on cancel,
    // not on dismiss() calls.
    dialog.setCancelable(cancelable)
    dialog.setCanceledOnTouchOutside(cancelable)
    dialog.setOnCancelListener {
        onCancelBack?.invoke()
    }
    dialog.show()
    return dialog
}

/**
 * 底部输入框弹窗
 */
fun showBottomInputCommentDialog(activity: Activity, listener: CommentDialogViewListener? = null): BottomSheetDialog {
    val view = activity.layoutInflater.inflate(R.layout.popup_comment_input, null)
    // 初始化 BottomSheetDialog
    val dialog = BottomSheetDialog(activity, R.style.CustomBottomSheetDialogTheme)

    val window = dialog.window
    if (window != null) {
        window.let {
            // ADJUST_RESIZE with a full-size window lets the layout shrink for the keyboard so the
            // input stays visible.
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            WindowCompat.setDecorFitsSystemWindows(it, false)
        }
    }
    // Registered before show, so the ImmersionBar state set up for this dialog is destroyed on
    // every dismiss.
    dialog.setOnDismissListener {
        ImmersionBar.destroy(activity, dialog)
    }
    dialog.setContentView(view)
    dialog.show()
    // Runs after show(), when the dialog window is attached.
    ImmersionBar.with(activity, dialog).init()
    listener?.bindView(view)
    return dialog
}

/**
 * 底部操作
 */
fun showBottomOperationDialog(activity: Activity, operationList: List<String>, listener: OperationChoiceListener?) {
    val view = activity.layoutInflater.inflate(R.layout.dialog_bottom_operation, null)
    // 初始化 BottomSheetDialog
    val dialog = BottomSheetDialog(activity, R.style.CustomBottomSheetDialogTheme)
    dialog.setContentView(view)

    val rvOperation = view.findViewById<RecyclerView>(R.id.rv_operation)
    val divider = ContextCompat.getDrawable(activity, R.drawable.divider_line_border_weak_left15_right15)
    if (divider != null) {
        // The divider is added only if the drawable resolves.
        rvOperation.addItemDecoration(DividerItemDecoration(divider, 1))
    }
    val adapter = OperationAdapter(operationList)
    // position indexes operationList directly, so adapter rows must keep list order; tapping the
    // second row reports (1, operationList[1]) and then dismisses.
    adapter.setOnItemClickListener { _, _, position ->
        listener?.choiceResult(position, operationList[position])
        dialog.dismiss()
    }
    rvOperation.adapter = adapter

    val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
    // Cancel only dismisses; the listener is not told.
    tvCancel.clickNoRepeat { dialog.dismiss() }

    dialog.show()
}
