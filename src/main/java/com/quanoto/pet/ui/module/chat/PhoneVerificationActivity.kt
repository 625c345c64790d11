/*
 * Shows a screen where the user proves they own the account's current phone number before binding
 * a new one. On creation it fetches the account's settings page to show a masked hint of the bound
 * number. It then wires two buttons: one requests an SMS code and starts a 60-second cooldown, and
 * the other submits the number and code for verification. Each network call runs on Dispatchers.IO
 * inside uiScope and resumes on the main thread to update views or show toasts. A verification
 * result of 200 opens BindPhoneActivity and closes this screen, and onDestroy cancels the timer
 * and scope so no callback reaches destroyed views.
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
import com.quanoto.pet.module.account.bind.BindPhoneActivity
import com.quanoto.pet.ui.module.account.UserRepository

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhoneVerificationActivity : AppCompatActivity() {
    
    /**
     * Holds the running cooldown so onDestroy can cancel it; each startCountDown call replaces it
     * with a new timer.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Guards the get-code button. It is true from startCountDown until onFinish, so taps during
     * the cooldown are ignored.
     */
    private var isCountingDown = false
    /**
     * Set from the settings page response. It stays empty when no user is logged in, the fetch
     * fails, or the data is null.
     */
    private var userRealPhoneNumber: String = ""
    /**
     * MainScope dispatches on the main thread, so code after each withContext can touch views
     * directly; it is cancelled in onDestroy.
     */
    private val uiScope = MainScope()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_verification)
        
        initViews()
        setupClickListeners()
        // Runs after setContentView so that findViewById for the hint view resolves inside the
        // coroutine.
        loadUserPhoneNumber()
    }
    
    private fun initViews() {
        // 返回按钮
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }
    
    /**
     * 加载用户手机号
     */
    private fun loadUserPhoneNumber() {
        val currentUser = AccountManager.getUserInfo()
        // With no logged-in user, no request is made and the generic hint is shown straight away.
        if (currentUser != null) {
            uiScope.launch {
                try {
                    val userRepository = UserRepository()
                    val settingPageResult = withContext(Dispatchers.IO) {
                        userRepository.getUserSettingPage(currentUser.userId.toString())
                    }
                    
                    when (settingPageResult) {
                        is CustomNetResult.Success -> {
                            val settingPage = settingPageResult.data
                            // A null data payload leaves the hint text from the layout unchanged.
                            settingPage?.let {
                                userRealPhoneNumber = it.phoneNumber
                                // 更新提示文案
                                val phoneHint = "请输入该账号绑定的原手机号${if (it.phoneNumber.isNotBlank()) formatPhoneNumber(it.phoneNumber) else "未绑定"}\n完成手机验证"
                                // The hint embeds the masked number, for example "138****5678". A
                                // blank number shows the "未绑定" text instead.
                                findViewById<TextView>(R.id.tv_phone_hint).text = phoneHint
                            }
                        }
                        is CustomNetResult.Error -> {
                            // 如果获取失败，使用默认文案
                            findViewById<TextView>(R.id.tv_phone_hint).text = "请输入该账号绑定的原手机号\n完成手机验证"
                        }
                        is CustomNetResult.Loading -> {
                            // 加载中也使用默认文案
                            findViewById<TextView>(R.id.tv_phone_hint).text = "请输入该账号绑定的原手机号\n完成手机验证"
                        }
                    }
                } catch (e: Exception) {
                    // Rethrowing cancellation lets uiScope.cancel in onDestroy actually stop the
                    // coroutine, instead of falling through to a view update.
                    if (e is CancellationException) throw e
                    // 异常情况下使用默认文案
                    findViewById<TextView>(R.id.tv_phone_hint).text = "请输入该账号绑定的原手机号\n完成手机验证"
                }
            }
        } else {
            // 用户未登录，使用默认文案
            findViewById<TextView>(R.id.tv_phone_hint).text = "请输入该账号绑定的原手机号\n完成手机验证"
        }
    }
    
    /**
     * 格式化手机号显示（隐藏中间4位）
     */
    private fun formatPhoneNumber(phoneNumber: String): String {
        // Only 11-character numbers are masked. For "13812345678", substring(0, 3) gives "138" and
        // substring(7) gives "5678", producing "138****5678". Any other length is returned
        // unchanged.
        return if (phoneNumber.length == 11) {
            val start = phoneNumber.substring(0, 3)
            val end = phoneNumber.substring(7)
            "$start****$end"
        } else {
            phoneNumber
        }
    }
    
    private fun setupClickListeners() {
        // 获取验证码按钮
        findViewById<TextView>(R.id.tv_get_code).setOnClickListener {
            if (!isCountingDown) {
                getVerificationCode()
            }
        }
        
        // 确定按钮
        findViewById<View>(R.id.btn_confirm).setOnClickListener {
            confirmVerification()
        }
    }
    
    private fun getVerificationCode() {
        // Only blank and length checks follow; the text is not checked for digits before it is
        // sent.
        val phoneNumber = findViewById<EditText>(R.id.et_phone_number).text.toString()
        Log.d("SendCode", "开始获取验证码，手机号: $phoneNumber")
        
        if (phoneNumber.isBlank()) {
            Log.d("SendCode", "手机号为空")
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show()
            return
        }
        
        // A 10-character entry such as "1381234567" stops here with a toast and no request.
        if (phoneNumber.length != 11) {
            Log.d("SendCode", "手机号长度不正确: ${phoneNumber.length}")
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show()
            return
        }
        
        Log.d("SendCode", "手机号验证通过，开始调用API")
        
        // 调用发送验证码接口
        uiScope.launch {
            try {
                Log.d("SendCode", "创建Repository")
                val userRepository = UserRepository()
                Log.d("SendCode", "开始调用sendVerificationCode API")
                val result = withContext(Dispatchers.IO) {
                    userRepository.sendVerificationCode(phoneNumber)
                }
                
                // Logs the concrete result subtype, for example Success or Error, before
                // branching.
                Log.d("SendCode", "API调用完成，结果类型: ${result::class.simpleName}")
                
                when (result) {
                    is CustomNetResult.Success -> {
                        Log.d("SendCode", "发送验证码接口响应成功: data=${result.data}")
                        Toast.makeText(this@PhoneVerificationActivity, "验证码已发送", Toast.LENGTH_SHORT).show()
                        // The cooldown starts only after a Success result, so an error or
                        // exception lets the user tap again at once.
                        startCountDown()
                    }
                    is CustomNetResult.Error -> {
                        Log.e("SendCode", "发送验证码接口失败: ${result.exception.message}", result.exception)
                        Toast.makeText(this@PhoneVerificationActivity, "发送验证码失败: ${result.exception.message ?: "未知错误"}", Toast.LENGTH_SHORT).show()
                    }
                    is CustomNetResult.Loading -> {
                        Log.d("SendCode", "API调用处于加载状态")
                        // Loading shows a toast but starts no cooldown, so the button stays
                        // active.
                        Toast.makeText(this@PhoneVerificationActivity, "正在发送验证码...", Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Log.e("SendCode", "发送验证码接口异常: ${e.message}", e)
                Toast.makeText(this@PhoneVerificationActivity, "发送验证码失败: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }
    
    private fun startCountDown() {
        isCountingDown = true
        val tvGetCode = findViewById<TextView>(R.id.tv_get_code)
        
        // Counts down 60000 ms in 1000 ms ticks. Integer division truncates, so 45900 ms remaining
        // displays "45s".
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
                tvGetCode.text = "${seconds}s"
                tvGetCode.setTextColor(resources.getColor(android.R.color.darker_gray))
            }
            
            override fun onFinish() {
                tvGetCode.text = "获取验证码"
                tvGetCode.setTextColor(resources.getColor(R.color.color_816D9E))
                // Clearing the flag here is the only way the get-code button becomes usable again.
                isCountingDown = false
            }
        }.start()
    }
    
    private fun confirmVerification() {
        // Unlike getVerificationCode, this path checks the number only for blank, not for length.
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
        
        // The code must be exactly six characters, so "12345" or "1234567" is rejected before any
        // request is made.
        if (verificationCode.length != 6) {
            Toast.makeText(this, "请输入6位验证码", Toast.LENGTH_SHORT).show()
            return
        }
        
        // 获取当前用户
        val currentUser = AccountManager.getUserInfo()
        // Verification needs the user id, so a missing user stops here with a toast.
        if (currentUser == null) {
            Toast.makeText(this, "用户信息不存在", Toast.LENGTH_SHORT).show()
            return
        }
        
        // 调用更换手机号验证接口
        uiScope.launch {
            try {
                val userRepository = UserRepository()
                val result = withContext(Dispatchers.IO) {
                    // The typed number is sent as oldPhoneNum together with the code and the user
                    // id converted to a string.
                    userRepository.changePhoneVerify(
                        userId = currentUser.userId.toString(),
                        oldPhoneNum = phoneNumber,
                        checkCode = verificationCode
                    )
                }
                
                // A Success result alone is not enough: its data must equal 200, and any other
                // value shows the failure toast.
                when (result) {
                    is CustomNetResult.Success -> {
                        Log.d("ChangePhoneVerify", "更换手机号验证接口响应成功: data=${result.data}")
                        // 验证成功，应该返回200
                        if (result.data == 200) {
                            Toast.makeText(this@PhoneVerificationActivity, "验证成功", Toast.LENGTH_SHORT).show()
                            // 跳转到绑定新手机号页面
                            BindPhoneActivity.start(this@PhoneVerificationActivity)
                            // Finishing after the new screen starts takes this screen off the back
                            // stack.
                            finish()
                        } else {
                            Toast.makeText(this@PhoneVerificationActivity, "验证失败", Toast.LENGTH_SHORT).show()
                        }
                    }
                    is CustomNetResult.Error -> {
                        Log.e("ChangePhoneVerify", "更换手机号验证接口失败: ${result.exception.message}", result.exception)
                        Toast.makeText(this@PhoneVerificationActivity, "验证失败: ${result.exception.message ?: "未知错误"}", Toast.LENGTH_SHORT).show()
                    }
                    is CustomNetResult.Loading -> {
                        Toast.makeText(this@PhoneVerificationActivity, "正在验证...", Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Log.e("ChangePhoneVerify", "更换手机号验证接口异常: ${e.message}", e)
                Toast.makeText(this@PhoneVerificationActivity, "验证失败: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer stops further onTick or onFinish calls on views of a destroyed
        // activity. Cancelling the scope aborts pending requests, and each catch block rethrows
        // that cancellation.
        countDownTimer?.cancel()
        uiScope.cancel()
    }

    companion object {
        /**
         * Starts the screen with no extras; it reads the user from AccountManager itself.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, PhoneVerificationActivity::class.java))
        }
    }
}
