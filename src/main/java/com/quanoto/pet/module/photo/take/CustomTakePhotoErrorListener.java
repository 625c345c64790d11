/*
 * Forwards MediaPlayer playback errors to a static CustomTakePhotoFragment handler, whose boolean
 * result reports whether the error was handled.
 */
package com.quanoto.pet.module.photo.take;

import android.media.MediaPlayer;

public final class CustomTakePhotoErrorListener implements android.media.MediaPlayer.OnErrorListener {
    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        return CustomTakePhotoFragment.onVideoPlaybackError(player, what, extra);
    }
}
