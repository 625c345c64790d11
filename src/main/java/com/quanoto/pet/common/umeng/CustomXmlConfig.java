/*
 * Sets up the Umeng verification auth page by first clearing any custom XML and view registrations
 * on the inherited helper, then applying a UI config that sets only the screen orientation.
 */
package com.quanoto.pet.common.umeng;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;

import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.view.UMAuthUIConfig;

public class CustomXmlConfig extends BaseUIConfig {

    public CustomXmlConfig(Activity activity, UMVerifyHelper hub) {
        super(activity, hub);
    }

    @Override
    public void configAuthPage() {
        // Both removals run before the new config so that custom layouts or views registered by an
        // earlier configuration do not stay on this page.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        // On API 26 (Android O) the page takes the orientation of the activity behind it; on every
        // other level it follows the sensor within portrait.
        int orientation = Build.VERSION.SDK_INT == Build.VERSION_CODES.O ? ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;

        UMAuthUIConfig config = new UMAuthUIConfig.Builder()
                .setScreenOrientation(orientation)
                .create();
        mAuthHelper.setAuthUIConfig(config);
    }
}
