// Stand-in for Umeng U-Verify's com.umeng.umverify.listener.UMPreLoginResultListener.
package com.umeng.umverify.listener;

public interface UMPreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
