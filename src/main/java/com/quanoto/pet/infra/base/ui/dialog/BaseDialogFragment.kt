/*
 * A base dialog fragment that inflates a subclass-supplied view binding and applies stored
 * settings for cancelability, size, gravity, background, enter/exit animation and theme. Callers
 * normally set these through initParams before the dialog is shown. The theme is read in onCreate,
 * cancel flags and the window layout in onViewCreated, and the animation in onStart. onResume then
 * runs the subclass's initView and initData, in that order, inside lifecycleScope.
 */
package com.quanoto.pet.infra.base.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.quanoto.pet.infra.base.ui.R
import com.quanoto.pet.infra.log.KLLog
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 封装基类dialog
 */
abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {
    var _binding: VB? = null

    /** This property is only valid between onCreateView and onDestroyView */
    val binding get() = _binding!!

    private var isLoaded = false

    /**
     * Set in onAttach; reading it before attachment throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context

    //是否可以取消
    private var cancel = true
    //布局位置
    private var gravity = Gravity.CENTER
    //宽高
    private var width = ViewGroup.LayoutParams.WRAP_CONTENT
    private var height = ViewGroup.LayoutParams.WRAP_CONTENT

    //背景图
    @androidx.annotation.DrawableRes
    private var background = R.color.color_1C0739_60

    @StyleRes
    private var animation = R.style.dialogAnimationAlpha

    @StyleRes
    private var style = R.style.DialogTheme

    /**
     * 显示dialog
     */
    fun showDialog(
        fragmentManager: FragmentManager,
        tag: String? = null,
    ) {
        // show can throw, for example IllegalStateException once the manager has saved state; the
        // error is logged and the dialog simply stays hidden.
        try {
            show(fragmentManager, tag)
        } catch (e: Exception) {
            KLLog.e("dialog show异常")
        }
    }

    /**
     * 解除dialog
     */
    fun dismissDialog() {
        try {
            dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
            KLLog.e("dialog dismiss异常")
        }
    }

    //布局绑定 插入实体
    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * 获取dialog背景图
     */
    open fun getBackground(): Int {
        return background
    }

    /**
     * 初始化子控件
     */
    abstract suspend fun initView()

    /**
     * 初始化数据
     */
    abstract suspend fun initData()

    /**
     * 描述：初始化dialog样式
     */
    fun initParams(
        cancel: Boolean = this.cancel,
        width: Int = this.width,
        height: Int = this.height,
        @androidx.annotation.DrawableRes background: Int = getBackground(),
        gravity: Int = this.gravity,
        @StyleRes animation: Int = this.animation,
        @StyleRes style: Int = this.style
    ): BaseDialogFragment<VB> {
        this.animation = animation
        this.style = style
        this.cancel = cancel
        this.width = width
        this.height = height
        // Goes through the open setter so that a subclass override of setBackground also sees
        // values passed here.
        setBackground(background)
        this.gravity = gravity
        return this
    }

    /**
     * 描述：设置dialog背景图
     */
    open fun setBackground(@androidx.annotation.DrawableRes background: Int) {
        this.background = background
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is read only here, so changing style through initParams after onCreate has no
        // effect on this instance.
        setStyle(STYLE_NO_TITLE, style)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = createViewBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.apply {
            // The same flag governs back-press cancel and outside-touch cancel on the Dialog, and
            // the fragment's own cancelable state.
            setCancelable(this@BaseDialogFragment.cancel)
            setCanceledOnTouchOutside(this@BaseDialogFragment.cancel)
            this@BaseDialogFragment.setCancelable(this@BaseDialogFragment.cancel)
        }
        dialog?.window?.apply {
            setLayout(width, height)
            setGravity(this@BaseDialogFragment.gravity)
            setBackgroundDrawableResource(getBackground())
            // Removes the system dim behind the window, leaving the background drawable as the
            // only shading.
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setWindowAnimations(this.animation)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so initView and initData repeat each time the dialog comes back to
        // the foreground.
        lifecycleScope.launch {
            initView()
            initData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        _binding = null
        // Stops any initView or initData coroutine that is still suspended.
        lifecycleScope.cancel()
        super.onDestroy()
    }
}
