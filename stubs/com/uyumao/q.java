// Stand-in for the Umeng uyumao SDK's obfuscated com.uyumao.q (the collect task; nothing is collected).
package com.uyumao;

public class q implements Runnable {
    @Override
    public void run() {
    }
}
