// Stand-in for Aliyun number-auth's com.mobile.auth.gatewayauth.LoginAuthActivity (the one-key login page; never opened, as one-key login is unavailable).
package com.mobile.auth.gatewayauth;

import android.app.Activity;

/**
 * Empty activity; unlike the real login page it shows nothing.
 */
public class LoginAuthActivity extends Activity {
}
