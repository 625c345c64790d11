/*
 * Lets a signed-in user delete their account after confirming a code sent to a phone number. On
 * create, the screen shows the account's bound phone number, masked, by fetching the user setting
 * page. Tapping get-code sends a code to the entered number and starts a 60-second countdown; the
 * shared `isCountingDown` flag blocks repeat requests while it runs. Confirming checks the inputs
 * and then shows two dialogs in turn. Only after both are accepted does `performLogout` have the
 * server verify the code, cancel the account, clear the local session and close the screen.
 * Network calls run on `Dispatchers.IO` and their results are handled back on `Dispatchers.Main`.
 */
package com.quanoto.pet.ui.module.chat

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.quanoto.netlib.CustomNetResult
import com.quanoto.pet.R
import com.quanoto.pet.bean.user.CancelAccountResp
import com.quanoto.pet.bean.user.UserSettingPageResp
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.ui.module.account.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LogoutAccountActivity : AppCompatActivity() {
    
    companion object {
        /**
         * Passes no extras; the screen gets the user from `AccountManager` and everything else
         * from its own input fields.
         */
        fun start(context: Context) {
            val intent = Intent(context, LogoutAccountActivity::class.java)
            context.startActivity(intent)
        }
    }
    
    /**
     * Kept so `onDestroy` can cancel it; `isCountingDown` is set by `startCountDown` and cleared
     * in `onFinish`.
     */
    private var countDownTimer: CountDownTimer? = null
    private var isCountingDown = false
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logout_account)
        
        initViews()
        setupClickListeners()
        loadUserPhoneNumber()
    }
    
    private fun initViews() {
        // 返回按钮
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }
    
    private fun setupClickListeners() {
        // 获取验证码
        findViewById<TextView>(R.id.tv_get_code).setOnClickListener {
            // Taps during a running countdown are ignored, so at most one code request succeeds
            // per 60-second window.
            if (!isCountingDown) {
                getVerificationCode()
            }
        }
        
        // 确定注销
        findViewById<View>(R.id.btn_confirm).setOnClickListener {
            confirmLogout()
        }
    }
    
    /**
     * Only a `Success` with a non-null response writes the bound number into the hint; every other
     * outcome writes the same default hint. A `Success` whose data is null leaves the hint as the
     * layout set it.
     */
    private fun loadUserPhoneNumber() {
        val currentUser = AccountManager.getUserInfo()
        if (currentUser != null) {
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    // 初始化UserRepository
                    val userRepository = UserRepository()

                    // The request runs on IO and the `when` below resumes on Main, so the
                    // `TextView` updates happen on the UI thread.
                    val result = withContext(Dispatchers.IO) {
                        userRepository.getUserSettingPage(currentUser.userId.toString())
                    }

                    when (result) {
                        is CustomNetResult.Success -> {
                            // 使用强类型数据类型
                            val userSettingPageResp: UserSettingPageResp? = result.data

                            userSettingPageResp?.let {
                                // 从接口获取手机号
                                val phoneNumber = if (it.phoneNumber.isNotBlank()) {
                                    formatPhoneNumber(it.phoneNumber)
                                } else {
                                    "未绑定"
                                }

                                findViewById<TextView>(R.id.tv_phone_hint).text =
                                    "请输入该账号绑定的手机号${phoneNumber}\n完成手机验证"
                            }
                        }
                        is CustomNetResult.Error -> {
                            // 接口调用失败，显示默认信息
                            findViewById<TextView>(R.id.tv_phone_hint).text =
                                "请输入该账号绑定的手机号\n完成手机验证"
                        }
                        is CustomNetResult.Loading -> {
                            // 加载状态，显示默认信息
                            findViewById<TextView>(R.id.tv_phone_hint).text =
                                "请输入该账号绑定的手机号\n完成手机验证"
                        }
                    }
                } catch (e: Exception) {
                    // 异常情况，显示默认信息
                    findViewById<TextView>(R.id.tv_phone_hint).text =
                        "请输入该账号绑定的手机号\n完成手机验证"
                }
            }
        } else {
            // 用户信息为空，显示默认信息
            findViewById<TextView>(R.id.tv_phone_hint).text = 
                "请输入该账号绑定的手机号\n完成手机验证"
        }
    }
    
    /**
     * 格式化手机号显示为 前3位****后4位 的格式
     */
    private fun formatPhoneNumber(phoneNumber: String): String {
        // Only strings of exactly 11 characters are masked. For example, "13812345678" gives
        // prefix "138" and `substring(7)` gives suffix "5678", so it shows "138****5678"; "12345"
        // is returned as it is.
        return if (phoneNumber.length == 11) {
            val prefix = phoneNumber.substring(0, 3) // 前3位
            val suffix = phoneNumber.substring(7)    // 后4位
            "${prefix}****${suffix}"
        } else {
            // 如果不是11位手机号，直接返回原始号码
            phoneNumber
        }
    }
    
    /**
     * 获取验证码
     */
    private fun getVerificationCode() {
        // This is the number typed by the user, not the bound number shown in the hint; the check
        // below counts characters only.
        val phoneNumber = findViewById<EditText>(R.id.et_phone_number).text.toString()
        if (phoneNumber.isBlank()) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show()
            return
        }
        
        if (phoneNumber.length != 11) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show()
            return
        }
        
        // The countdown starts only on `Success`; after `Error`, `Loading` or an exception the
        // button can be tapped again at once.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // 调用发送验证码接口
                val userRepository = UserRepository()

                val result = withContext(Dispatchers.IO) {
                    userRepository.sendVerificationCode(phoneNumber)
                }
                
                when (result) {
                    is CustomNetResult.Success -> {
                        // 打印接口响应结果
                        Log.d("SendCode", "发送验证码接口响应成功: data=${result.data}")
                        Toast.makeText(this@LogoutAccountActivity, "验证码已发送", Toast.LENGTH_SHORT).show()
                        startCountDown()
                    }
                    is CustomNetResult.Error -> {
                        Log.e("SendCode", "发送验证码接口失败: ${result.exception.message}", result.exception)
                        Toast.makeText(this@LogoutAccountActivity, "发送验证码失败: ${result.exception.message ?: "未知错误"}", Toast.LENGTH_SHORT).show()
                    }
                    is CustomNetResult.Loading -> {
                        // 加载状态，显示加载提示
                        Toast.makeText(this@LogoutAccountActivity, "正在发送验证码...", Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: Exception) {
                Log.e("SendCode", "发送验证码接口异常: ${e.message}", e)
                Toast.makeText(this@LogoutAccountActivity, "发送验证码失败: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }
    
    /**
     * 开始倒计时
     */
    private fun startCountDown() {
        // The flag is set before the timer starts, so the click guard blocks taps from the first
        // tick onward.
        isCountingDown = true
        val tvGetCode = findViewById<TextView>(R.id.tv_get_code)
        
        // Runs for 60000 ms in ticks of 1000 ms.
        countDownTimer = object : CountDownTimer(60000, 1000) { // 60秒倒计时
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59980 ms left shows "59s".
                val seconds = millisUntilFinished / 1000
                tvGetCode.text = "${seconds}s"
                tvGetCode.setTextColor(getResources().getColor(android.R.color.darker_gray))
            }
            
            // Restores the label and its color and clears the flag, which re-enables code
            // requests.
            override fun onFinish() {
                tvGetCode.text = "获取验证码"
                tvGetCode.setTextColor(getResources().getColor(R.color.color_816D9E))
                isCountingDown = false
            }
        }.start()
    }
    
    /**
     * 确认注销
     */
    private fun confirmLogout() {
        // The phone number is only checked as non-blank here, with no length check. The code must
        // be exactly 6 characters. Passing all checks opens the first dialog; no request is sent
        // yet.
        val phoneNumber = findViewById<EditText>(R.id.et_phone_number).text.toString()
        val verificationCode = findViewById<EditText>(R.id.et_verification_code).text.toString()
        
        if (phoneNumber.isBlank()) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show()
            return
        }
        
        if (verificationCode.isBlank()) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show()
            return
        }
        
        if (verificationCode.length != 6) {
            Toast.makeText(this, "请输入6位验证码", Toast.LENGTH_SHORT).show()
            return
        }
        
        // 显示注销确认对话框
        showLogoutConfirmDialog()
    }
    
    /**
     * 显示注销确认对话框
     */
    private fun showLogoutConfirmDialog() {
        // The custom layout is placed in a dialog with a transparent window background so the
        // layout's own shape shows. `setCancelable(false)` means back and outside taps do nothing,
        // so only the two buttons close it.
        val dialog = AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert).create()
        val dialogView = layoutInflater.inflate(R.layout.dialog_logout_confirm, null)
        dialog.setView(dialogView)
        
        // 设置透明背景
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)
        
        // 设置注销按钮点击事件
        dialogView.findViewById<View>(R.id.btn_logout).setOnClickListener {
            // The first dialog is dismissed before the second is shown, so only one dialog is on
            // screen at a time.
            dialog.dismiss()
            // 显示最终确认弹窗
            showFinalLogoutConfirmDialog()
        }
        
        // 设置取消按钮点击事件
        dialogView.findViewById<View>(R.id.btn_cancel).setOnClickListener {
            dialog.dismiss()
        }
        
        dialog.show()
    }
    
    /**
     * 显示最终确认注销弹窗
     */
    private fun showFinalLogoutConfirmDialog() {
        // The second step has the same setup; only `btn_confirm_logout` leads to `performLogout`.
        val dialog = AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert).create()
        val dialogView = layoutInflater.inflate(R.layout.dialog_logout_final_confirm, null)
        dialog.setView(dialogView)
        
        // 设置透明背景
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)
        
        // 设置确认注销按钮点击事件
        dialogView.findViewById<View>(R.id.btn_confirm_logout).setOnClickListener {
            dialog.dismiss()
            performLogout()
        }
        
        // 设置再想想按钮点击事件
        dialogView.findViewById<View>(R.id.btn_think_again).setOnClickListener {
            dialog.dismiss()
        }
        
        dialog.show()
    }
    
    /**
     * 执行注销操作
     */
    private fun performLogout() {
        // The user is read again here. If it is null, the method stops before any network call.
        val currentUser = AccountManager.getUserInfo()
        if (currentUser == null) {
            Toast.makeText(this, "用户信息不存在", Toast.LENGTH_SHORT).show()
            return
        }
        // The phone number and code are read from the fields at this moment and sent to the verify
        // call.
        val phoneNumber = findViewById<EditText>(R.id.et_phone_number).text.toString()
        val verificationCode = findViewById<EditText>(R.id.et_verification_code).text.toString()
        
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // 调用注销接口
                val userRepository = UserRepository()

                // 先由服务端校验该账号绑定手机号的验证码，通过后才注销
                val verifyResult = withContext(Dispatchers.IO) {
                    // The server checks the code against this user and phone number before the
                    // account is cancelled.
                    userRepository.changePhoneVerify(currentUser.userId.toString(), phoneNumber, verificationCode)
                }
                // Only an `Error` stops the flow here; any other result goes on to
                // `cancelAccount`.
                if (verifyResult is CustomNetResult.Error) {
                    Toast.makeText(this@LogoutAccountActivity, "账号注销失败: ${verifyResult.exception.message ?: "未知错误"}", Toast.LENGTH_SHORT).show()
                    return@launch
                }

                val result = withContext(Dispatchers.IO) {
                    userRepository.cancelAccount(currentUser.userId.toString())
                }

                when (result) {
                    is CustomNetResult.Success -> {
                        // 使用强类型数据类型
                        val cancelAccountResp: CancelAccountResp? = result.data

                        // The response fields are only logged. The result counts as success
                        // because of the `Success` type alone, not because of `code` or `bizCode`.
                        cancelAccountResp?.let {
                            // 从接口获取状态码
                            val code = it.code
                            val message = it.message
                            val data = it.data
                            val bizCode = it.bizCode

                            // 打印接口响应结果
                            Log.d("CancelAccount", "注销账号接口响应: code=$code, message=$message, data=$data, bizCode=$bizCode")
                        }

                        // 清除用户信息并退出登录
                        AccountManager.logout()
                        // The local session is cleared first, then the toast is shown and the
                        // screen closes.
                        Toast.makeText(this@LogoutAccountActivity, "账号注销成功", Toast.LENGTH_SHORT).show()
                        finish()
                    }
                    is CustomNetResult.Error -> {
                        Log.e("CancelAccount", "注销账号接口失败: ${result.exception.message}", result.exception)
                        Toast.makeText(this@LogoutAccountActivity, "账号注销失败: ${result.exception.message ?: "未知错误"}", Toast.LENGTH_SHORT).show()
                    }
                    is CustomNetResult.Loading -> {
                        // 加载状态，显示加载提示
                        Toast.makeText(this@LogoutAccountActivity, "正在注销账号...", Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: Exception) {
                // Catches exceptions from either request. In this case the session is not cleared
                // and the screen stays open.
                Log.e("CancelAccount", "注销账号接口异常: ${e.message}", e)
                Toast.makeText(this@LogoutAccountActivity, "账号注销失败: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so it no longer posts ticks or a finish to the views of a destroyed
        // activity.
        countDownTimer?.cancel()
    }
}
