// Stand-in for the JCore Android SDK's cn.jiguang.api.utils.JCollectionAuth (collection consent; nothing is collected).
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    public static void setAuth(Context context, boolean enable) {
    }

    public static void enableAutoWakeup(Context context, boolean enable) {
    }
}
