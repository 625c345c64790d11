/*
 * A base ViewModel for pages that shows toasts and loading dialogs on behalf of one
 * KLBaseActivity, and receives event-bus events for the topics it declares. attach must be called
 * with the activity: it keeps the activity through a weak reference and adds a lifecycle observer
 * that creates the dialogs in onCreate and dismisses and clears them all in onDestroy. Show and
 * hide calls run through runOnMainThread, and most of them do nothing when getActivity finds no
 * live activity. isLoadingLiveData tracks whether the regular loading dialog was last shown or
 * hidden. The event-bus registration made at construction is removed in onCleared.
 */
package com.quanoto.pet.infra.base.ui

import android.os.Handler
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quanoto.pet.infra.base.ui.loading.KLLoadingDialog
import com.quanoto.pet.infra.base.ui.loading.klPageLoadingDialog
import com.quanoto.pet.infra.base.ui.toast.KLCustomToast
import com.quanoto.pet.infra.base.ui.toast.KLToastDialog
import com.quanoto.pet.infra.common.router.AppRouter
import com.quanoto.pet.infra.common.utils.runOnMainThread
import com.quanoto.pet.infra.event.bus.EventBus
import com.quanoto.pet.infra.event.bus.EventDispatcher
import com.quanoto.pet.infra.event.bus.EventObtain
import java.lang.ref.WeakReference

/** 页面级别的ViewModel，其他类型的请勿继承 */
open class KLBaseViewModel : ViewModel(), EventDispatcher {

    /**
     * Handler() binds to the Looper of the thread that constructs the ViewModel, so delayed posts
     * run on that thread.
     */
    private val handler = Handler()

    var permissionRelease: (() -> Unit)? = null
    /**
     * Held weakly so that the ViewModel, which can outlive its activity, does not keep the
     * activity alive.
     */
    private var weakReference: WeakReference<KLBaseActivity>? = null

    private var klToast: KLToastDialog? = null
    private var klAppToast: KLToastDialog? = null
    private var klLoading: KLLoadingDialog? = null
    private var klPageLoading : klPageLoadingDialog? = null
    var isLoadingLiveData = MutableLiveData(false)

    /**
     * 页面id，用于标记唯一
     */
    open var pageId: String = ""
    var canShowLoading = true
    var needShowLoading = false
    var pageResumed = false

    init {
        // topics() is read only once, here, so the topic list is fixed at construction.
        EventBus.get.register(topics(), this)
    }

    open fun attach(baseActivity: KLBaseActivity) {
        weakReference = WeakReference(baseActivity)
        // addObserver also replays events the owner has already passed, so onCreate still runs if
        // attach is called after the activity was created.
        baseActivity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                klToast = KLToastDialog(baseActivity)
                klAppToast = KLToastDialog(baseActivity)
                klLoading = KLLoadingDialog(baseActivity)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                klToast?.dismiss()
                klToast = null
                klAppToast?.dismiss()
                klAppToast = null
                // Reset so that observers do not keep seeing a loading state after the page is
                // gone.
                isLoadingLiveData.value = false
                klLoading?.dismiss()
                klLoading = null
                klPageLoading?.dismiss()
                klPageLoading = null
            }
        })
    }

    /** 结束当前页面 */
    fun finish() {
        getActivity()?.finish()
    }

    fun getActivity(): KLBaseActivity? {
        // Returns null when attach was never called, when the activity has been collected, or when
        // it is finishing or destroyed.
        weakReference?.get()?.let {
            if (!it.isFinishing && !it.isDestroyed) {
                return it
            }
        }
        return null
    }

    fun showKLToast(message: String, showDuration: Long = 1000) {
        if (message.isEmpty()) {
            return
        }
        runOnMainThread {
            KLCustomToast.showToast(message, showDuration)
        }
    }

    /** 显示Loading框，双重校验 */
    fun showLoading(message: String? = null) = runOnMainThread {
        getActivity()?.let {
            // hideLoading clears klLoading, so the dialog is rebuilt here on the next show.
            if (klLoading == null) {
                klLoading = KLLoadingDialog(it)
            }
            if (it.isFinishing) {
                return@runOnMainThread
            }
            isLoadingLiveData.value = true
            klLoading?.show(message)
        }
    }
    open fun delayShowLoading() {
        // Shows the loading dialog after 1000 ms. Only removeAndCloseDelayedLoadingDialog cancels
        // it, by clearing every pending message on the handler.
        handler.postDelayed(object : Runnable {
            override fun run() {
                showLoading()
            }
        }, 1000)

    }

    /**整个页面的loading 关闭*/
    fun hidePageLoading() = runOnMainThread {
        getActivity()?.let {
            klPageLoading?.dismiss()
            klPageLoading = null
        }
    }
    /**整个页面的loading 显示*/
    fun showPageLoading(message: String? = null) = runOnMainThread {
        getActivity()?.let {
            // Each call dismisses the previous page dialog before replacing it.
            klPageLoading?.dismiss()
            klPageLoading = klPageLoadingDialog(it)
            klPageLoading?.show(message)
        }
    }

    /** 隐藏Loading框 */
    fun hideLoading() = runOnMainThread {
        // Unlike the show methods, this does not check for a live activity, so it also works after
        // the page has started finishing.
        isLoadingLiveData.value = false
        klLoading?.dismiss()
        klLoading = null
    }

    /** 页面是否处于加载状态 */
    fun isLoading(): Boolean {
        // Returns false when no dialog exists, for example after hideLoading.
        klLoading?.isShowing?.let {
            return it
        }
        return false
    }

    /** 关闭整个页面的loading */
    fun closePageLoading(): Boolean {
        klPageLoading?.let {
            if (it.isShowing) {
                // Returns true as soon as a showing dialog is found. The dismissal itself goes
                // through runOnMainThread.
                hidePageLoading()
                return true
            }
        }
        return false
    }
    /** 关闭loading */
    fun closeLoading(): Boolean {
        klLoading?.let {
            if (it.isShowing) {
                hideLoading()
                return true
            }
        }
        return false
    }

    open fun removeAndCloseDelayedLoadingDialog() {
        handler.removeCallbacksAndMessages(null)
        closeLoading()
    }

    /**
     * With the default empty array the ViewModel is registered but receives no topics.
     */
    open fun topics(): Array<String> = arrayOf()

    override fun onEvent(event: EventObtain) {}

    override fun onCleared() {
        super.onCleared()
        EventBus.get.unregister(this)
        // Runs the release callback when the ViewModel is cleared, if one was set.
        permissionRelease?.invoke()
    }

    /** 对外提供应用级别的Toast */
    fun showKLAppToast(message: String, showDuration: Long = 1000) {
        if (message.isEmpty()) {
            return
        }
        runOnMainThread {
            val appResumeActivity =
                AppRouter.ACTIVITY_STACK.firstOrNull()
            appResumeActivity?.let {
                // The dialog is rebuilt whenever that activity differs from the dialog's owner.
                // For example, once another activity is first in the stack, the next toast gets a
                // new dialog bound to it.
                if (klAppToast?.ownerActivity != it) {
                    klAppToast = null
                    klAppToast = KLToastDialog(it)
                }
                klAppToast?.show(message, showDuration)
            }

        }
    }

    /** 对外提供长显示的全局Toast */
    fun showLongerKLToast(message: String) {
        if (message.isEmpty()) {
            return
        }
        runOnMainThread {
            KLCustomToast.showLongerToast(message)
        }
    }
}
