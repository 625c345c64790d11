// Stand-in for the Umeng uyumao SDK's obfuscated com.uyumao.l (the SDK's executor holder).
package com.uyumao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class l {
    private static final l INSTANCE = new l();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static l a() {
        return INSTANCE;
    }

    public ExecutorService b() {
        return executor;
    }
}
