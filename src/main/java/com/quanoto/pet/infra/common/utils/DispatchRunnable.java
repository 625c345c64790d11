/*
 * Runnable that defers one static callback on its stored target: kind 0 notifies a download
 * listener, and any other kind runs a SelectTextHelper's delayed action.
 */
package com.quanoto.pet.infra.common.utils;

// Runs one of several callbacks, chosen by kind.
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        // The target must match this branch's cast type, or run throws ClassCastException.
        if (i == 0) {
            DownloadManagerUtil.notifyListener((DownloadManagerUtil.DownloadListener) this.target);
        } else {
            SelectTextHelper.runDelayed((SelectTextHelper) this.target);
        }
    }
}
