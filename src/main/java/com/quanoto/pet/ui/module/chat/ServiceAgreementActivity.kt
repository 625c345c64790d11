/*
 * Shows the service agreement screen with a back button and four entries. Three entries only show
 * a short toast, and the account cancellation entry opens LogoutAccountActivity. start is the
 * entry point, and onCreate wires the listeners once after inflating the layout.
 */
package com.quanoto.pet.ui.module.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.quanoto.pet.R

class ServiceAgreementActivity : AppCompatActivity() {

    companion object {
        /**
         * 启动服务协议页面
         */
        fun start(context: Context) {
            // An explicit intent to this activity with no extras, so the screen takes no
            // arguments.
            val intent = Intent(context, ServiceAgreementActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews and setupClickListeners, because their
        // findViewById calls look up views in it.
        setContentView(R.layout.activity_service_agreement)

        // 初始化视图
        initViews()

        // 设置点击监听器
        setupClickListeners()
    }


    private fun initViews() {

        // 返回按钮
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            // finish closes this screen and returns to the one that started it.
            finish()
        }
    }

    private fun setupClickListeners() {

        // 用户协议点击
        findViewById<android.view.View>(R.id.ll_user_agreement).setOnClickListener {
            Toast.makeText(this, "用户协议功能开发中", Toast.LENGTH_SHORT).show()
        }

        // 隐私政策点击
        findViewById<android.view.View>(R.id.ll_privacy_policy).setOnClickListener {
            Toast.makeText(this, "隐私政策功能开发中", Toast.LENGTH_SHORT).show()
        }

        // 社区公约点击
        findViewById<android.view.View>(R.id.ll_community_covenant).setOnClickListener {
            Toast.makeText(this, "社区公约功能开发中", Toast.LENGTH_SHORT).show()
        }

        // 注销账户点击
        findViewById<android.view.View>(R.id.ll_logout_account).setOnClickListener {
            LogoutAccountActivity.start(this)
        }
    }

}
