/*
 * A full-screen dialog that cannot be cancelled shows an app version's title and notes and offers
 * an update. When downloadType is 1, the APK is downloaded inside the app under a name derived
 * from the MD5 of its URL. initView checks the public Downloads folder for that file and shows
 * either the update or the install button, and download callbacks then drive updateDownloadStatus
 * and updateProgress. When downloadType is 2, the store page opens through a market intent.
 * Closing calls quit(true) unless the update is forced.
 */
package com.quanoto.pet.widdget.dialog

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.gyf.immersionbar.ImmersionBar
import com.quanoto.pet.databinding.DialogUpdateVersionBinding
import com.quanoto.pet.deps.service.model.response.AppVersionInfo
import com.quanoto.pet.helper.UpdateApkHelper
import com.quanoto.pet.infra.base.ui.R
import com.quanoto.pet.infra.base.ui.dialog.BaseCenterDialog
import com.quanoto.pet.infra.base.ui.toast.KLCustomToast
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.kts.clickNoRepeat
import com.quanoto.pet.infra.common.kts.invisible
import com.quanoto.pet.infra.common.kts.isVisible
import com.quanoto.pet.infra.common.kts.toJson
import com.quanoto.pet.infra.common.kts.visible
import com.quanoto.pet.infra.common.utils.AppUtils
import com.quanoto.pet.infra.common.utils.EncryptUtils
import com.quanoto.pet.infra.common.utils.KLDownloadManager
import com.quanoto.pet.infra.common.utils.KLDownloadManagerListener
import com.quanoto.pet.infra.log.KLLog

import java.io.File

/**
 * Desc: 强制更新对话框
 */
class UpdateVersionDialog(private val versionInfo: AppVersionInfo, private val checkForceUpdate:Boolean = false,private val quit: (Boolean) -> Unit) :
    BaseCenterDialog<DialogUpdateVersionBinding>() {

    init {
        // cancel = false works together with the dialog flags set in initView to block the back
        // key and outside taps. A width and height of -1 equal
        // ViewGroup.LayoutParams.MATCH_PARENT.
        initParams(
            cancel = false,
            width = -1,
            height = -1,
            gravity = Gravity.CENTER,
            animation = R.style.dialogAnimationAlpha,
            style = R.style.DialogTheme
        )
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogUpdateVersionBinding = DialogUpdateVersionBinding.inflate(inflater, container, false)

    override suspend fun initView() {
        // Transparent bars with fullScreen let the dialog's backdrop extend under the status and
        // navigation bars.
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_transparent)
            .navigationBarColor(R.color.color_transparent)
            .transparentBar()
            .apply { barParams.fullScreen = true }
            .init()

        dialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // Every dismissal, however it is triggered, is routed through dismissDialog.
            setOnDismissListener {
                dismissDialog()
            }
        }

        binding.apply {
            ivClose.clickNoRepeat { onCloseClick(it) }
            tvTitle.text = versionInfo.appTitle
            tvContent.text = versionInfo.appContent
            // Only in-app downloads set the initial button state here. For other download types,
            // the layout's default visibility of tvUpdate and tvInstall is left unchanged.
            if (1 == versionInfo.downloadType) {
                // This name must match the one passed to KLDownloadManager in onUpdateClick. If it
                // did not, an APK that is already downloaded would not be found and the user would
                // be offered the download again.
                val apkFileName = "PeiPet_${EncryptUtils.encryptMD5ToString(versionInfo.appUrl)}.apk"
                val apkFile = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), apkFileName)

                KLLog.d("DownloadManager -----------apkFile：${apkFile.absolutePath}")
                if (apkFile.exists()) {
                    KLLog.d("DownloadManager -----------apk已下载")
                    updateDownloadStatus(1)
                } else {
                    KLLog.d("DownloadManager -----------apk未下载")
                    updateDownloadStatus(-1)
                }
            }
            tvUpdate.clickNoRepeat { onUpdateClick(it) }

            tvInstall.clickNoRepeat { onInstallClick(it) }
        }
    }

    /**
     * 更新下载状态 (弹框已关闭时下载仍会回调, 此时没有界面可更新)
     * @param status Int 下载状态：1 下载成功，-1 未下载或下载失败，0 下载中
     */
    fun updateDownloadStatus(status:Int){
        KLLog.d("DownloadManager -----------updateDownloadStatus:$status")
        // All four views are hidden first, so each call shows exactly one state. For example,
        // status 0 shows the bar and percentage with both buttons hidden. A status other than 1,
        // -1 or 0 leaves everything hidden.
        _binding?.apply {
            tvProgress.invisible()
            progressBar.invisible()
            tvUpdate.invisible()
            tvInstall.invisible()

            when (status) {
                1 -> tvInstall.visible()
                -1 -> tvUpdate.visible()
                0 -> {
                    tvProgress.visible()
                    progressBar.visible()
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateProgress(progress: Int) {
        // The bar animates to the new value, and the label shows it as a percentage, so progress
        // 42 becomes "42%". If the bar is still hidden, it is made visible together with its
        // label.
        binding.progressBar.setProgress(progress,true)
        binding.tvProgress.text = "$progress%"
        if (!binding.progressBar.isVisible) {
            binding.tvProgress.visible()
            binding.progressBar.visible()
        }
    }

    /**
     * 关闭
     */
    private fun onCloseClick(view: View) {
        val forceUpdate = versionInfo.forceUpdate
        // Any nonzero forceUpdate counts as forced, but it is only enforced when checkForceUpdate
        // is true. With forceUpdate 1 and checkForceUpdate false, the dialog still closes.
        if (forceUpdate != 0 && checkForceUpdate){
            KLCustomToast.showToast(App.getContext().getString(com.quanoto.pet.R.string.force_update_tips))
        }else{
            dismissDialog()
            quit(true)
        }
    }

    /**
     * 更新
     */
    private fun onUpdateClick(view: View) {
        if (1 == versionInfo.downloadType) { // in app download
            // The listener maps prepare, success and failure to statuses 0, 1 and -1, and forwards
            // each progress value to updateProgress.
            KLDownloadManager(
                context,
                versionInfo.appUrl,
                "PeiPet_${EncryptUtils.encryptMD5ToString(versionInfo.appUrl)}.apk",
                null
            ).setListener(object : KLDownloadManagerListener {
                override fun onPrepare() {
                    KLLog.d("DownloadManager -----------准备下载")
                    updateDownloadStatus(0)
                }

                override fun onSuccess(path: String) {
                    KLLog.d("DownloadManager -----------下载完成:${path}")
                    updateDownloadStatus(1)
                    // Installation starts right after the download finishes. If the user leaves
                    // the installer, the now visible install button offers it again.
                    AppUtils.installApp(App.getContext(), File(path))
                }

                override fun onFailed(exception: Exception) {
                    KLLog.d("DownloadManager -----------下载失败:${exception.toJson()}")
                    KLCustomToast.showToast(exception.message.toString())
                    updateDownloadStatus(-1)
                }

                override fun onProgress(progress: Int, completedSize: Long, totalSize: Long) {
                    updateProgress(progress)
                }
            }).download()
        }
        else if (2 == versionInfo.downloadType){
            // The market URI points at this app's own package. FLAG_ACTIVITY_NEW_TASK is added
            // before launch.
            val marketUrl = "market://details?id=${App.getContext().packageName}"
            val uri = Uri.parse(marketUrl)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                KLLog.d("UpdateVersionDialog -----------no market app:${e.message}")
            }
        }
    }

    /**
     * 安装
     */
    private fun onInstallClick(view: View) {
        // Installation is handed to UpdateApkHelper with the version info.
        UpdateApkHelper.checkInstall(versionInfo)
    }

    /**
     * There is nothing to load, because initView fills everything from versionInfo.
     */
    override suspend fun initData() {
    }
}
