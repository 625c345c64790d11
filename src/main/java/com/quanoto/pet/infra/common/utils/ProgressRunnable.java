/*
 * Runnable that posts a download update for its manager: kind 0 reports progress, and any other
 * kind reports that the download finished.
 */
package com.quanoto.pet.infra.common.utils;

// Runs one of the download progress callbacks, chosen by kind.
public final class ProgressRunnable implements Runnable {
    public final int kind;
    public final DownloadManagerUtil manager;

    public ProgressRunnable(DownloadManagerUtil util, int i) {
        this.kind = i;
        this.manager = util;
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            DownloadManagerUtil.DownloadProgressObserver.notifyProgress(this.manager);
        } else {
            DownloadManagerUtil.DownloadProgressObserver.notifyFinished(this.manager);
        }
    }
}
