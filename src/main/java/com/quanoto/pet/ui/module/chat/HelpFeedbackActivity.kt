/*
 * Collects a feedback text, a contact phone and up to three images, then sends them with the app
 * version and the uploaded image URLs through UserRepository.submitFeedback. Picking an image runs
 * from checkPermission to openImagePicker, then imagePickerLauncher, then handleSelectedImages.
 * That last step adds the images to selectedImages and puts an empty placeholder in
 * uploadedOssUrls for each, which keeps the two lists index-aligned until uploadImageToOss fills
 * the placeholder. pendingUploads counts uploads in flight, and submitFeedback refuses to send
 * while it is above zero. Removing an image drops the same index from both lists and rebuilds the
 * whole thumbnail row.
 */
package com.quanoto.pet.ui.module.chat

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.gyf.immersionbar.ImmersionBar
import com.quanoto.netlib.CustomNetResult
import com.quanoto.netlib.oss.OssResult
import com.quanoto.netlib.oss.util.ObjectKeyGenerator
import com.quanoto.pet.R
import com.quanoto.pet.bean.user.FeedbackAttachment
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.permissions.RequestPermission
import com.quanoto.pet.third.oss.OssManager
import com.quanoto.pet.ui.module.account.UserRepository

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds all picking, upload and submit state in plain instance fields, and start() is the entry
 * point other screens use.
 */
class HelpFeedbackActivity : AppCompatActivity() {
    
    /**
     * 权限请求结果处理
     * 负责处理图片选择权限的请求结果
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // The granted path goes through openImagePicker, so the MAX_IMAGES limit still
            // applies; only checkPermissionAndPickImage launches this contract.
            openImagePicker()
        } else {
            Toast.makeText(this, "需要存储权限才能选择图片", Toast.LENGTH_SHORT).show()
        }
    }
    
    /**
     * 图片选择器回调处理
     * 负责处理用户从相册选择图片的结果
     */
    private val imagePickerLauncher = registerForActivityResult(
        ActivityResultContracts.GetMultipleContents()
    ) { uris ->
        uris?.let { handleSelectedImages(it) }
    }
    
    // 图片展示容器
    private lateinit var uploadedImagesContainer: LinearLayout
    /**
     * Hidden once selectedImages reaches MAX_IMAGES and shown again by removeImage when the count
     * drops below it.
     */
    private lateinit var uploadPhotoButton: View

    
    // 选中的图片列表
    private val selectedImages = mutableListOf<Uri>()
    /**
     * Holds one entry per selected image at the same index, "" until its upload succeeds, and
     * still "" if the upload fails; for example, with three images where the second fails,
     * ["u1","","u3"] yields two attachments at submit.
     */
    val uploadedOssUrls = mutableListOf<String>()
    /**
     * Both the increment and the decrement run inside Dispatchers.Main code, so the counter is
     * only touched on the main thread; the finally block decrements it on success, failure, a null
     * file or an exception.
     */
    private var pendingUploads = 0
    
    companion object {
        // 最大图片数量
        private const val MAX_IMAGES = 3

        fun start(context: Context) {
            // Plain intent with no extras, so the screen always opens empty.
            context.startActivity(Intent(context, HelpFeedbackActivity::class.java))
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before initViews, because every findViewById below relies on this layout.
        setContentView(R.layout.activity_help_feedback)
        
        initViews()
        // Must run after initViews, which assigns the lateinit uploadPhotoButton; reversing the
        // order would throw UninitializedPropertyAccessException.
        setupClickListeners()
        setupTextWatcher()
    }
    
    /**
     * 初始化视图组件
     * 包括沉浸式状态栏、版本号显示、返回按钮等
     */
    private fun initViews() {
        // 沉浸式
        ImmersionBar.o(this)
            .l(com.quanoto.pet.infra.base.ui.R.color.color_transparent)
            .m(true)
            .i(true)
            .g()
        
        // 显示版本号
        val version = App._appVersion
        // An empty version shows blank text instead of a lone "V".
        findViewById<TextView>(R.id.tv_version).text = if (version.isNotEmpty()) "V$version" else ""
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        uploadedImagesContainer = findViewById(R.id.ll_uploaded_images)
        uploadPhotoButton = findViewById(R.id.btn_upload_photo)
    }
    
    private fun setupClickListeners() {
        // 添加照片按钮
        uploadPhotoButton.setOnClickListener { 
            // The upload button goes through the RequestPermission helper in checkPermission, not
            // through checkPermissionAndPickImage.
            checkPermission()
        }
        
        // 提交按钮
        findViewById<View>(R.id.tv_commit).setOnClickListener {
            submitFeedback()
        }
    }
    
    private fun setupTextWatcher() {
        val feedbackEditText = findViewById<EditText>(R.id.et_feedback)
        val charCountTextView = findViewById<TextView>(R.id.tv_char_count)
        
        feedbackEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                charCountTextView.text = "$length/200"
                // A paste that makes the text 230 characters long is cut to the first 200 with the
                // cursor at the end. setText fires this callback again with length 200, which sets
                // the counter to 200/200 and does not truncate again, so there is no loop.
                if (length > 200) {
                    feedbackEditText.setText(s?.subSequence(0, 200)?.toString())
                    feedbackEditText.setSelection(200)
                }
            }
        })
    }
    
    /**
     * 提交反馈
     */
    private fun submitFeedback() {
        // Checks run in this order: blank text, blank phone, missing user, uploads still running.
        // Each one shows a toast and returns before the button is disabled.
        val feedbackText = findViewById<EditText>(R.id.et_feedback).text.toString()
        val contactPhone = findViewById<EditText>(R.id.et_contact_phone).text.toString()
        val tvCommit = findViewById<View>(R.id.tv_commit)
        
        if (feedbackText.isBlank()) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show()
            return
        }
        
        if (contactPhone.isBlank()) {
            Toast.makeText(this, "请输入联系电话", Toast.LENGTH_SHORT).show()
            return
        }
        
        // 获取当前用户信息
        val currentUser = AccountManager.getUserInfo() ?: run {
            Toast.makeText(this, "用户信息不存在", Toast.LENGTH_SHORT).show()
            return
        }
        
        // While an upload is running its slot is still "", so submitting now would leave that
        // image out of the attachments.
        if (pendingUploads > 0) {
            Toast.makeText(this, "图片正在上传，请稍后提交", Toast.LENGTH_SHORT).show()
            return
        }
        
        // 构建图片附件列表
        val attachments = uploadedOssUrls.filter { it.isNotEmpty() }.map { FeedbackAttachment("image", it) }
        
        // The logged count is of selected images, which can exceed the number of attachments when
        // some uploads failed.
        Log.d("Feedback", "提交反馈: 文本=$feedbackText, 电话=$contactPhone, 图片数量=${selectedImages.size}")
        Log.d("Feedback", "上传的OSS URL: $uploadedOssUrls")
        
        // Disabled before the request starts so repeated taps cannot send a second submission; the
        // finally block re-enables it whatever the outcome.
        tvCommit.isEnabled = false
        
        // Runs on Main so the toasts and the dialog can be shown directly; only the repository
        // call moves to IO.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val repository = UserRepository()
                
                // 调用后端接口提交反馈
                val result = withContext(Dispatchers.IO) {
                    // Arguments in order: user id, app version, feedback text, the non-empty image
                    // attachments, contact phone.
                    repository.submitFeedback(currentUser.userId,App._appVersion,feedbackText,attachments,contactPhone)
                }
                when (result) {
                    is CustomNetResult.Success -> {
                        Log.d("Feedback", "用户反馈接口响应成功: data=${result.data}")
                        Toast.makeText(this@HelpFeedbackActivity, "反馈提交成功", Toast.LENGTH_SHORT).show()
                        // 显示添加成功弹窗
                        showSuccessDialog()
                    }
                    is CustomNetResult.Error -> {
                        Log.e("Feedback", "用户反馈接口失败: ${result.exception.message}", result.exception)
                        val errorMessage = result.exception.message ?: "未知错误"
                        Toast.makeText(this@HelpFeedbackActivity, "反馈提交失败: $errorMessage", Toast.LENGTH_SHORT).show()
                    }                    
                    is CustomNetResult.Loading -> {
                        Log.d("Feedback", "用户反馈接口调用中...")
                        Toast.makeText(this@HelpFeedbackActivity, "正在提交反馈...", Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: Exception) {
                // Catches exceptions thrown by the call itself, as opposed to failures reported as
                // CustomNetResult.Error.
                Log.e("Feedback", "用户反馈接口异常: ${e.message}", e)
                Toast.makeText(this@HelpFeedbackActivity, "反馈提交异常: ${e.message}", Toast.LENGTH_SHORT).show()
            } finally {
                tvCommit.isEnabled = true
            }
        }
    }
    
    /**
     * 提交反馈成功弹窗
     */
    private fun showSuccessDialog() {
        // Built with a platform alert theme and filled with a custom layout; the transparent
        // window background lets the layout draw its own background.
        val dialog = AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert)
            .create()
        
        val dialogView = layoutInflater.inflate(R.layout.dialog_feedback_success, null)
        dialog.setView(dialogView)
        
        // 设置对话框背景为透明
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Not cancelable, so btn_ok is the only way out, and it also finishes the activity.
        dialog.setCancelable(false)
        
        // 设置确定按钮点击事件
        dialogView.findViewById<View>(R.id.btn_ok).setOnClickListener {
            dialog.dismiss()
            // 弹窗消失后退出当前页面
            finish()
        }
        
        dialog.show()
    }
    
    private fun openImagePicker() {
        // The limit is checked here, so both permission paths are covered; at three images the
        // picker is not opened at all.
        if (selectedImages.size >= MAX_IMAGES) {
            Toast.makeText(this, "最多只能选择${MAX_IMAGES}张图片", Toast.LENGTH_SHORT).show()
            return
        }
        
        // launch can throw, for example when no app handles the content request, so the failure
        // becomes a toast instead of a crash.
        try {
            // 使用ActivityResultContracts打开图片选择器
            imagePickerLauncher.launch("image/*")
        } catch (e: Exception) {
            Log.e("ImagePicker", "打开图片选择器失败: ${e.message}", e)
            Toast.makeText(this, "无法打开图片选择器", Toast.LENGTH_SHORT).show()
        }
    }
    
    /**
     * 处理选中的图片
     */
    private fun handleSelectedImages(uris: List<Uri>) {
        // With one image already selected and four picked, remainingSlots is 2, so the first two
        // are kept and the rest are dropped without notice.
        val remainingSlots = MAX_IMAGES - selectedImages.size
        val newImages = uris.take(remainingSlots)
        
        // An empty pick with nothing selected yet falls through, adds nothing and shows no toast.
        if (newImages.isEmpty() && selectedImages.size > 0) {
            Toast.makeText(this, "已达到最大图片数量限制", Toast.LENGTH_SHORT).show()
            return
        }
        
        // 添加新图片到列表
        selectedImages.addAll(newImages)
        // Placeholders are added before any upload starts so every selected image has a matching
        // slot from the beginning.
        newImages.forEach { uploadedOssUrls.add("") }
        
        // 更新图片展示
        updateImageDisplay()
        
        // 上传选中的图片到OSS
        newImages.forEachIndexed { index, uri ->
            val position = selectedImages.size - newImages.size + index
            // With one existing image and two new ones, positions are 1 and 2; uploadImageToOss
            // later finds the slot again by identity instead of trusting this number.
            uploadImageToOss(uri, position)
        }
        
        // 如果达到最大图片数量，隐藏上传按钮
        if (selectedImages.size >= MAX_IMAGES) {
            uploadPhotoButton.visibility = View.GONE
        }
        
        Log.d("ImagePicker", "已选择 ${selectedImages.size} 张图片")
    }
    
    /**
     * 更新图片展示
     */
    private fun updateImageDisplay() {
        // Rebuilds every thumbnail from scratch, so the index each view captures always matches
        // the image's current position in the list.
        uploadedImagesContainer.removeAllViews()
        
        selectedImages.forEachIndexed { index, uri ->
            val imageView = createImageView(uri, index)
            uploadedImagesContainer.addView(imageView)
        }
    }
    
    /**
     * 创建图片展示View
     */
    private fun createImageView(uri: Uri, index: Int): View {
        // 创建容器
        val container = FrameLayout(this).apply {
            // Sizes and margins are raw pixels, not dp, so thumbnails look smaller on denser
            // screens.
            layoutParams = LinearLayout.LayoutParams(200, 200).apply {
                marginEnd = 12
            }
        }
        
        // 创建图片
        val imageView = ImageView(this).apply {
            layoutParams = FrameLayout.LayoutParams(200, 200)
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageURI(uri)
            // 点击图片同样会删除该图片
            setOnClickListener {
                // Uses the index captured when the row was built; this stays valid because every
                // removal rebuilds the row.
                removeImage(index)
            }
        }
        
        // 创建删除按钮
        val deleteButton = ImageView(this).apply {
            layoutParams = FrameLayout.LayoutParams(36, 36).apply {
                gravity = Gravity.END or Gravity.TOP
                topMargin = 8
                marginEnd = 8
            }
            setImageResource(R.drawable.ic_close)
            // Tints the close icon white so it shows against bg_delete_circle.
            setColorFilter(resources.getColor(android.R.color.white))
            setBackgroundResource(R.drawable.bg_delete_circle)
            setOnClickListener {
                removeImage(index)
            }
        }
        
        // 添加到容器
        container.addView(imageView)
        container.addView(deleteButton)
        
        return container
    }
    
    /**
     * 删除图片
     */
    private fun removeImage(index: Int) {
        // Indices outside the list are ignored, so a click with a bad index does nothing.
        if (index >= 0 && index < selectedImages.size) {
            selectedImages.removeAt(index)
            // Removal from uploadedOssUrls uses the same index as selectedImages, since every
            // selected image holds a slot there, empty until its upload finishes.
            if (index >= 0 && index < uploadedOssUrls.size) {
                // Removing the URL at the same index keeps both lists aligned, even when the
                // removed image's upload is still running.
                uploadedOssUrls.removeAt(index)
            }
            updateImageDisplay()
            
            // 如果删除后数量少于最大值，显示上传按钮
            if (selectedImages.size < MAX_IMAGES) {
                // Only reachable after a removal, so the button reappears as soon as a slot is
                // free.
                uploadPhotoButton.visibility = View.VISIBLE
            }
        }
    }
    
    /**
     * 通过RequestPermission检查权限，授权后打开图片选择器
     */
    private fun checkPermission() {
        // Chooses the permission by the app's targetSdkVersion (33 and above use
        // READ_MEDIA_IMAGES). The first lambda opens the picker and the second shows the toast.
        RequestPermission.requestPermission(
            this,
            if (applicationInfo.targetSdkVersion >= 33) {
                Manifest.permission.READ_MEDIA_IMAGES
            } else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            },
            { openImagePicker() },
            { showToast("需要相关权限才能选择图片，请确保授权后再次使用") }
        )
    }
    
    /**
     * 检查权限并打开图片选择器
     */
    private fun checkPermissionAndPickImage() {
        // Unlike checkPermission, this chooses the permission by the device's SDK_INT, not the
        // app's target SDK.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        
        when {
            // Already granted opens the picker at once; otherwise the request goes to
            // requestPermissionLauncher, with a toast first when a rationale is due.
            ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED -> {
                openImagePicker()
            }
            ActivityCompat.shouldShowRequestPermissionRationale(this, permission) -> {
                Toast.makeText(this, "需要存储权限才能选择图片", Toast.LENGTH_SHORT).show()
                requestPermissionLauncher.launch(permission)
            }
            else -> {
                requestPermissionLauncher.launch(permission)
            }
        }
    }
    
    /**
     * 上传图片到OSS
     */
    private fun uploadImageToOss(uri: Uri, index:Int) {
        // Incremented synchronously before the coroutine starts, so a submit tapped right after
        // picking already sees the upload as pending.
        pendingUploads++
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // 将Uri转换为File
                val file = withContext(Dispatchers.IO) { uriToFile(uri) }
                // Returning here still runs finally, so the counter is decremented and the slot
                // stays "".
                if (file == null) {
                    Log.e("OssUpload", "无法将Uri转换为File")
                    return@launch
                }
                
                // 生成OSS key
                val objectKey = ObjectKeyGenerator.generate(
                    "user/help",
                    ".jpg",
                    true
                )
                
                // Each upload runs in its own coroutine, so several images can upload at once and
                // finish in any order.
                Log.d("OssUpload", "开始上传图片到OSS: $objectKey")
                
                // 上传到OSS
                OssManager.uploadOthers(
                    file.absolutePath,
                    1, // 1代表图片
                    objectKey
                ).collect { result ->
                    when (result) {
                        is OssResult.Loading -> {
                            // Loading only logs; the slot is written only on Success.
                            Log.d("OssUpload", "正在上传图片...")
                        }
                        is OssResult.Success -> {
                            val ossUrl = result.data.attachmentsUrl
                            Log.d("OssUpload", "图片上传成功: $ossUrl")                            
                            // 将OSS URL添加到列表中
                            val slot = selectedImages.indexOfFirst { it === uri }
                            if (slot >= 0 && slot < uploadedOssUrls.size) {
                                // A null URL is stored as "", which submitFeedback filters out.
                                uploadedOssUrls[slot] = ossUrl ?: ""
                            }
                        }
                        is OssResult.Error -> {
                            Log.e("OssUpload", "图片上传失败: ${result.exception.message}", result.exception)
                            // The failed image stays in the row with an empty slot, so it is left
                            // out of the submission.
                            Toast.makeText(this@HelpFeedbackActivity, "图片上传失败: ${result.exception.message}", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("OssUpload", "上传图片异常: ${e.message}", e)
                Toast.makeText(this@HelpFeedbackActivity, "上传图片异常: ${e.message}", Toast.LENGTH_SHORT).show()
            } finally {
                // Runs on every exit path, including the early return and exceptions, so
                // submitFeedback cannot be blocked forever by a failed upload.
                pendingUploads--
            }
        }
    }
    
    /**
     * 将Uri转换为File
     */
    private fun uriToFile(uri: Uri): File? {
        // Copies the picked content into a cache file so its absolute path can be handed to
        // OssManager; returns null if the stream cannot be opened or the copy throws.
        return try {
            val inputStream = contentResolver.openInputStream(uri)
            if (inputStream != null) {
                // The name always ends in .jpg, whatever the real image type is.
                val tempFile = File(cacheDir, "temp_image_${System.currentTimeMillis()}.jpg")
                val outputStream = FileOutputStream(tempFile)
                inputStream.copyTo(outputStream)
                inputStream.close()
                outputStream.close()
                tempFile
            } else {
                null
            }
        } catch (e: Exception) {
            Log.e("UriToFile", "转换Uri到File失败: ${e.message}", e)
            null
        }
    }
}
