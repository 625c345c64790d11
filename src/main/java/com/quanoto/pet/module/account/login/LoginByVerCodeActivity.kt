/*
 * Hosts the verification-code login fragment in a container activity, with a start helper that
 * builds the intent, optionally carrying pet info.
 */
package com.quanoto.pet.module.account.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.quanoto.pet.deps.service.model.response.PetInfo
import com.quanoto.pet.infra.base.ui.KLBaseContainerActivity
import com.quanoto.pet.infra.base.ui.KLBaseFragment
import com.quanoto.pet.infra.common.kts.toJson

class LoginByVerCodeActivity : KLBaseContainerActivity() {
	override fun createFragment(): KLBaseFragment {
		return LoginByVerCodeFragment2()
	}

	override fun needFinishToReLogin(): Boolean {
		return false
	}

	companion object {
		fun start(context: Context, petInfo: PetInfo? = null) {
			val intent = Intent(context, LoginByVerCodeActivity::class.java)
			petInfo?.let {
				// The pet info travels as a JSON string under "pet_info" and is left out when
				// null.
				intent.putExtra("pet_info", it.toJson())
			}
			// Starting an activity from a non-Activity context, such as the application context,
			// needs FLAG_ACTIVITY_NEW_TASK.
			if (context !is Activity) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			}
			context.startActivity(intent)
		}

	}
}
