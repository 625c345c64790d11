// Stand-in for the Umeng uyumao SDK's obfuscated com.uyumao.a_2 (the daily-report task; nothing is reported).
package com.uyumao;

import android.content.Context;

public class a_2 implements Runnable {
    public a_2(Context context) {
    }

    @Override
    public void run() {
    }
}
