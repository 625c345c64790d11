// Stand-in for the Umeng uyumao SDK's obfuscated com.uyumao.s_2 (submits a task to the SDK's executor).
package com.uyumao;

import java.util.concurrent.Future;

public class s_2 {
    public static Future<?> a(Runnable task) {
        return l.a().b().submit(task);
    }
}
