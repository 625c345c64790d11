// Stand-in for the Tencent TDDiag SDK's com.tencent.tddiag.protocol.DeviceInfoAdapter (not served).
package com.tencent.tddiag.protocol;

public interface DeviceInfoAdapter {
    String getBrand();

    String getModel();
}
