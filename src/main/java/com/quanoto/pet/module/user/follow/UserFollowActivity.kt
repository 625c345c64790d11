/*
 * Opens a screen whose content is UserFollowFragment, hosted by a container activity.
 */
package com.quanoto.pet.module.user.follow

import android.content.Context
import android.content.Intent
import com.quanoto.pet.infra.base.ui.KLBaseContainerActivity
import com.quanoto.pet.infra.base.ui.KLBaseFragment

class UserFollowActivity : KLBaseContainerActivity() {
  companion object {
    /**
     * Launches with no extras, so the fragment receives no arguments.
     */
    fun start(context: Context){
      val intent = Intent(context, UserFollowActivity::class.java)
      context.startActivity(intent)
    }
  }

  override fun createFragment(): KLBaseFragment = UserFollowFragment()

}
