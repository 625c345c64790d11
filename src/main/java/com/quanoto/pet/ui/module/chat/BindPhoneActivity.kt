/*
 * Lets the user request a verification code for an 11-character phone number and then submit that
 * number with a 6-character code to bind it to the signed-in account. Each button tap checks its
 * input locally, then launches a main-thread coroutine that calls UserRepository on the IO
 * dispatcher and turns the CustomNetResult into a toast. A successful code request starts a
 * 60-second timer, and its isCountingDown flag makes further taps on the get-code button do
 * nothing until the timer finishes. A successful binding stores a copy of the user with
 * isBindPhone set to 1 through AccountManager and closes the screen.
 */
package com.quanoto.pet.ui.module.chat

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
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.ui.module.account.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 绑定手机号页面
 */
class BindPhoneActivity : AppCompatActivity() {

    companion object {
        
        /**
         * Passes no extras, because the screen reads everything it needs from its inputs and
         * AccountManager.
         */
        fun start(context: Context) {
            val intent = Intent(context, BindPhoneActivity::class.java)
            context.startActivity(intent)
        }
    }
    
    /**
     * Stays null until the first successful code request. It is kept so onDestroy can cancel a
     * countdown that is still running.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set to true only by startCountDown and back to false only by the timer's onFinish.
     */
    var isCountingDown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_phone)
        
        // Both calls look up views, so they must run after setContentView has inflated the layout.
        initViews()
        setupClickListeners()
    }
    
    private fun initViews() {
        // 设置返回按钮点击事件
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }
    
    private fun setupClickListeners() {
        // 设置获取验证码按钮点击事件
        findViewById<TextView>(R.id.tv_get_code).setOnClickListener {
            // The flag is set only after the server reports success, so it covers the countdown
            // period and not the time the request is in flight.
            if (!isCountingDown) {
                getVerificationCode()
            }
        }
        
        // 设置确认按钮点击事件
        findViewById<View>(R.id.btn_confirm).setOnClickListener {
            confirmBinding()
        }
    }
    
    /**
     * 开始倒计时
     */
    private fun startCountDown() {
        isCountingDown = true
        
        val getCodeButton = findViewById<TextView>(R.id.tv_get_code)
        
        // Runs for 60000 ms and ticks every 1000 ms. Integer division truncates the remaining
        // time, so a millisUntilFinished of 59400 shows "59s".
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
                getCodeButton.text = "${seconds}s"
                getCodeButton.setTextColor(resources.getColor(android.R.color.darker_gray))
            }
            
            // Restores the original label and colour and clears the flag, so a new code can be
            // requested.
            override fun onFinish() {
                getCodeButton.text = "获取验证码"
                getCodeButton.setTextColor(resources.getColor(R.color.color_816D9E))
                isCountingDown = false
            }
        }.start()
    }
    
    private fun getVerificationCode() {
        val phoneNumber = findViewById<EditText>(R.id.et_phone_number).text.toString()
        
        if (phoneNumber.isBlank()) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show()
            return
        }
        
        // Only the length is checked, so any 11-character string passes, while a 10-character
        // entry is rejected here before any request is made.
        if (phoneNumber.length != 11) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show()
            return
        }
        
        // The coroutine starts on the main thread, so the toasts and startCountDown can touch
        // views. withContext moves only the repository call onto the IO dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val userRepository = UserRepository()
                val result = withContext(Dispatchers.IO) {
                    userRepository.sendVerificationCode(phoneNumber)
                }
                
                // Only Success starts the countdown. Error shows the exception message, or a
                // fallback text when it is null. Loading only shows a toast.
                when (result) {
                    is CustomNetResult.Success -> {
                        Log.d("SendCode", "发送验证码接口响应成功: data=${result.data}")
                        Toast.makeText(this@BindPhoneActivity, "验证码已发送", Toast.LENGTH_SHORT).show()
                        startCountDown()
                    }
                    is CustomNetResult.Error -> {
                        Log.e("SendCode", "发送验证码接口失败: ${result.exception.message}", result.exception)
                        Toast.makeText(
                            this@BindPhoneActivity,
                            "发送验证码失败: ${result.exception.message ?: "未知错误"}",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    is CustomNetResult.Loading -> {
                        Toast.makeText(this@BindPhoneActivity, "正在发送验证码...", Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: Exception) {
                // Catches exceptions thrown out of the repository call itself, as opposed to
                // failures returned as CustomNetResult.Error.
                Log.e("SendCode", "发送验证码接口异常: ${e.message}", e)
                Toast.makeText(this@BindPhoneActivity, "发送验证码失败: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }
    
    private fun confirmBinding() {
        // Unlike getVerificationCode, this only checks that the phone number is not blank and does
        // not check its length.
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
        
        // The code must be exactly 6 characters, so "12345" is rejected. No digit check is made.
        if (verificationCode.length != 6) {
            Toast.makeText(this, "请输入6位验证码", Toast.LENGTH_SHORT).show()
            return
        }
        
        // 获取当前用户信息
        val currentUser = AccountManager.getUserInfo()
        // A signed-in user is required because the request sends that user's userId.
        if (currentUser == null) {
            Toast.makeText(this, "用户信息不存在", Toast.LENGTH_SHORT).show()
            return
        }
        
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val userRepository = UserRepository()
                val result = withContext(Dispatchers.IO) {
                    // The numeric userId is sent as a string, together with the new number and the
                    // code the user typed.
                    userRepository.changePhoneVerifyNew(
                        userId = currentUser.userId.toString(),
                        newMobilePhone = phoneNumber,
                        verifyCode = verificationCode
                    )
                }
                
                when (result) {
                    is CustomNetResult.Success -> {
                        Log.d("ChangePhoneVerifyNew", "更换手机号验证新手机号接口响应成功: data=${result.data}")
                        // After this toast, a copy of the user that differs only in isBindPhone =
                        // 1 is saved through AccountManager, and then the screen finishes.
                        Toast.makeText(this@BindPhoneActivity, "手机号绑定成功", Toast.LENGTH_SHORT).show()
                        
                        // 绑定成功后更新本地用户信息
                        val updatedUserInfo = currentUser.copy(
                            isBindPhone = 1
                        )
                        
                        // 更新本地用户信息
                        AccountManager.updateLoginUserInfo(updatedUserInfo)
                        
                        // 关闭当前页面
                        finish()
                    }
                    is CustomNetResult.Error -> {
                        Log.e("ChangePhoneVerifyNew", "更换手机号验证新手机号接口失败: ${result.exception.message}", result.exception)
                        Toast.makeText(
                            this@BindPhoneActivity,
                            "绑定失败: ${result.exception.message ?: "未知错误"}",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    is CustomNetResult.Loading -> {
                        // As in getVerificationCode, Loading only shows a toast and makes no state
                        // change.
                        Toast.makeText(this@BindPhoneActivity, "正在验证...", Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: Exception) {
                Log.e("ChangePhoneVerifyNew", "更换手机号验证新手机号接口异常: ${e.message}", e)
                Toast.makeText(this@BindPhoneActivity, "绑定失败: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending ticks, so the timer no longer updates the button of a destroyed
        // activity. If no code was ever sent, the timer is null and the safe call does nothing.
        countDownTimer?.cancel()
    }
}
