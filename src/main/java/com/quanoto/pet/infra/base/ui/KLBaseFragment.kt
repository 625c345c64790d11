/*
 * Gives every page fragment a shared lifecycle. onCreate attaches the view model to the host
 * activity, which must be a KLBaseActivity or the cast throws. onViewCreated registers with the
 * EventBus for the topics() list, and onDestroyView unregisters and releases ImmersionBar, so
 * events arrive in onEvent only while a view exists. The status-bar helpers configure ImmersionBar
 * for this fragment and do nothing when it is detached. Back presses reach handleBackPress, which
 * closes the view model's loading state.
 */
package com.quanoto.pet.infra.base.ui

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.quanoto.pet.infra.common.utils.KeyboardUtils
import com.quanoto.pet.infra.event.bus.EventBus
import com.quanoto.pet.infra.event.bus.EventDispatcher
import com.quanoto.pet.infra.event.bus.EventObtain
import com.quanoto.pet.infra.log.KLLog

abstract class KLBaseFragment : Fragment(), EventDispatcher {

    open var lastPageId: String = ""

    open val pageId: String = ""

    var enterTimeStamp : Long = 0

    var agentEnterTs: Long = 0

    var agentStayDuration: Long = 0

    abstract val viewModel: KLBaseViewModel

    /**
     * Default is an empty list, so the fragment registers with no topics unless overridden.
     */
    open fun topics(): Array<String> {
        return arrayOf()
    }

    private fun tag(): String {
        return javaClass.simpleName
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        KLLog.v(tag(), "KLBase onAttach")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the host activity is not a KLBaseActivity, because the view model needs that
        // type.
        val mActivity = requireActivity() as KLBaseActivity
        viewModel.attach(mActivity)
        KLLog.v(tag(), "KLBase onCreate")
    }

    fun statusBarHeight(): Int {
        // Returns 0 while detached instead of throwing from requireActivity.
        return if (activity == null) {
            0
        } else {
            ImmersionBar.getStatusBarHeight(requireActivity())
        }
    }

    /**
     * 设置页面为全屏
     */
    fun fullScreen(hasNav: Boolean = true) {
        if (activity == null) return
        val bar = ImmersionBar.with(this)
        // Colors are written straight into barParams rather than through the builder, before init
        // applies them.
        bar.barParams.statusBarColor = 0
        bar.barParams.navigationBarColor = 0
        bar.barParams.fullScreen = true
        // hasNav drives statusBarDarkFont, so true gives dark status-bar text.
        bar.statusBarDarkFont(hasNav)
                .navigationBarDarkIcon(false)
                .fitsSystemWindows(false)
                .init()
    }

    /**
     * isWhite true gives dark status-bar text and dark navigation icons over a transparent status
     * bar.
     */
    fun statusBarTransparent(isWhite: Boolean = true) {
        if (activity == null) return
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_transparent)
                .statusBarDarkFont(isWhite)
                .navigationBarDarkIcon(isWhite)
                .navigationBarColor(R.color.color_white)
                .fitsSystemWindows(true)
                .init()
    }

    fun statusBarColor(color: Int = R.color.color_F8F7F9) {
        if (activity == null) return
        ImmersionBar.with(this)
                .statusBarColor(color)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.color_F8F7F9)
                .init()
    }

    fun statusBarBlack() {
        if (activity == null) return
        ImmersionBar.with(this)
                .statusBarColor(android.R.color.black)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(true)
                .navigationBarColor(android.R.color.black)
                .init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView, so registration follows the view's life,
        // not the fragment's.
        EventBus.get.register(topics(), this)
        KLLog.i(tag(), "KLBase onViewCreated")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.get.unregister(this)
        ImmersionBar.destroy(this)
        KLLog.i(tag(), "KLBase onDestroyView")
    }

    /**
     * Empty by default, and subclasses override it to handle events for their topics.
     */
    override fun onEvent(event: EventObtain) {
    }

    /**
     * Call this with the page root to dismiss the keyboard on any touch outside handling by child
     * views.
     */
    open fun touchViewHideKeyBoard(rootView: View) {
        // hide the soft keyboard when a touch starts while an EditText holds focus
        rootView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                val currentFocus = requireActivity().currentFocus
                if (currentFocus != null && isEditTextOrChild(currentFocus)) {
                    KeyboardUtils.hideSoftInput(currentFocus)
                }
            }
            // Returning false leaves the touch unconsumed, so the rest of the touch handling still
            // runs.
            false
        }
    }

    open fun handleBackPress(): Boolean {
        viewModel.closePageLoading()
        // closePageLoading always runs first. Only closeLoading's result is returned, and true
        // tells the container activity the press was handled.
        return viewModel.closeLoading()
    }

    /**
     * False by default.
     */
    open fun handleAllBack(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        KLLog.v(javaClass.simpleName, "KLBase onResume")
    }

    override fun onPause() {
        super.onPause()
        KLLog.v(javaClass.simpleName, "KLBase onPause")
    }

    override fun onDestroy() {
        super.onDestroy()
        KLLog.v(javaClass.simpleName, "KLBase onDestroy")
    }

    override fun onDetach() {
        super.onDetach()
        KLLog.v(javaClass.simpleName, "KLBase onDetach")
    }

    override fun onStart() {
        super.onStart()
        KLLog.v(javaClass.simpleName, "KLBase onStart")
    }

    override fun onStop() {
        super.onStop()
        KLLog.v(javaClass.simpleName, "KLBase onStop")
    }

    /**
     * Walks the ViewParent chain upward, returning true at the first EditText ancestor. It also
     * returns true if the view itself is an EditText.
     */
    fun isEditTextOrChild(view: View): Boolean {
        // 如果焦点View的父类是EditText，则认为当前焦点View是EditText
        var pv = view.parent
        // 通过循环不断地遍历当前窗口中所有的容器控件，寻找是否存在EditText
        while (pv != null) {
            if (pv is EditText) {
                return true
            }
            pv = pv.parent
        }
        // 最后判断当前窗口的焦点View是否是一个EditText
        return view is EditText
    }

    /**
     * No-op hooks for subclasses.
     */
    open fun setPageIdList(pageIdList: MutableList<String>) {

    }

    open fun reportOnPageEnter(pageId: String, parentPageId : String? = null) {}
}
