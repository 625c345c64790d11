// Stand-in for the JPush/JCore Android SDK's cn.jpush.android.service.JCommonService (service base class; does nothing).
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
