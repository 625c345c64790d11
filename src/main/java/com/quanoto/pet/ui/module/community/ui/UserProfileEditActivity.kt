/*
 * Lets the signed-in user edit nickname, self-introduction, gender and avatar, then submits the
 * changes to the server. onCreate binds the views, paints a default gender choice and fetches the
 * current profile, whose callback fills the fields and records the existing avatar URL. Tapping
 * the avatar asks for the media-read permission, opens the picker and previews the chosen local
 * file. Saving checks the nickname, uploads a newly picked image to OSS when there is one, then
 * sends the modify request with either the uploaded URL or the original one. The state shared
 * across these steps is selectedGender, selectedImagePath and originalProfileUrl, and a successful
 * save returns RESULT_OK and closes the screen.
 */
package com.quanoto.pet.ui.module.community.ui

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.quanoto.pet.R
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.deps.pic_selector.PicSelectorUtils
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.permissions.RequestPermission
import com.quanoto.pet.third.oss.OssManager
import com.quanoto.pet.third.oss.OssResult
import com.quanoto.pet.ui.module.community.api.ApiResponse
import com.quanoto.pet.ui.module.community.api.NetworkService
import com.quanoto.pet.ui.module.community.model.GetUserInfoData
import com.quanoto.pet.ui.module.community.model.GetUserInfoRequest
import com.quanoto.pet.ui.module.community.model.GetUserInfoResponse
import com.quanoto.pet.ui.module.community.model.ModifyUserInfoRequest
import com.quanoto.pet.ui.module.user.person.RandomNickName

import de.hdodenhof.circleimageview.CircleImageView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.launch

class UserProfileEditActivity : AppCompatActivity() {
    private lateinit var ivAvatar: CircleImageView
    private lateinit var etNickname: EditText
    private lateinit var tvNicknameCount: TextView
    private lateinit var etIntro: EditText
    private lateinit var tvIntroCount: TextView
    
    /**
     * Only "female" and "male" are ever assigned here; the value decides both which option is
     * highlighted and which numeric sex is sent on save.
     */
    private var selectedGender: String = "female" // 默认选择女性
    /**
     * Stays null until the picker returns a usable path; once set, save uploads this file first
     * and no longer reuses originalProfileUrl.
     */
    private var selectedImagePath: String? = null // 选中的图片路径
    /**
     * Filled only by a successful profile load and sent back unchanged when no new image is
     * picked, so it is still empty if save runs before the load finishes or the profile has no
     * avatar.
     */
    private var originalProfileUrl: String = "" // 原始头像URL
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_profile_edit)
        
        // Must run before loadUserInfo, because the load callback writes into the lateinit views
        // that initViews assigns.
        initViews()
        initGenderSelection()
        loadUserInfo()
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun initViews() {
        ivAvatar = findViewById(R.id.iv_avatar)
        etNickname = findViewById(R.id.et_nickname)
        tvNicknameCount = findViewById(R.id.tv_nickname_count)
        etIntro = findViewById(R.id.et_intro)
        tvIntroCount = findViewById(R.id.tv_intro_count)
        
        // 设置点击事件
        findViewById<View>(R.id.iv_avatar).setOnClickListener { checkPermission() }
        
        // 设置文本监听器
        setupTextWatchers()
        
        // 保存按钮
        findViewById<View>(R.id.btn_save).setOnClickListener { saveUserInfo() }
        
        // 刷新昵称按钮
        findViewById<ImageView>(R.id.iv_refresh_nickname).setOnClickListener {
            getRandomNickname()
        }
    }
    
    private fun checkPermission() {
        // The choice follows the app's targetSdkVersion, not the device's running version; an app
        // targeting 33 or higher asks for READ_MEDIA_IMAGES.
        val permission = if (applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES // Android 13+ 使用新的媒体权限
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }

        RequestPermission.requestPermission(
            this,
            permission,
            { // granted callback
                // The picker is opened only from the granted callback, so selectedImagePath can
                // only be set after the permission is held.
                selectImageFromGallery()
            },
            {
                // denied callback
                showToast("需要相关权限才能选择图片，请确保授权后再次使用")
            }
        )
    }

    private fun setupTextWatchers() {
        etNickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as 0; typing "Lily" shows "4/10". The counter only
                // displays the length and does not cut the text.
                val length = s?.length ?: 0
                tvNicknameCount.text = "$length/10"
            }
        })
        
        etIntro.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                // Same counter for the introduction, shown against 20, so a 5-character intro
                // reads "5/20".
                tvIntroCount.text = "$length/20"
            }
        })
    }

    private fun initGenderSelection() {
        val llFemale = findViewById<View>(R.id.ll_female)
        val llMale = findViewById<View>(R.id.ll_male)
        
        // 默认选择女性
        updateGenderSelection()
        
        llFemale.setOnClickListener {
            selectedGender = "female"
            updateGenderSelection()
        }
        
        llMale.setOnClickListener {
            selectedGender = "male"
            updateGenderSelection()
        }
    }
    
    private fun updateGenderSelection() {
        val llFemale = findViewById<View>(R.id.ll_female)
        val llMale = findViewById<View>(R.id.ll_male)
        
        // The selected option gets rectangle_664 and the other gets rectangle_666; any other
        // gender string leaves both backgrounds as they were.
        when (selectedGender) {
            "female" -> {
                llFemale.setBackgroundResource(R.drawable.rectangle_664)
                llMale.setBackgroundResource(R.drawable.rectangle_666)
            }
            "male" -> {
                llMale.setBackgroundResource(R.drawable.rectangle_664)
                llFemale.setBackgroundResource(R.drawable.rectangle_666)
            }
        }
    }
    
    private fun selectImageFromGallery() {
        PicSelectorUtils.choosePhoto(this, object :
            com.luck.picture.lib.interfaces.OnResultCallbackListener<com.luck.picture.lib.entity.LocalMedia> {
            override fun onResult(result: ArrayList<com.luck.picture.lib.entity.LocalMedia>?) {
                // Only the first result's realPath is used; a null or empty list or a null path
                // leaves the previous selection and preview untouched, and cancelling does
                // nothing.
                result?.firstOrNull()?.realPath?.let { imagePath ->
                    selectedImagePath = imagePath
                    android.util.Log.d("UserProfileEditActivity", "选择图片路径: $imagePath")

                    Glide.with(this@UserProfileEditActivity)
                        .load(imagePath)
                        .placeholder(R.drawable.bg_avatar_circle)
                        .error(R.drawable.bg_avatar_circle)
                        .into(ivAvatar)
                }
            }

            override fun onCancel() {
            }
        })
    }
    
    private fun loadUserInfo() {
        // Without account info the profile is requested for the id "1".
        val userId = AccountManager.getUserInfo()?.userId?.toString() ?: "1"
        
        val request = GetUserInfoRequest(userId)
        NetworkService.getInstance(this).apiService.getUserInfo(request)
            .enqueue(object : retrofit2.Callback<GetUserInfoResponse> {
                override fun onResponse(call: retrofit2.Call<GetUserInfoResponse>, response: retrofit2.Response<GetUserInfoResponse>) {
                    android.util.Log.d("UserProfileEditActivity", "获取用户信息响应: ${response.code()}")
                    // There are three outcomes: an HTTP error or empty body toasts the status
                    // code, a body reporting failure or carrying no data toasts its message, and
                    // otherwise the fields are filled.
                    if (response.isSuccessful && response.body() != null) {
                        val apiResponse = response.body()!!
                        android.util.Log.d("UserProfileEditActivity", "响应数据: $apiResponse")
                        if (apiResponse.isSuccess && apiResponse.data != null) {
                            android.util.Log.d("UserProfileEditActivity", "开始更新UI")
                            updateUIWithUserInfo(apiResponse.data!!)
                        } else {
                            android.util.Log.e("UserProfileEditActivity", "获取用户信息失败: ${apiResponse.message}")
                            Toast.makeText(this@UserProfileEditActivity, "获取用户信息失败: ${apiResponse.message}", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        android.util.Log.e("UserProfileEditActivity", "网络请求失败: ${response.code()}")
                        Toast.makeText(this@UserProfileEditActivity, "网络请求失败: ${response.code()}", Toast.LENGTH_SHORT).show()
                    }
                }

                // A transport failure only shows a toast, so the fields keep their blank or
                // default contents and originalProfileUrl stays empty.
                override fun onFailure(call: retrofit2.Call<GetUserInfoResponse>, t: Throwable) {
                    Toast.makeText(this@UserProfileEditActivity, "网络请求失败: ${t.message}", Toast.LENGTH_SHORT).show()
                }
            })
    }
    
    private fun updateUIWithUserInfo(userInfo: GetUserInfoData) {
        // The response can arrive after the user has left the screen; returning early avoids
        // touching views and starting Glide on a dying activity.
        if (isFinishing || isDestroyed) return
        android.util.Log.d("UserProfileEditActivity", "更新UI，用户信息: $userInfo")
        
        // 更新昵称
        val nickname = userInfo.nickName ?: ""
        android.util.Log.d("UserProfileEditActivity", "昵称: '$nickname'")
        // setText also fires the nickname watcher, which writes the same count as the next line.
        etNickname.setText(nickname)
        tvNicknameCount.text = "${nickname.length}/10"
        
        // 更新自我介绍
        val introduce = userInfo.introduce ?: ""
        android.util.Log.d("UserProfileEditActivity", "自我介绍: '$introduce'")
        etIntro.setText(introduce)
        tvIntroCount.text = "${introduce.length}/20"
        
        // 更新性别选择
        selectedGender = if (userInfo.sex == 1) "male" else "female"
        android.util.Log.d("UserProfileEditActivity", "性别: ${userInfo.sex} -> $selectedGender")
        updateGenderSelection()
        
        // 更新头像
        android.util.Log.d("UserProfileEditActivity", "开始处理头像，profileUrl: ${userInfo.profileUrl}")
        originalProfileUrl = userInfo.profileUrl ?: ""
        android.util.Log.d("UserProfileEditActivity", "保存原始头像URL: '$originalProfileUrl'")
        // A null or empty URL shows the default circle drawable instead of calling Glide.
        if (!userInfo.profileUrl.isNullOrEmpty()) {
            android.util.Log.d("UserProfileEditActivity", "加载头像: ${userInfo.profileUrl}")
            Glide.with(this)
                .load(userInfo.profileUrl)
                .placeholder(R.drawable.bg_avatar_circle)
                .error(R.drawable.bg_avatar_circle)
                .into(ivAvatar)
        } else {
            android.util.Log.d("UserProfileEditActivity", "头像URL为空，使用默认头像")
            ivAvatar.setImageResource(R.drawable.bg_avatar_circle)
        }
    }
    
    private fun saveUserInfo() {
        // Unlike loadUserInfo, saving stops with a login prompt when no account is present.
        val userId = AccountManager.getUserInfo()?.userId?.toString() ?: run {
            showToast("请先登录")
            return
        }
        // Both values are trimmed, so a nickname of only spaces is rejected below, while an empty
        // introduction is allowed.
        val nickName = etNickname.text.toString().trim()
        val introduce = etIntro.text.toString().trim()
        
        // 验证必填字段
        if (nickName.isEmpty()) {
            Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show()
            return
        }
        
        // 转换性别
        val sex = if (selectedGender == "male") 1 else 2
        
        // 如果有选择新图片，先上传到OSS
        if (!selectedImagePath.isNullOrEmpty()) {
            // 生成OSS文件路径
            val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            val datePath = dateFormat.format(Date())
            val currentTimestamp = System.currentTimeMillis()
            // For user 42 the key is "user/profile/<yyyyMMdd>/42_<millis>.jpg"; the millisecond
            // timestamp gives each save attempt its own key.
            val ossKey = "user/profile/$datePath/${userId}_$currentTimestamp.jpg"

            // The coroutine belongs to the activity's lifecycle, so the upload collection is
            // cancelled if the activity is destroyed mid-upload.
            lifecycleScope.launch {
                // The path is read again when the coroutine runs, not when save was tapped.
                OssManager.uploadOthers(selectedImagePath!!, 2, ossKey)
                    .collect { result ->
                        when (result) {
                            is OssResult.Loading -> {
                            }
                            is OssResult.Success -> {
                                val uploadedUrl =result.data.attachmentsUrl

                                // A null attachmentsUrl is submitted as an empty profileUrl; each
                                // Success the flow emits triggers its own save request.
                                doSaveUserInfo(userId, nickName, sex, introduce, uploadedUrl ?: "")
                            }
                            is OssResult.Error -> {
                                // Nothing is saved on upload failure; selectedImagePath is kept,
                                // so tapping save again re-uploads under a new key.
                                Toast.makeText(this@UserProfileEditActivity, "头像上传失败: ${result.exception.message}", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
            }
        } else {
            // 没有选择新图片，使用原始URL
            doSaveUserInfo(userId, nickName, sex, introduce, originalProfileUrl)
        }
    }
    
    private fun doSaveUserInfo(userId: String, nickName: String, sex: Int, introduce: String, profileUrl: String) {
        
        // The arguments are positional, so their order must match the ModifyUserInfoRequest
        // constructor: id, avatar URL, nickname, sex, introduction.
        val request = ModifyUserInfoRequest(userId, profileUrl, nickName, sex, introduce)
        android.util.Log.d("UserProfileEditActivity", "开始保存用户信息: $request")
        NetworkService.getInstance(this).apiService.modifyUserInfo(request)
            .enqueue(object : retrofit2.Callback<ApiResponse<Any>> {
                override fun onResponse(call: retrofit2.Call<ApiResponse<Any>>, response: retrofit2.Response<ApiResponse<Any>>) {
                    android.util.Log.d("UserProfileEditActivity", "保存用户信息响应: ${response.code()}")
                    if (response.isSuccessful && response.body() != null) {
                        val apiResponse = response.body()!!
                        android.util.Log.d("UserProfileEditActivity", "保存响应数据: $apiResponse")
                        if (apiResponse.isSuccess()) {
                            Toast.makeText(this@UserProfileEditActivity, "保存成功", Toast.LENGTH_SHORT).show()
                            // RESULT_OK tells the caller the profile changed; the screen closes
                            // only on success, so any failure keeps the user's edits on screen.
                            setResult(RESULT_OK)
                            finish()
                        } else {
                            Toast.makeText(this@UserProfileEditActivity, "保存失败: ${apiResponse.message}", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(this@UserProfileEditActivity, "网络请求失败: ${response.code()}", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: retrofit2.Call<ApiResponse<Any>>, t: Throwable) {
                    Toast.makeText(this@UserProfileEditActivity, "网络请求失败: ${t.message}", Toast.LENGTH_SHORT).show()
                }
            })
    }

    private fun getRandomNickname() {
        val refreshButton = findViewById<ImageView>(R.id.iv_refresh_nickname)
        // The button stays disabled while a request is in flight so taps cannot stack requests;
        // both callbacks enable it again.
        refreshButton.isEnabled = false
        
        NetworkService.getInstance(this).apiService.getRandomNickname().enqueue(object : retrofit2.Callback<ApiResponse<RandomNickName>> {
            override fun onResponse(call: retrofit2.Call<ApiResponse<RandomNickName>>, response: retrofit2.Response<ApiResponse<RandomNickName>>) {
                refreshButton.isEnabled = true
                if (response.isSuccessful && response.body() != null) {
                    val apiResponse = response.body()!!
                    android.util.Log.d("UserProfileEditActivity", "随机昵称响应: $apiResponse")
                    // Success here is judged by code == 200 rather than the isSuccess check used
                    // by the other two calls.
                    if (apiResponse.code == 200 && apiResponse.data != null) {
                        val nickName = apiResponse.data!!.nickName
                        android.util.Log.d("UserProfileEditActivity", "获取到随机昵称: $nickName")
                        // The suggested name replaces whatever the user typed, and the watcher
                        // also recounts it.
                        etNickname.setText(nickName)
                        tvNicknameCount.text = "${nickName.length}/10"
                        Toast.makeText(this@UserProfileEditActivity, "昵称已更新", Toast.LENGTH_SHORT).show()
                    } else {
                        android.util.Log.e("UserProfileEditActivity", "获取随机昵称失败: ${apiResponse.message}")
                        Toast.makeText(this@UserProfileEditActivity, "获取随机昵称失败: ${apiResponse.message}", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    android.util.Log.e("UserProfileEditActivity", "网络请求失败: ${response.code()}")
                    Toast.makeText(this@UserProfileEditActivity, "网络请求失败: ${response.code()}", Toast.LENGTH_SHORT).show()
                }
            }
            
            override fun onFailure(call: retrofit2.Call<ApiResponse<RandomNickName>>, t: Throwable) {
                // The button is enabled again on transport failure too, so the user can retry.
                refreshButton.isEnabled = true
                android.util.Log.e("UserProfileEditActivity", "获取随机昵称网络错误: ${t.message}", t)
                Toast.makeText(this@UserProfileEditActivity, "网络请求失败: ${t.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }
}
