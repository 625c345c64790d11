/*
 * Backs a debug screen that switches the app's environment, then clears the session and relaunches
 * the process. The env field holds the pending choice. switchEnv compares it with App._env and
 * asks the user to confirm. It then stores the choice in AppSp.envRoute, logs out, empties the
 * message table and posts LOGIN_OUT. Last, restartApp starts the launch activity and kills the
 * current process.
 */
package com.quanoto.pet.module.settings.debug

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Process
import androidx.lifecycle.MutableLiveData
import com.quanoto.pet.PetCircleApp
import com.quanoto.pet.common.AccountManager
import com.quanoto.pet.infra.base.ui.KLBaseViewModel
import com.quanoto.pet.infra.base.ui.components.dialog.KLAlertDialog
import com.quanoto.pet.infra.base.ui.toast.KLCustomToast
import com.quanoto.pet.infra.base.ui.toast.showToast
import com.quanoto.pet.infra.common.App
import com.quanoto.pet.infra.event.bus.postEvent
import com.quanoto.pet.infra.storage.sp.AppSp

class DebugViewModel : KLBaseViewModel() {

    /**
     * The ENV_ONLINE constructor value is replaced at once by App._env, so the field starts at the
     * current environment until the UI changes it.
     */
    var env: MutableLiveData<String> = MutableLiveData(App.EnvConstant.ENV_ONLINE).apply { value = App._env }

    /**
     * 重启app
     */
    private fun restartApp(context: Context) {
        try {
            //启动app
            var intent =
                context.applicationContext.packageManager.getLaunchIntentForPackage(context.packageName)
            intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent?.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            // CLEAR_TASK with NEW_TASK removes the existing task, so the launcher activity starts
            // on an empty stack.
            intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent?.putExtra("restart", true)
            try {
                // Finishing the current activity is best effort, and any exception is ignored so
                // the relaunch still runs.
                getActivity()?.finish()
            } catch (e: Exception) {
            }
            // The main-thread post runs 200 ms later, and startActivity is called before
            // killProcess so the launch is requested before the process ends.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    showToast("正在尝试重启")
                    context.startActivity(intent)
                    Process.killProcess(Process.myPid())
                },
                200
            )

        } catch (e: Exception) {
            KLCustomToast.showToast("重启失败，请手动重启应用")
        }
    }

    fun switchEnv(context: Context) {
        // If the selection matches the running environment, nothing is stored or restarted.
        if (env.value == App._env) {
            KLCustomToast.showToast("环境和上次保持一致，无需重启")
            return
        }
        KLAlertDialog.Builder(context)
            .setTitle("是否重启应用？")
            .setMessage("切换环境需要清除数据并重启应用生效，请重启后校验环境数据")
            .addButton("取消") {
                it.dismiss()
            }
            .addButton("立刻重启") {
                // This assumes env is never null, since it always starts with a value.
                val envSwitch = env.value!!
                // The new route is written before logout and restart, so it is stored before the
                // process is killed.
                AppSp.envRoute = envSwitch
                AccountManager.logout()
                showToast("已退出登录")
                try {
                    // A failure while clearing messages is swallowed so that the restart still
                    // happens.
                    PetCircleApp.instance.dataBase.messageItemDao().deleteAllMessage()
                } catch (_: Exception) {
                }

                postEvent("LOGIN_OUT")
                restartApp(context)
                it.dismiss()
            }
            .build().show()


    }
}
