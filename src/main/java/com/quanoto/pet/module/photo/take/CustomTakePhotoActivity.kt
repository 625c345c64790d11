/*
 * Hosts the camera fragment in a container activity and offers three launchers. Each launcher
 * first asks RequestPermission for the CAMERA permission and opens this activity in the first
 * callback. The Context launcher starts it without expecting a result. The Fragment and Activity
 * launchers use startActivityForResult with RESULT_MEDIA_INFO, so the caller's onActivityResult
 * can match the request code. The second callback passed to requestPermission is empty.
 */
package com.quanoto.pet.module.photo.take

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.quanoto.pet.infra.base.ui.KLBaseContainerActivity
import com.quanoto.pet.infra.permissions.RequestPermission

class CustomTakePhotoActivity : KLBaseContainerActivity() {

    override fun createFragment(): CustomTakePhotoFragment {
        return CustomTakePhotoFragment()
    }
    companion object {

        /**
         * Request code passed to startActivityForResult by both result launchers; callers compare
         * against it in onActivityResult.
         */
        const val RESULT_MEDIA_INFO = 1001

        // 申请相机权限，授权后打开拍照页
        fun start(context: Context) {
            // The cast throws ClassCastException when context is not an Activity, for example an
            // application context.
            RequestPermission.requestPermission(
                context as Activity,
                Manifest.permission.CAMERA,
                { _ ->
                    val intent = Intent(context, CustomTakePhotoActivity::class.java)
                    context.startActivity(intent)
                },
                { }
            )

        }

        /**
         * 用于在 Fragment 中启动并接收拍照或录像结果。
         *
         * @param fragment 当前 Fragment，用于启动 Activity 并获取结果。
         */
        fun start(fragment: Fragment) {
            val activity = fragment.activity
            // fragment.activity is null while the fragment is not attached; then neither the
            // permission request nor the launch happens.
            if (activity != null) {
                RequestPermission.requestPermission(
                    activity,
                    Manifest.permission.CAMERA,
                    { _ ->
                        fragment.startActivityForResult(
                            Intent(activity, CustomTakePhotoActivity::class.java),
                            RESULT_MEDIA_INFO
                        )
                    },
                    { }
                )
            }

        }

        /**
         * 用于在 Activity 中启动并接收拍照或录像结果。
         *
         * @param activity 当前 Activity，用于启动新 Activity 并获取结果。
         */
        fun start(activity: Activity) {
            RequestPermission.requestPermission(activity, Manifest.permission.CAMERA,
                { _ ->
                    activity.startActivityForResult(
                        Intent(activity, CustomTakePhotoActivity::class.java),
                        RESULT_MEDIA_INFO
                    )
                },
                { })
        }
    }

}
