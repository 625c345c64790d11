/*
 * Base activity that connects each screen to app-wide services and tracks page visits for its
 * fragments. In onCreate it locks the orientation, installs back handling, subscribes to its
 * topics plus "LOGIN_OUT" on the event bus, registers a fragment lifecycle callback and adds
 * itself to AppRouter's activity stack; onDestroy undoes most of this. Subclasses change behaviour
 * through open hooks such as topics, onEvent, handleBackPressed and needFinishToReLogin. The
 * nested callback keeps page-id state in its companion object, so one page-id list is shared by
 * every activity: ids are pushed when a KLBaseFragment resumes and removed when it pauses, and
 * enter and leave events are logged with timings.
 */
package com.quanoto.pet.infra.base.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.gyf.immersionbar.ImmersionBar
import com.quanoto.pet.infra.common.router.AppRouter
import com.quanoto.pet.infra.common.utils.attachActivityBaseContext
import com.quanoto.pet.infra.common.utils.getResources
import com.quanoto.pet.infra.common.utils.recreate
import com.quanoto.pet.infra.event.bus.EventBus
import com.quanoto.pet.infra.event.bus.EventDispatcher
import com.quanoto.pet.infra.event.bus.EventObtain
import com.quanoto.pet.infra.log.KLLog
import com.quanoto.pet.sdk.umeng.UmengInitHelper

abstract class KLBaseActivity : AppCompatActivity() {

    /**
     * Extra event bus topics; onCreate appends "LOGIN_OUT" to this array, so the default empty
     * array subscribes to logout only.
     */
    open fun topics(): Array<String> {
        return arrayOf()
    }

    /**
     * Receives every event the dispatcher gets, including "LOGIN_OUT", after any finish that
     * logout triggers.
     */
    open fun onEvent(event: EventObtain) {
    }

    open fun handleAllBack(): Boolean {
        return false
    }

    /**
     * One instance per activity, registered in onCreate and unregistered in onDestroy; its page-id
     * state lives in the companion and is shared across activities.
     */
    private val myFragmentLifecycleCallback = MyFragmentLifecycleCallback()

    /**
     * Reads the companion's static value, so it reflects the last resumed KLBaseFragment in any
     * activity, not necessarily one of this activity's fragments.
     */
    val currentPageId: String?
        get() = MyFragmentLifecycleCallback.currentPageId

    /**
     * The navigation bar colour string is parsed as hex by Color.parseColor, which throws
     * IllegalArgumentException for a malformed override of navigationBarColor.
     */
    private fun immersionBar() {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.color_transparent)
            statusBarDarkFont(darkStatusBar())
            navigationBarDarkIcon(darkStatusBar())
            // Navigation bar color is written straight into the bar parameters
            barParams.navigationBarColor = Color.parseColor(navigationBarColor())
            init()
        }
    }

    /**
     * Each assignment updates the resources and then recreates the activity, even when the value
     * is unchanged.
     */
    var fontScale = 1.0f
        set(value) {
            field = value
            updateResourceConfiguration()
            recreate(this)
        }

    /**
     * Changes the current resources' configuration in place; failures are only logged, so the
     * setter still goes on to recreate.
     */
    private fun updateResourceConfiguration() {
        try {
            val configuration = resources.configuration
            configuration.fontScale = fontScale
            resources.updateConfiguration(configuration, resources.displayMetrics)
        } catch (e: Exception) {
            KLLog.w(TAG, "Failed to update resource configuration: ${e.message}")
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    open fun requestOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Consulted by the back callback: true finishes the activity, false leaves the back press
     * consumed with no action, because the callback is always enabled.
     */
    open fun handleBackPressed(): Boolean {
        return true;
    }

    open fun darkStatusBar(): Boolean {
        return true
    }

    open fun showCommandID(): Boolean {
        return true
    }

    /**
     * The helper wraps the context before super sees it, so the activity's base context and
     * resources come from the wrapped one.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(attachActivityBaseContext(newBase))
    }

    override fun getResources(): Resources {
        val res = super.getResources()
        return getResources(this, res)
    }

    /**
     * After the framework applies the new configuration, fontScale is forced back to 1, so a
     * system font-size change does not scale this activity's text.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        newConfig.fontScale = 1F
        resources.updateConfiguration(newConfig, resources.displayMetrics)
    }

    open fun navigationBarColor(): String {
        return "#FFF8F7F9"
    }

    /**
     * The callback is created enabled, so the dispatcher's default back behaviour is replaced by
     * the handleBackPressed decision.
     */
    private fun initBackPressed() {
        onBackPressedDispatcher.addCallback(object :
            androidx.activity.OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (handleBackPressed()) {
                    finish()
                }
            }
        })
    }

    /**
     * On "LOGIN_OUT" it finishes first when needFinishToReLogin is true, then still forwards the
     * event to onEvent, so subclasses see the logout either way.
     */
    private val eventDispatcher: EventDispatcher = object : EventDispatcher {
        override fun onEvent(event: EventObtain) {
            if ("LOGIN_OUT" == event.name && needFinishToReLogin()) {
                finish()
            }
            this@KLBaseActivity.onEvent(event)
        }
    }

    /**
     * With the default true, every activity closes on logout unless a subclass overrides this.
     */
    open fun needFinishToReLogin(): Boolean {
        return true;
    }

    companion object {
        const val TAG: String = "Activity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        KLLog.i(TAG, "${javaClass.simpleName} onCreate")
        requestOrientation()
        initBackPressed()
        // The dispatcher is registered for topics() plus "LOGIN_OUT".
        EventBus.get.register(topics() + "LOGIN_OUT", eventDispatcher)
        // Passing true makes the callback recursive, so fragments nested in child fragment
        // managers are tracked as well.
        supportFragmentManager.registerFragmentLifecycleCallbacks(myFragmentLifecycleCallback, true)
        AppRouter.ACTIVITY_STACK.add(this)
        KLLog.d("[BaseActivity] onCreate fontScale: ${resources.configuration.fontScale}")
    }



    /**
     * Removes the activity from the shared stack and drops the bus and fragment registrations made
     * in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        KLLog.i(TAG, "${javaClass.simpleName} onDestroy")
        AppRouter.ACTIVITY_STACK.remove(this)
        EventBus.get.unregister(eventDispatcher)
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(myFragmentLifecycleCallback)
    }

    /**
     * Paired with onResume so the analytics helper sees each visible period.
     */
    override fun onPause() {
        super.onPause()
        UmengInitHelper.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        UmengInitHelper.onResume(this)
    }

    /**
     * Turns fragment lifecycle events into page enter and leave reports; fragments that are not
     * KLBaseFragment are ignored.
     */
    class MyFragmentLifecycleCallback : FragmentManager.FragmentLifecycleCallbacks() {

        companion object {
            const val TAG = "MyFragmentLifecycleCallback"

            /**
             * Updated when a KLBaseFragment resumes and read by the activity's currentPageId
             * getter.
             */
            var currentPageId: String? = null

            val ExcludePageIds = emptyList<String>()
            // 这些页面信息会影响pageId栈的正确性，避免太多的“维护”成本，使用白名单限制
            var pageIdList = mutableListOf<String>()
            /**
             * Ids listed here are also pushed when their view is created and removed when it is
             * destroyed, not only on resume and pause.
             */
            val ViewPagerPageIds = listOf("", "")
        }

        /// 统计页面进入时间
        private fun reportOnPageEnter(fragment: Fragment, isResumed: Boolean = false) {
            val fragmentClassName = fragment::class.simpleName
            val baseFragment = fragment as? KLBaseFragment ?: return
            // 以说明KLBaseFragment为准
            val pageId = baseFragment.pageId
            if (ExcludePageIds.contains(pageId)) {
                return
            }
            if (pageId.isEmpty()) {
                return
            }
            val lastPageId = if (baseFragment.lastPageId.isNotEmpty()) {
                baseFragment.lastPageId
            } else if (pageIdList.isNotEmpty()) {
                pageIdList.last()
            } else {
                null
            }

            // requireActivity throws IllegalStateException if the fragment is not attached to an
            // activity.
            val activityClassName = baseFragment.requireActivity()::class.simpleName

            KLLog.d(
                TAG,
                "[onFragmentViewCreated] $fragmentClassName, this pageId: $pageId, activity: $activityClassName, lastPageId: $lastPageId"
            )

            // 针对ViewPager里面的Fragment，认为Viewpager中的页面全部加入pageid列表中
            if (isResumed || ViewPagerPageIds.contains(pageId)) {
                pageIdList.add(pageId)
            }

            if (isResumed) {
                // When the previous id equals this one, as when A resumes again on list [A], the
                // parent is reported as null.
                val parentPageId = if (lastPageId != pageId) lastPageId else null
                baseFragment.enterTimeStamp = System.currentTimeMillis()
                baseFragment.reportOnPageEnter(pageId, parentPageId)
            }
        }

        /**
         * The previous page is the entry before the last occurrence of this id. Example: list [A,
         * B, C], C pauses with no own lastPageId, index is 2, lastPageId is B, and C is then
         * removed, leaving [A, B]; index 0 or -1 gives null.
         */
        private fun reportOnPageLeave(
            fragment: Fragment,
            isPaused: Boolean = false
        ) {
            val fragmentClassName = fragment::class.simpleName
            val baseFragment = fragment as? KLBaseFragment ?: return
            val pageId = baseFragment.pageId
            if (ExcludePageIds.contains(pageId)) {
                return
            }
            if (pageId.isEmpty()) {
                return
            }
            var lastPageId: String? = null
            if (pageIdList.isNotEmpty()) {
                val index = pageIdList.lastIndexOf(pageId)
                lastPageId = if (baseFragment.lastPageId.isNotEmpty()) {
                    baseFragment.lastPageId
                } else if (index > 0) {
                    pageIdList[index - 1]
                } else {
                    null
                }
                // remove drops the first occurrence of the id.
                if (isPaused || ViewPagerPageIds.contains(pageId)) pageIdList.remove(pageId)
            }

            // Measured from enterTimeStamp, which only the resume path sets.
            val period = System.currentTimeMillis() - baseFragment.enterTimeStamp
            val activityClassName = baseFragment.requireActivity()::class.simpleName

            KLLog.i(
                TAG,
                "[onFragmentViewDestroyed] $fragmentClassName, this pageId: $pageId, activity: $activityClassName, period: $period, lastPageId: $lastPageId"
            )
        }

        override fun onFragmentViewCreated(
            fm: FragmentManager,
            f: Fragment,
            v: View,
            savedInstanceState: Bundle?
        ) {
            super.onFragmentViewCreated(fm, f, v, savedInstanceState)
            // View creation only logs and may push ViewPager ids; the enter timestamp and report
            // come on resume.
            reportOnPageEnter(f)
        }

        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            super.onFragmentPaused(fm, f)
            reportOnPageLeave(f, true)
        }

        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            // The enter is recorded before super, and afterwards the fragment receives the shared
            // list.
            reportOnPageEnter(f, true)
            (f as? KLBaseFragment)?.apply {
                pageIdList = MyFragmentLifecycleCallback.pageIdList
                currentPageId = pageId
            }
            super.onFragmentResumed(fm, f)
        }


        override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
            super.onFragmentViewDestroyed(fm, f)
            reportOnPageLeave(f)
        }

        override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
            super.onFragmentStarted(fm, f)
            (f as? KLBaseFragment)?.apply {
                // Marks the start of a visible period; onFragmentStopped adds its length to
                // agentStayDuration, so the total builds up across start and stop cycles.
                agentEnterTs = System.currentTimeMillis()
            }
        }

        override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
            super.onFragmentStopped(fm, f)
            (f as? KLBaseFragment)?.apply {
                val oldTS = agentStayDuration
                agentStayDuration = oldTS + (System.currentTimeMillis() - agentEnterTs)
            }
        }
    }
}
