/*
 * Wraps XXPermissions so callers can ask for one permission or a group, with an explanation dialog
 * first. Each public entry checks the current grant, then picks a path from a flag in CacheUtil.
 * If the permission or group key was earlier denied with "don't ask again", a dialog leads to the
 * system settings page; otherwise a dialog, or for requestPermissionWithBgHint a hint overlay,
 * leads to the runtime request. Only the private request helpers write that flag, when the library
 * reports doNotAskAgain, so such a denial switches later calls to the settings path. Dialog texts
 * come from two parallel lookups, and a key with no entry shows no dialog.
 */
package com.quanoto.pet.infra.permissions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.core.content.ContextCompat
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog
import com.quanoto.pet.infra.base.ui.components.dialog.PermissionHintDialog
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.storage.mmkv.CacheUtil
import java.util.Arrays

object RequestPermission {

    /**
     * Delegates to XXPermissions.isGranted, which is true only when every entry in the array is
     * granted, so requestPermissions treats a partly granted group as not granted.
     */
    fun checkPermission(context: Context, permissions: Array<String>?): Boolean {
        return XXPermissions.isGranted(context, permissions)
    }

    /**
     * Calls onSuccess(true) when the permission is already held and onSuccess(false) when it is
     * obtained through a dialog, so the flag tells callers whether asking happened. onFailure runs
     * on cancel or denial. If either text lookup has no entry for the permission, neither callback
     * runs.
     */
    fun requestPermission(
        activity: Activity,
        permission: String,
        onSuccess: (Boolean) -> Unit,
        onFailure: (() -> Unit)? = null,
    ) {
        // The grant check comes first so that a held permission never shows a dialog, even while a
        // not-ask-again flag from an earlier denial is still stored.
        if (checkPermission(activity, arrayOf(permission))) {
            onSuccess.invoke(true)
            return
        }

        //没有权限，请求权限
        if (CacheUtil.getIsPermissionNotAskAgain(permission)) {
            //询问过了权限，之前有拒绝过，不再提醒，则弹出弹窗提醒
            showDialogForNotAskAgainPermission(
                activity,
                permission,
                onSuccess = {
                    onSuccess.invoke(false)
                },
                onFailure
            )
        } else {
            //还没询问过权限，弹出弹窗提醒
            showDialogForNormalRequestPermission(activity, permission, {
                // Reached only after the runtime request reports a grant. The settings branch
                // above instead reports success from the callback given to
                // XXPermissions.startPermissionActivity.
                onSuccess.invoke(false)
            }, onFailure)
        }

    }

    /**
     * Same contract as requestPermission, except on the path where the permission has not been
     * refused for good. There is no confirmation step: the system prompt starts at once, with
     * PermissionHintDialog showing the title and reason until the request finishes.
     */
    fun requestPermissionWithBgHint(
        context: Activity,
        permission: String,
        onSuccess: (Boolean) -> Unit,
        onFailure: (() -> Unit)? = null,
    ) {
        if (checkPermission(context, arrayOf(permission))) {
            onSuccess.invoke(true)
            return
        }

        //没有权限，请求权限
        if (CacheUtil.getIsPermissionNotAskAgain(permission)) {
            //询问过了权限，之前有拒绝过，不再提醒，则弹出弹窗提醒
            showDialogForNotAskAgainPermission(
                context,
                permission,
                onSuccess = {
                    onSuccess.invoke(false)
                },
                onFailure
            )
        } else {
            //还没询问过权限，弹出弹窗提醒
            showHintDialogForNormalRequestPermission(context, permission, {
                onSuccess.invoke(false)
            }, onFailure)
        }
    }

    /**
     * Returns only the state at call time: true if already granted, otherwise false straight after
     * the dialog is shown. Both callbacks are empty, so a later grant is not reported and callers
     * must check again once the user has acted.
     */
    fun requestPermissionSync(activity: Activity, permission: String): Boolean {
        if (checkPermission(activity, arrayOf(permission))) {
            //有权限了
            return true
        } else {
            //没有权限，请求权限
            if (CacheUtil.getIsPermissionNotAskAgain(permission)) {
                //询问过了权限，之前有拒绝过，不再提醒，则弹出弹窗提醒
                showDialogForNotAskAgainPermission(activity, permission, {}, null)
            } else {
                //还没询问过权限，弹出弹窗提醒
                showDialogForNormalRequestPermission(activity, permission, {}, null)
            }
            return false
        }
    }

    /**
     * Group version of requestPermission. Unlike the single-permission path, a missing title or
     * description calls onFailure.
     */
    fun requestPermissions(
        activity: Activity,
        permissions: Array<String>,
        onSuccess: (Boolean) -> Unit,
        onFailure: (() -> Unit)? = null,
    ) {
        if (checkPermission(activity, permissions)) {
            //有权限了
            onSuccess.invoke(true)
            return
        } else {
            // The key is the bracketed, comma-space string of the array, e.g. [A, B], the same
            // string requestPermissionGroup writes. The same permissions in another order form a
            // different key and start on the normal path.
            if (CacheUtil.getIsPermissionNotAskAgain(Arrays.toString(permissions))) {
                //询问过了权限，之前有拒绝过，不再提醒，则弹出弹窗提醒
                showDialogForNotAskAgainPermissions(activity, permissions, {
                    onSuccess.invoke(false)
                }, onFailure)
            } else {
                showDialogForNormalRequestPermissions(activity, permissions, {
                    onSuccess.invoke(false)
                }, onFailure)
            }
        }
    }

    /**
     * Maps one permission string, or a group's Arrays.toString key, to the dialog title; any other
     * value yields null and the show helpers bail out. Group keys match only in the listed order:
     * coarse then fine location finds the location title, while the reversed array falls to null.
     */
    private fun getRequestPermissionTitle(permissionName: String): String? {
        return when (permissionName) {
            Permission.CAMERA -> {
                App.getContext().getString(R.string.request_camera)
            }

            Permission.RECORD_AUDIO -> {
                App.getContext().getString(R.string.request_audio_record)
            }

            Permission.REQUEST_INSTALL_PACKAGES -> {
                App.getContext().getString(R.string.permission_request_install_packages)
            }

            Permission.READ_MEDIA_IMAGES -> {
                App.getContext().getString(R.string.request_read_media_images)
            }

            Permission.READ_MEDIA_VIDEO -> {
                App.getContext().getString(R.string.request_read_media_video)
            }

            Permission.READ_EXTERNAL_STORAGE -> {
                App.getContext().getString(R.string.request_read_external_storage)
            }

            Permission.WRITE_EXTERNAL_STORAGE -> {
                App.getContext().getString(R.string.request_write_external_storage)
            }

            Permission.POST_NOTIFICATIONS -> {
                App.getContext().getString(R.string.request_notifications)
            }

            // contentToString yields the same bracketed form as Arrays.toString, which is what the
            // group callers pass in.
            Permission.Group.STORAGE.contentToString() -> {
                App.getContext().getString(R.string.request_read_external_storage)
            }
            // Media images, video and audio requested together share the external-storage title.
            arrayOf(
                Permission.READ_MEDIA_IMAGES,
                Permission.READ_MEDIA_VIDEO,
                Permission.READ_MEDIA_AUDIO
            ).contentToString() -> {
                App.getContext().getString(R.string.request_read_external_storage)
            }

            arrayOf(
                Permission.ACCESS_COARSE_LOCATION,
                Permission.ACCESS_FINE_LOCATION
            ).contentToString() -> {
                App.getContext().getString(R.string.request_location)
            }

            else -> {
                null
            }
        }
    }

    /**
     * Uses the same keys as getRequestPermissionTitle. Both must return non-empty text for a
     * dialog to appear, so a permission added to only one table shows nothing.
     */
    private fun getRequestPermissionDes(permissionName: String): String? {
        return when (permissionName) {
            Permission.CAMERA -> {
                App.getContext().getString(R.string.request_camera_reason)
            }

            Permission.RECORD_AUDIO -> {
                App.getContext().getString(R.string.request_audio_record_reason)
            }

            // Returns the same string resource the title table uses for this permission.
            Permission.REQUEST_INSTALL_PACKAGES -> {
                App.getContext().getString(R.string.permission_request_install_packages)
            }

            Permission.READ_MEDIA_IMAGES -> {
                App.getContext().getString(R.string.request_read_media_images_reason)
            }

            Permission.READ_MEDIA_VIDEO -> {
                App.getContext().getString(R.string.request_read_media_video_reason)
            }

            Permission.READ_EXTERNAL_STORAGE -> {
                App.getContext().getString(R.string.request_read_external_storage_reason)
            }

            Permission.WRITE_EXTERNAL_STORAGE -> {
                App.getContext().getString(R.string.request_write_external_storage_reason)
            }

            Permission.POST_NOTIFICATIONS -> {
                App.getContext().getString(R.string.request_notifications_reason)
            }

            Permission.Group.STORAGE.contentToString() -> {
                App.getContext().getString(R.string.request_read_external_storage_reason)
            }

            arrayOf(
                Permission.READ_MEDIA_IMAGES,
                Permission.READ_MEDIA_VIDEO,
                Permission.READ_MEDIA_AUDIO
            ).contentToString() -> {
                App.getContext().getString(R.string.request_read_external_storage_reason)
            }

            arrayOf(
                Permission.ACCESS_COARSE_LOCATION,
                Permission.ACCESS_FINE_LOCATION
            ).contentToString() -> {
                App.getContext().getString(R.string.request_location_reason)
            }

            else -> {
                null
            }
        }
    }

    /**
     * Reduces the library callbacks to success or failure for the whole group. Success requires
     * every permission granted, and a partial grant reaching onGranted calls onFailure.
     */
    @SuppressLint("WrongConstant")
    private fun requestPermissionGroup(
        activity: Activity,
        permissions_group: Array<String>,
        onSuccess: (() -> Unit),
        onFailure: (() -> Unit)? = null,
    ) {
        XXPermissions.with(activity).permission(permissions_group)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String?>, allGranted: Boolean) {
                    if (allGranted) {
                        onSuccess.invoke()
                    } else {
                        onFailure?.invoke()
                    }
                }

                override fun onDenied(permissionGroup: List<String?>, doNotAskAgain: Boolean) {
                    // When the user picks "don't ask again", the flag is stored under the group's
                    // string key, and onFailure is invoked on this path as well.
                    if (doNotAskAgain) {
                        // Stored under the same string requestPermissions reads, so the next call
                        // with this array in this order goes to the settings dialog.
                        CacheUtil.setIsPermissionNotAskAgain(
                            Arrays.toString(
                                permissions_group
                            ), true
                        )
                        onFailure?.invoke()
                    } else {
                        onFailure?.invoke()
                    }
                }

            })
    }

    /**
     * On denial this calls onFailure, and with doNotAskAgain it first stores the flag under the
     * bare permission string that the single-permission entries read. If building or starting the
     * request throws, the error is only printed and neither callback runs.
     */
    private fun requestSinglePermission(
        activity: Activity,
        permission: String,
        onSuccess: (() -> Unit),
        onFailure: (() -> Unit)? = null,
    ) {
        try {
            XXPermissions.with(activity).permission(permission)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String?>, allGranted: Boolean) {
                        if (allGranted) {
                            onSuccess.invoke()
                        }
                    }

                    override fun onDenied(permissions: List<String?>, doNotAskAgain: Boolean) {
                        if (doNotAskAgain) {
                            CacheUtil.setIsPermissionNotAskAgain(permission, true)
                        }
                        onFailure?.invoke()
                    }

                })
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    /**
     * Only after the user confirms the explanation dialog does this start requestSinglePermission;
     * cancelling calls onFailure. Without both texts it returns without calling either callback.
     */
    private fun showDialogForNormalRequestPermission(
        activity: Activity,
        permissionName: String,
        onSuccess: (() -> Unit),
        onFailure: (() -> Unit)?,
    ) {
        val title = getRequestPermissionTitle(permissionName)
        val content = getRequestPermissionDes(permissionName)
        if (title.isNullOrEmpty() || content.isNullOrEmpty()) {
            return
        }

        showPermissionDialog(activity, title, content, {
            //还没询问过权限，弹出弹窗提醒
            requestSinglePermission(activity, permissionName, onSuccess, onFailure)
        }, {
            onFailure?.invoke()
        })
    }

    /**
     * Group counterpart: texts are looked up under Arrays.toString of the array, a missing text
     * calls onFailure instead of returning silently, and confirming runs requestPermissionGroup.
     */
    private fun showDialogForNormalRequestPermissions(
        activity: Activity,
        permissionName: Array<String>,
        onSuccess: (() -> Unit),
        onFailure: (() -> Unit)?,
    ) {
        val permissionsStr = Arrays.toString(permissionName)
        val title = getRequestPermissionTitle(permissionsStr)
        val content = getRequestPermissionDes(Arrays.toString(permissionName))
        if (title.isNullOrEmpty() || content.isNullOrEmpty()) {
            onFailure?.invoke()
            return
        }
        showPermissionDialog(activity, title, content, {
            requestPermissionGroup(activity, permissionName, onSuccess, onFailure)
        }, {
            onFailure?.invoke()
        })
    }

    /**
     * Used once the system prompt has been refused for good. Confirming opens the app's permission
     * settings page via XXPermissions.startPermissionActivity, onSuccess runs from the callback
     * passed to it, and cancelling calls onFailure.
     */
    private fun showDialogForNotAskAgainPermission(
        activity: Activity,
        permissionName: String,
        onSuccess: (() -> Unit),
        onFailure: (() -> Unit)?,
    ) {
        val title = getRequestPermissionTitle(permissionName)
        val content = getRequestPermissionDes(permissionName)
        if (title.isNullOrEmpty() || content.isNullOrEmpty()) {
            return
        }
        showPermissionDialog(activity, title, content, {
            XXPermissions.startPermissionActivity(activity, permissionName) {
                onSuccess.invoke()
            }
        }, {
            onFailure?.invoke()
        })
    }

    /**
     * Group counterpart that opens settings for the whole array; a missing text calls onFailure.
     */
    private fun showDialogForNotAskAgainPermissions(
        activity: Activity,
        permissionName: Array<String>,
        onSuccess: (() -> Unit),
        onFailure: (() -> Unit)?,
    ) {
        val permissionsStr = Arrays.toString(permissionName)
        val title = getRequestPermissionTitle(permissionsStr)
        val content = getRequestPermissionDes(Arrays.toString(permissionName))
        if (title.isNullOrEmpty() || content.isNullOrEmpty()) {
            onFailure?.invoke()
            return
        }
        showPermissionDialog(activity, title, content, {
            XXPermissions.startPermissionActivity(activity, permissionName) {
                onSuccess.invoke()
            }
        }, {
            onFailure?.invoke()
        })
    }

    /**
     * Shows PermissionHintDialog and starts the runtime request right away without waiting for the
     * user, so the hint sits behind the system prompt. Both outcomes dismiss the hint before
     * forwarding.
     */
    private fun showHintDialogForNormalRequestPermission(
        activity: Activity,
        permissionName: String,
        onSuccess: (() -> Unit),
        onFailure: (() -> Unit)?,
    ) {
        val title = getRequestPermissionTitle(permissionName)
        val content = getRequestPermissionDes(permissionName)
        if (title.isNullOrEmpty() || content.isNullOrEmpty()) {
            return
        }

        val dialog = PermissionHintDialog.Builder(activity)
            .setTitle(title)
            .setMessage(content)
            .build()
        // Each show and dismiss is skipped while the activity is finishing or destroyed, so no
        // dialog window is touched then. The permission request still runs either way.
        if (!activity.isDestroyed && !activity.isFinishing) {
            dialog.show()
        }
        requestSinglePermission(activity, permissionName, {
            if (!activity.isDestroyed && !activity.isFinishing) {
                dialog.dismiss()
            }
            onSuccess.invoke()
        }, {
            if (!activity.isDestroyed && !activity.isFinishing) {
                dialog.dismiss()
            }
            onFailure?.invoke()
        })
    }

    /**
     * Same flow as showHintDialogForNormalRequestPermission, but without the activity-state
     * checks. It still runs the runtime request, not the settings page.
     */
    private fun showHintDialogForNotAskAgainPermission(
        activity: Activity,
        permissionName: String,
        onSuccess: (() -> Unit),
        onFailure: (() -> Unit)?,
    ) {
        val title = getRequestPermissionTitle(permissionName)
        val content = getRequestPermissionDes(permissionName)
        if (title.isNullOrEmpty() || content.isNullOrEmpty()) {
            return
        }

        val dialog = PermissionHintDialog.Builder(activity)
            .setTitle(title)
            .setMessage(content)
            .build()
        dialog.show()
        requestSinglePermission(activity, permissionName, {
            dialog.dismiss()
            onSuccess.invoke()
        }, {
            dialog.dismiss()
            onFailure?.invoke()
        })
    }

    /**
     * Builds the two-button KLAlertDialog for every confirm-first path and asks the builder not to
     * cancel on outside touches. Each button dismisses the dialog before its callback. The
     * common_cancel button leads to onFailure; the go_to_settings button leads to onSuccess, which
     * on the normal paths starts the runtime request.
     */
    private fun showPermissionDialog(
        context: Context,
        title: String,
        content: String,
        onSuccess: (() -> Unit),
        onFailure: (() -> Unit),
    ) {
        KLAlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(content)
            .setCanceledOnTouchOutside(false)
            .addButton(
                ContextCompat.getString(context, R.string.common_cancel),
                onClick = {
                    it.dismiss()
                    onFailure.invoke()
                }
            )
            .addButton(
                ContextCompat.getString(context, R.string.go_to_settings),
                onClick = {
                    it.dismiss()
                    onSuccess.invoke()
                }
            )
            .build().show()

    }
}
