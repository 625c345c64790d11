package com.quanoto.pet.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.quanoto.pet.infra.base.ui.KLBaseActivity
import com.quanoto.pet.infra.base.ui.toast.KLCustomToast
import java.lang.reflect.ParameterizedType
import unnamed.TitleBar

/**
 * 旧页面基类：按泛型参数创建 ViewModel 与 ViewBinding，onCreate 中依次调用 initViewModel、initView、initListener、observeViewModel。
 */
abstract class BaseActivity<VM : ViewModel, VB : ViewBinding> : KLBaseActivity() {

    val tag: String = javaClass.simpleName

    lateinit var viewModel: VM
    lateinit var binding: VB

    var titleBar: TitleBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Works only for a direct subclass that gives concrete classes for both type arguments. An
        // intermediate or generic subclass makes these casts fail.
        val types = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        @Suppress("UNCHECKED_CAST")
        viewModel = ViewModelProvider(this)[types[0] as Class<VM>]
        @Suppress("UNCHECKED_CAST")
        binding = (types[1] as Class<VB>).getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
        // The content is set before the title bar and init hooks so they can reach views.
        setContentView(binding.root)
        if (enableTitleBar()) {
            titleBar = TitleBar().also { setupTitleBar(it) }
        }
        // Hook order: ViewModel, then views, then listeners, then observers.
        initViewModel()
        initView()
        initListener()
        observeViewModel()
    }

    open fun enableTitleBar(): Boolean = true

    open fun setupTitleBar(titleBar: TitleBar) {}

    open fun initViewModel() {}

    open fun initView() {}

    open fun initListener() {}

    open fun observeViewModel() {}

    open fun immersionBar() {}

    /** 返回键：默认关闭页面 */
    open fun onBackEvent() {
        finish()
    }

    override fun handleBackPressed(): Boolean {
        onBackEvent()
        return false
    }

    open fun enableHideSoftKeyboard(): Boolean = false

    /** 点击这些 View 时不收起软键盘 */
    open fun getNoHideKeyboardViews(): List<View> = emptyList()

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Acts only on ACTION_DOWN when enabled. The keyboard hides when the touch is outside the
        // focused EditText and all listed views, and the event is always passed on.
        if (ev.action == MotionEvent.ACTION_DOWN && enableHideSoftKeyboard()) {
            val focus = currentFocus
            if (focus is EditText && !isTouchIn(focus, ev) && getNoHideKeyboardViews().none { isTouchIn(it, ev) }) {
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(focus.windowToken, 0)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun isTouchIn(view: View, ev: MotionEvent): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // Screen coordinates with inclusive edges.
        return ev.rawX >= location[0] && ev.rawX <= location[0] + view.width &&
                ev.rawY >= location[1] && ev.rawY <= location[1] + view.height
    }

    fun showToast(msg: String?) {
        KLCustomToast.showToast(msg)
    }
}
