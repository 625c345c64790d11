// Stand-in for Umeng U-Verify's com.umeng.umverify.UMVerifyHelper (one-key login service not rebuilt: it always reports one-key login unavailable, so the app takes its SMS path).
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

public class UMVerifyHelper {
    public static final int SERVICE_TYPE_AUTH = 1;
    public static final int SERVICE_TYPE_LOGIN = 2;
    /** 无法判断运营商：一键登录不可用。 */
    static final String UNAVAILABLE = "{\"code\":\"600009\",\"msg\":\"一键登录不可用\"}";

    private static UMVerifyHelper instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UMTokenResultListener tokenListener;
    private UMPreLoginResultListener preLoginListener;

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) instance = new UMVerifyHelper();
        instance.tokenListener = listener;
        return instance;
    }

    public void setAuthListener(UMTokenResultListener listener) {
        tokenListener = listener;
    }

    public void checkEnvAvailable(int serviceType) {
        reportTokenFailed();
    }

    /**
     * No authorization page is launched and the context and timeout are ignored here, whereas the
     * real helper opens its one-key login page and passes the token to the token listener.
     */
    public void getLoginToken(Context context, int timeout) {
        reportTokenFailed();
    }

    public void accelerateLoginPage(int timeout, UMPreLoginResultListener listener) {
        preLoginListener = listener;
        handler.post(() -> {
            UMPreLoginResultListener l = preLoginListener;
            if (l != null) l.onTokenFailed("", UNAVAILABLE);
        });
    }

    private void reportTokenFailed() {
        handler.post(() -> {
            UMTokenResultListener l = tokenListener;
            if (l != null) l.onTokenFailed(UNAVAILABLE);
        });
    }

    public void releasePreLoginResultListener() {
        preLoginListener = null;
    }

    public void setAuthSDKInfo(String info) {
    }

    public void setLoggerEnable(boolean enable) {
    }

    /**
     * The listener is dropped, so no auth-page click ever reaches the app in this stub, unlike the
     * real helper, which reports the clicks on its login page.
     */
    public void setUIClickListener(UMAuthUIControlClickListener listener) {
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void addPrivacyRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
    }

    public void removePrivacyRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void removePrivacyAuthRegisterViewConfig() {
    }

    public void keepAuthPageLandscapeFullScreen(boolean keep) {
    }

    public void expandAuthPageCheckedScope(boolean expand) {
    }

    public void quitLoginPage() {
    }

    public void quitPrivacyPage() {
    }

    public void hideLoginLoading() {
    }
}
