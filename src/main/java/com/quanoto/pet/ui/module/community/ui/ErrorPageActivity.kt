/*
 * Shows an error screen with a message and, when a user id is supplied, that user's title and
 * avatar. Callers launch it through the companion start, which packs the message and user id into
 * Intent extras. onCreate inflates the layout, wires the back button and then reads those extras
 * back. With a user id, the avatar is fetched asynchronously through the user-info API and falls
 * back to the bundled placeholder on any failure; without one, a generic title and the placeholder
 * appear at once.
 */
package com.quanoto.pet.ui.module.community.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.quanoto.pet.R
import com.quanoto.pet.ui.module.community.api.NetworkService
import com.quanoto.pet.ui.module.community.model.GetUserInfoRequest
import com.quanoto.pet.ui.module.community.model.GetUserInfoResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ErrorPageActivity : AppCompatActivity() {

    companion object {
        /**
         * The keys are private, so start is the entry point in this class that writes the extras
         * displayErrorMessage reads.
         */
        private const val EXTRA_ERROR_MESSAGE = "error_message"
        private const val EXTRA_USER_ID = "user_id"

        /**
         * The default message matches the fallback in displayErrorMessage, so a launch with or
         * without the extra shows the same text. A null userId is stored as a null extra and reads
         * back as null, selecting the generic title.
         */
        fun start(context: Context, errorMessage: String = "糟糕! 作者被外星人抓走了, 再看看吧...", userId: String? = null) {
            Log.d("ErrorPageActivity", "准备启动错误页面，错误消息: $errorMessage, 用户ID: $userId")
            val intent = Intent(context, ErrorPageActivity::class.java).apply {
                putExtra(EXTRA_ERROR_MESSAGE, errorMessage)
                putExtra(EXTRA_USER_ID, userId)
            }
            Log.d("ErrorPageActivity", "启动Activity: ErrorPageActivity")
            context.startActivity(intent)
            Log.d("ErrorPageActivity", "Activity启动完成")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("ErrorPageActivity", "onCreate被调用")
        setContentView(R.layout.activity_error_page)
        Log.d("ErrorPageActivity", "布局设置完成")

        initViews()

        // Both calls look up views, so they must run after setContentView; setupClickListeners and
        // displayErrorMessage do not depend on each other's order.
        setupClickListeners()
        displayErrorMessage()

        Log.d("ErrorPageActivity", "onCreate完成")
    }

    private fun initViews() {
    }

    private fun setupClickListeners() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.iv_more).setOnClickListener { }
    }

    private fun displayErrorMessage() {
        // The fallback covers launches that bypass start and omit the extra.
        val errorMessage = intent.getStringExtra(EXTRA_ERROR_MESSAGE) ?: "糟糕! 作者被外星人抓走了, 再看看吧..."
        val userId = intent.getStringExtra(EXTRA_USER_ID)
        
        findViewById<TextView>(R.id.tv_error_message).text = errorMessage
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        
        // 设置初始标题
        if (userId != null) {
            // The id is appended with no separator, so userId "42" gives the title "ID42". The
            // title is set here once and the network response never changes it.
            tvTitle.text = "ID$userId"
            // 加载用户头像
            loadUserAvatar(userId)
        } else {
            tvTitle.text = "ID编号"
            // 默认头像
            loadDefaultAvatar()
        }
    }
    
    /**
     * Circle-cropped like the network avatar, so fallback and loaded images share one shape.
     */
    private fun loadDefaultAvatar() {
        val avatarView = findViewById<ImageView>(R.id.iv_avatar)
        Glide.with(this)
            .load(R.drawable.ic_avatar_placeholder)
            .circleCrop()
            .into(avatarView)
    }
    
    private fun loadUserAvatar(userId: String) {
        Log.d("ErrorPageActivity", "开始加载用户头像，用户ID: $userId")
        
        val request = GetUserInfoRequest(userId)
        
        val networkService = NetworkService.getInstance(this)
        // enqueue runs the request off the main thread; Retrofit on Android delivers the callback
        // on the main thread, so the view updates below can touch views directly.
        val call = networkService.apiService.getUserInfo(request)
        call.enqueue(object : Callback<GetUserInfoResponse> {
            override fun onResponse(call: Call<GetUserInfoResponse>, response: Response<GetUserInfoResponse>) {
                // Success needs both an HTTP 2xx status and a body code of 200; a 2xx reply with
                // any other code takes the else branch, which logs the HTTP status message.
                if (response.isSuccessful && response.body()?.code == 200) {
                    val userInfo = response.body()?.data
                    val avatarUrl = userInfo?.profileUrl
                    
                    // A null or empty URL, or null data, falls through to the placeholder, so the
                    // avatar view is never left blank.
                    if (!avatarUrl.isNullOrEmpty()) {
                        val avatarView = findViewById<ImageView>(R.id.iv_avatar)
                        // The placeholder shows while loading and again if the URL itself fails to
                        // load.
                        Glide.with(this@ErrorPageActivity)
                            .load(avatarUrl)
                            .placeholder(R.drawable.ic_avatar_placeholder)
                            .error(R.drawable.ic_avatar_placeholder)
                            .circleCrop()
                            .into(avatarView)
                        
                        Log.d("ErrorPageActivity", "成功加载用户头像: $avatarUrl")
                    } else {
                        Log.w("ErrorPageActivity", "用户头像URL为空，使用默认头像")
                        loadDefaultAvatar()
                    }
                } else {
                    Log.e("ErrorPageActivity", "获取用户信息失败: ${response.message()}")
                    loadDefaultAvatar()
                }
            }
            
            // Transport failures take the same fallback as bad responses.
            override fun onFailure(call: Call<GetUserInfoResponse>, t: Throwable) {
                Log.e("ErrorPageActivity", "获取用户信息网络请求失败", t)
                loadDefaultAvatar()
            }
        })
    }
}
