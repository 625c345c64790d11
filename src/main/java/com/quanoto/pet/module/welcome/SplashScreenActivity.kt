/*
 * Hosts the splash flow: start opens this activity from any Context, and createFragment gives the
 * container base class a new SplashScreenFragment each time it is called.
 */
package com.quanoto.pet.module.welcome

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import com.quanoto.pet.infra.base.ui.KLBaseContainerActivity
import com.quanoto.pet.infra.base.ui.KLBaseFragment

@SuppressLint("CustomSplashScreen")
class SplashScreenActivity : KLBaseContainerActivity(){
    companion object{
        fun start(context: Context){
            context.startActivity(Intent(context,SplashScreenActivity::class.java))
        }
    }

    override fun createFragment(): KLBaseFragment = SplashScreenFragment()

}
