/*
 * Keeps an app-wide stack of activities by listening to application lifecycle callbacks: each
 * created activity is pushed onto the stack and each destroyed one is removed. The other methods
 * query the stack or finish entries in it. register must run before activities are created for the
 * stack to be filled, and it also stores a callback that is told about each creation after the
 * push. The finishing methods take entries out of the stack themselves, so when
 * onActivityDestroyed later calls remove for the same activity it finds nothing and returns false.
 */
package com.quanoto.pet.infra.base.ui.helper

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.Stack

/**
 * @describe Activity堆栈管理工具【全局监听】
 */
//配置application.registerActivityLifecycleCallbacks(this)后可以使用
object ActivityStackManager : Application.ActivityLifecycleCallbacks {
    /**
     * The top of the stack is the most recently created activity that is still tracked, and the
     * bottom is the oldest.
     */
    private var stack: Stack<Activity> = Stack()
    private var callback: CustomCallback? = null


    fun register(app: Application, callback: CustomCallback) {
        app.registerActivityLifecycleCallbacks(this)
        this.callback = callback
    }

    /**
     * Only the lifecycle listener is removed; the callback and any activities still in the stack
     * are kept.
     */
    fun unRegister(app: Application) {
        app.unregisterActivityLifecycleCallbacks(this)
    }

    fun getStack(): Stack<Activity> {
        return stack
    }

    fun getCallback(): CustomCallback? {
        return callback
    }

    fun setCallback(callback: CustomCallback?) {
        ActivityStackManager.callback = callback
    }

    fun setStack(stack: Stack<Activity>) {
        ActivityStackManager.stack = stack
    }

    // 参数可为null，null也会原样入栈
    @Suppress("UNCHECKED_CAST")
    fun addActivity(activity: Activity?) {
        (stack as Stack<Activity?>).add(activity)
    }


    /**
     * Stack.remove drops the first element that equals the argument and returns false when there
     * is none.
     */
    fun removeActivity(activity: Activity?): Boolean {
        return stack.remove(activity)
    }

    /**
     * The activity is only finished here; it stays in the stack until onActivityDestroyed removes
     * it.
     */
    fun finishActivity(activity: Activity?) {
        activity?.finish()
    }

    // 根据指定Activity的class类名关闭Activity
    fun finishActivityClass(cls: Class<Activity>?) {
        cls?.let {
            // The iterator's own remove is used so entries can be dropped while walking; calling
            // stack.remove inside this loop would throw ConcurrentModificationException. Classes
            // are compared for exact equality, so subclasses of cls are not matched.
            val it = stack.iterator()
            while (it.hasNext()) {
                val activity = it.next()
                val className = activity.javaClass
                if (className == cls) {
                    it.remove()
                    finishActivity(activity)
                }
            }
        }
    }

    fun finishAllActivity() {
        // Each activity is popped before finish is called, so activities finish from the top down
        // and the stack is empty when the loop ends.
        while (!stack.isEmpty()) {
            stack.pop().finish()
        }
    }

    fun getTopActivity(): Activity? {
        return if (!stack.isEmpty()) {
            stack.peek()
        } else {
            null
        }
    }

    fun getBottomActivity(): Activity? {
        return if (!stack.isEmpty()) {
            stack.firstElement()
        } else {
            null
        }
    }

    /**
     * Stack.search returns a 1-based distance from the top, or -1 when the activity is absent.
     * With three entries, the top is 1 and the bottom is 3.
     */
    fun searchActivity(activity: Activity?): Int {
        return stack.search(activity)
    }

    fun contains(activity: Activity): Boolean {
        return stack.contains(activity)
    }

    fun isEmpty(): Boolean {
        return stack.isEmpty()
    }

    fun getStackActivityCount(): Int {
        return stack.size
    }


    /**
     * The push happens before the callback, so the callback already sees this activity through
     * getTopActivity.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        addActivity(activity)
        callback?.onActivityCreated(activity, savedInstanceState)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        removeActivity(activity)
    }

    interface CustomCallback {
        fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    }

}
