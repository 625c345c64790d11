/*
 * Passes KLDownloadManager callbacks into two Compose states supplied by SettingsViewModel, and
 * installs the APK once the download succeeds. Every state write is posted to the activity's UI
 * thread. Status is -1 for failed, 0 for preparing and 1 for done, and progress takes the value
 * reported as what.
 */
package com.quanoto.pet.module.settings

import androidx.compose.runtime.MutableState
import com.quanoto.pet.infra.base.ui.KLBaseActivity
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.common.utils.AppUtils
import com.quanoto.pet.infra.common.utils.KLDownloadManagerListener
import java.io.File

/**
 * 在 SettingsViewModel 内使用的下载监听器，负责状态更新与安装驱动。
 */
class SettingsViewModelDownloadListener(
	private val activity: KLBaseActivity,
	private val downloadStatus: MutableState<Int>,
	private val downloadProgress: MutableState<Int>,
) : KLDownloadManagerListener {
	override fun onFailed(exception: Exception) {
		activity.runOnUiThread {
			setFailed(downloadStatus, downloadProgress)
		}
	}

	override fun onPrepare() {
		activity.runOnUiThread {
			setPreparing(downloadStatus)
		}
	}

	/**
	 * Only what is stored as progress; currentSize and totalSize are not used.
	 */
	override fun onProgress(
		what: Int,
		currentSize: Long,
		totalSize: Long,
	) {
		activity.runOnUiThread {
			setProgress(downloadProgress, what)
		}
	}

	/**
	 * The success state is posted to the UI thread, while installApp is called directly from
	 * within this callback.
	 */
	override fun onSuccess(path: String) {
		activity.runOnUiThread {
			setSuccess(downloadProgress, downloadStatus)
		}
		AppUtils.installApp(App.getContext(), File(path))
	}

	companion object {
		/**
		 * A failure also resets progress to 0, so a later retry starts from an empty bar.
		 */
		private fun setFailed(
			statusState: MutableState<Int>,
			progressState: MutableState<Int>,
		) {
			statusState.value = -1
			progressState.value = 0
		}

		private fun setPreparing(statusState: MutableState<Int>) {
			statusState.value = 0
		}

		private fun setProgress(
			progressState: MutableState<Int>,
			progress: Int,
		) {
			progressState.value = progress
		}

		private fun setSuccess(
			progressState: MutableState<Int>,
			statusState: MutableState<Int>,
		) {
			progressState.value = 100
			statusState.value = 1
		}
	}
}
