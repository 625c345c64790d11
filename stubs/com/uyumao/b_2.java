// Stand-in for the Umeng uyumao SDK's obfuscated com.uyumao.b_2 (the first-report task of the day; nothing is reported).
package com.uyumao;

import android.content.Context;

public class b_2 implements Runnable {
    public b_2(Context context) {
    }

    @Override
    public void run() {
    }
}
