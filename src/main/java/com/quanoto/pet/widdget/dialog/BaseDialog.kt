/*
 * Gives dialogs a base in which subclasses supply a view binding, a DialogConfig and setupViews,
 * while the base sizes the window to a share of the screen width and holds the title, content,
 * confirm and cancel strings. The strings can be set by chaining before the dialog is shown, and
 * onAttach fills any title, confirm or cancel text that was left unset with a default resource.
 * Once the view exists, the window is configured first, then setupViews and observeData run in
 * that order. onStart clears the window background and sets the dim amount to 0.9.
 */
package com.quanoto.pet.widdget.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

import com.quanoto.pet.R

@StabilityInferred(parameters = 0)
abstract class BaseDialog<VB : ViewBinding> : DialogFragment() {

    // 静态配置（在子类中定义）
    data class DialogConfig(
        val layoutRes: Int,
        val cancelable: Boolean = true,
        val widthRatio: Float = 0.8f,
        val animStyle: Int? = null
    )

    // ================== 必须实现的抽象成员 ==================
    /** 绑定类初始化（例如：DialogBuyWithdrawBinding::inflate） */
    abstract fun initBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /** 提供静态配置 */
    abstract val dialogConfig: DialogConfig

    abstract fun setupViews()

    /** 回调数据改变等 */
    var actionListener: DialogBaseCallback? = null
    fun setDialogActionListener(listener: DialogBaseCallback) {
        this.actionListener = listener
    }

    // ================== 绑定生命周期管理 ==================
    private var _binding: VB? = null
    /**
     * Throws when read outside the span from onCreateView to onDestroyView, because _binding is
     * cleared when the view is destroyed.
     */
    val binding: VB
        get() = _binding!!

    // ================== 通用字段 ==================
    private var _titleStr = ""
    val titleStr get() = _titleStr
    private var _contentStr = ""
    val contentStr get() = _contentStr
    private var _confirmStr = ""
    val confirmStr get() = _confirmStr
    private var _cancelStr = ""
    val cancelStr get() = _cancelStr
    /**
     * These flags record which strings a caller set; content has no flag and no default.
     */
    private var titleCustomized = false
    private var confirmCustomized = false
    private var cancelCustomized = false

    open fun setContentEnable(): Boolean {
        return true
    }

    // ================== 链式调用 ==================
    fun setContent(
        title: String? = null,
        content: String? = null,
        confirm: String? = null,
        cancel: String? = null,
    ): BaseDialog<VB> {
        changeContent(title, content, confirm, cancel)
        return this
    }

    fun changeContent(
        title: String? = null,
        content: String? = null,
        confirm: String? = null,
        cancel: String? = null,
    ) {
        // A null argument keeps the current value, while an empty string still counts as
        // customised, so onAttach then leaves that text empty instead of using its default.
        title?.let {
            _titleStr = it
            titleCustomized = true
        }
        content?.let { _contentStr = it }
        confirm?.let {
            _confirmStr = it
            confirmCustomized = true
        }
        cancel?.let {
            _cancelStr = it
            cancelCustomized = true
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Defaults are looked up here because getString needs an attached context.
        if (!titleCustomized && _titleStr.isEmpty()) {
            _titleStr = getString(R.string.app_warm_tips)
        }
        if (!confirmCustomized && _confirmStr.isEmpty()) {
            _confirmStr = getString(R.string.app_confirm)
        }
        if (!cancelCustomized && _cancelStr.isEmpty()) {
            _cancelStr = getString(R.string.app_cancel)
        }
    }

    // ================== 核心流程 ==================
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = initBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWindowAttributes()
        // 调用设置字符串
        if (setContentEnable()) {
            changeContent()
        }
        setupViews()
        // 观察数据
        observeData()
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes.dimAmount = 0.9f // 获取窗口属性，再修改dim值
        }
    }

    /**
     * 初始化数据
     */
    open fun observeData() {

    }

    private fun initWindowAttributes() {
        dialog?.window?.apply {
            val density = resources.displayMetrics
            attributes?.apply {
                // For example, a 1080-px-wide screen with the default ratio of 0.8 gives a window
                // width of 864 px; the height is not changed here.
                width = (density.widthPixels * dialogConfig.widthRatio).toInt()
            }
            dialogConfig.animStyle?.let {
                setWindowAnimations(it)
            }
        }
        isCancelable = dialogConfig.cancelable
    }

    fun showDialog(manager: FragmentManager) {
        try {
            // The tag is the runtime subclass name; a failure such as showing after state was
            // saved is caught and printed, so the dialog simply does not appear.
            show(manager, this::class.java.simpleName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
