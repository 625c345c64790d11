// Stand-in for the Umeng uyumao SDK's obfuscated com.uyumao.h (the network-change receiver; does nothing).
package com.uyumao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class h extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
