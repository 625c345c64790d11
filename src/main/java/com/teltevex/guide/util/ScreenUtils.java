/*
 * Checks one framework integer resource through the activity's Resources.
 */
package com.teltevex.guide.util;

import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;

public class ScreenUtils {
    
    /**
     * 判断是否开启了全面屏幕
     */
    public static boolean isGestureNavigationEnabled(AppCompatActivity activity) {
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("config_navBarInteractionMode", "integer", "android");
        // A missing resource gives id 0, so the check is false instead of throwing.
        return resourceId > 0 && resources.getInteger(resourceId) == 2; // 2表示全面屏手势导航
    }
}
