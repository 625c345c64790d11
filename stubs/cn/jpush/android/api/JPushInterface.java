// Stand-in for the JPush Android SDK's cn.jpush.android.api.JPushInterface (push service not rebuilt: nothing is sent anywhere).
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        if (debug) Log.d("JPush", "init (stand-in, no push service)");
    }

    /** 没有推送服务，注册 ID 始终为空。 */
    public static String getRegistrationID(Context context) {
        // Always empty here, unlike JPush, which returns the ID it assigns once the device
        // registers.
        return "";
    }

    public static void setSmartPushEnable(Context context, boolean enable) {
    }

    public static void setGeofenceEnable(Context context, boolean enable) {
    }

    public static void setLinkMergeEnable(Context context, boolean enable) {
    }

    public static void setDataInsightsEnable(Context context, boolean enable) {
    }

    public static void requestRequiredPermission(Context context) {
    }

    public static void setBadgeNumber(Context context, int number) {
    }
}
