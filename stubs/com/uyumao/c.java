// Stand-in for the Umeng uyumao SDK's obfuscated com.uyumao.c (init state: started flag and the network receiver).
package com.uyumao;

import android.content.BroadcastReceiver;

public class c {
    public static boolean a;
    public static BroadcastReceiver b;
}
