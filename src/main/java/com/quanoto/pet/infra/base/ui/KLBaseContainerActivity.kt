/*
 * Hosts one fragment in a FrameLayout built in code: onCreate gives the layout a generated id,
 * sets it as the content view, places the fragment from createFragment there and then passes the
 * layout to cropFragmentSize. Back presses go to the fragment field, which addFragment and
 * changeFragment leave unchanged.
 */
package com.quanoto.pet.infra.base.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

abstract class KLBaseContainerActivity : KLBaseActivity() {
    //container frameLayout
    private var containerID = 0
    lateinit var content: FrameLayout


    var fragment: KLBaseFragment? = null

    abstract fun createFragment(): KLBaseFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        content = FrameLayout(this)

        containerID = View.generateViewId()
        content.id = containerID

        setContentView(content)

        //process to fragment
        fragment = createFragment()
        // Extras can be null, in which case the fragment gets no arguments.
        fragment!!.arguments = intent.extras
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        transaction.replace(content.id, fragment!!)
        // Commits even after the activity state was saved, so the change can be lost on restore.
        transaction.commitAllowingStateLoss()
        // The return value is ignored here, so overriders must change the given layout in place.
        cropFragmentSize(content)
    }

    open fun cropFragmentSize(content: FrameLayout): FrameLayout {
        return content
    }

    fun addFragment(fragment: KLBaseFragment) {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        transaction.add(containerID, fragment)
        transaction.commitAllowingStateLoss()
    }

    override fun handleAllBack(): Boolean {
        return fragment!!.handleAllBack()
    }

    override fun handleBackPressed(): Boolean {
        return if (fragment == null) {
            super.handleBackPressed()
        } else {
            val fragBackRes = fragment!!.handleBackPress()
            // A true result means the fragment handled the press, and this method then returns
            // false without calling the base handling.
            if (fragBackRes) false else super.handleBackPressed()
        }
    }

    fun changeFragment(fragment: KLBaseFragment) {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        transaction.replace(containerID, fragment)
        transaction.commitAllowingStateLoss()
    }
}
