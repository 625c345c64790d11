// Stand-in for the Umeng uyumao SDK's obfuscated com.uyumao.d_2 (the SDK's context holder).
package com.uyumao;

import android.content.Context;

public class d_2 {
    public static Context a;
}
