/*
 * Runnable that carries a download event and its payload for a later run: kind 0 reports a failure
 * to the manager, kind 1 hands a result string to a listener, and any other kind hands an
 * exception to the listener.
 */
package com.quanoto.pet.infra.common.utils;

import java.io.Serializable;

// Delivers a download event with its payload, chosen by kind.
public final class DownloadEventRunnable implements Runnable {
    public final int kind;
    public final Serializable payload;
    public final Object target;

    public DownloadEventRunnable(Object obj, Serializable serializable, int i) {
        this.kind = i;
        this.target = obj;
        this.payload = serializable;
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            DownloadManagerUtil.DownloadProgressObserver.notifyFailed((DownloadManagerUtil) this.target, (Exception) this.payload);
        } else if (i != 1) {
            DownloadManagerUtil.notifyListenerError((DownloadManagerUtil.DownloadListener) this.target, (Exception) this.payload);
        } else {
            DownloadManagerUtil.notifyListenerResult((DownloadManagerUtil.DownloadListener) this.target, (String) this.payload);
        }
    }
}
