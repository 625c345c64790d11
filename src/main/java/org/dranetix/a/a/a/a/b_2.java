/*
 * Connection callback for helper c: on connect it wraps the IBinder, stores it in the helper's
 * field a, and notifies threads waiting on the helper's lock d; on disconnect it clears a.
 */
package org.dranetix.a.a.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

public class b_2 implements ServiceConnection {
    public final c a;

    public b_2(c helper) {
        this.a = helper;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        org.dranetix.a.a.a.a_2 service;
        c helper = this.a;
        // touches the stub class so that it is initialised
        int stubField = org.dranetix.a.a.a.a_2.a_3.a;
        if (iBinder == null) {
            service = null;
        } else {
            // A binder in the same process returns its local interface for this descriptor, which
            // is used directly. Otherwise a proxy is built around the raw IBinder, so later calls
            // go through binder transactions.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
            if (queryLocalInterface != null && (queryLocalInterface instanceof org.dranetix.a.a.a.a_2)) {
                service = (org.dranetix.a.a.a.a_2) queryLocalInterface;
            } else {
                org.dranetix.a.a.a.a_2.a_3.a_4 proxy = new org.dranetix.a.a.a.a_2.a_3.a_4();
                proxy.a = iBinder;
                service = proxy;
            }
        }
        // The field is assigned before notify, so a thread woken on d finds the service already
        // set.
        helper.a = service;
        synchronized (this.a.d) {
            this.a.d.notify();
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        this.a.a = null;
    }
}
