// Stand-in for Huawei HMS's com.huawei.hms.framework.common.ForegroundServiceStarter (not served): starts the service in the foreground.
package com.huawei.hms.framework.common;

import android.app.Notification;
import android.app.Service;

public class ForegroundServiceStarter {
    public static void startForeground(Service service, Notification notification) {
        service.startForeground(1, notification);
    }
}
