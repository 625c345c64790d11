/*
 * Hosts BindPhoneFragment as the only content of a container activity, and can be started with an
 * optional phone number put into the intent extras.
 */
package com.quanoto.pet.module.account.bind

import android.content.Context
import android.content.Intent

import com.quanoto.pet.infra.base.ui.KLBaseContainerActivity
import com.quanoto.pet.infra.base.ui.KLBaseFragment

/**
 * 使用[BindPhoneFragment]绑定/更换手机号
 */
class BindPhoneActivity: KLBaseContainerActivity() {

    companion object {

        fun start(context: Context, newPhoneNumber: String? = null) {
            val intent = Intent(context, BindPhoneActivity::class.java)
            // A null number adds no extra, so the intent then carries nothing under
            // "phone_Number".
            newPhoneNumber?.let {
                intent.putExtra("phone_Number", it)
            }
            context.startActivity(intent)
        }

    }

    override fun createFragment(): KLBaseFragment {
        return BindPhoneFragment()
    }

}
