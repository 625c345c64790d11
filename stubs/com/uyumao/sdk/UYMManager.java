// Stand-in for the Umeng uyumao SDK's obfuscated com.uyumao.sdk.UYMManager (singleton; its Umeng action info switches everything off).
package com.uyumao.sdk;

import android.content.Context;

import com.umeng.ccg.ActionInfo;

public class UYMManager {
    public static UYMManager a;

    public static ActionInfo a() {
        return new ActionInfo() {
            @Override
            public String getModule(Context context) {
                return "uyumao";
            }

            @Override
            public String[] getSupportAction(Context context) {
                return new String[0];
            }

            @Override
            public boolean getSwitchState(Context context, String action) {
                return false;
            }

            @Override
            public void onCommand(Context context, String action, Object args) {
            }
        };
    }
}
