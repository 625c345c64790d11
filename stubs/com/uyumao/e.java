// Stand-in for the Umeng uyumao SDK's obfuscated com.uyumao.e (the SDK's context and its running task).
package com.uyumao;

import android.content.Context;

import java.lang.ref.Reference;

public class e {
    public static Context a;
    public static Reference<?> b;
}
