/*
 * Copies a file's bytes into an output stream and saves a video file as a new row in the shared
 * video collection. saveVideoToSystemAlbum builds metadata with getVideoContentValues, inserts the
 * row, streams the file into it through writeFile and then requests a media scan of the new uri.
 */
package com.quanoto.pet.infra.common.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.quanoto.pet.infra.log.KLLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// Common Android video helpers:
// 1. Copy a file to a stream.
// 2. Save a video into the system gallery.
public final class VideoUtil {
    private static final String TAG = "VideoUtil";

    /**
     * Once copying ends, both streams are closed, including the caller's outputStream, so it
     * cannot be reused. A missing file only logs a warning, and any exception is logged, never
     * thrown.
     */
    public static void copyFile(String inputPath, OutputStream outputStream) {
        try {
            File file = new File(inputPath);
            if (!file.exists()) {
                KLLog.w(TAG, "文件(" + inputPath + ")不存在。");
                return;
            }
            InputStream inputStream = new FileInputStream(inputPath);
            int length;
            byte[] buffer = new byte[1024];
            // read returns -1 at end of file, and only the first length bytes of each read are
            // written: a 2500-byte file takes reads of 1024, 1024 and 452 bytes.
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            inputStream.close();
            outputStream.close();
        } catch (Exception e) {
            KLLog.e(TAG, "复制单个文件操作出错");
            e.printStackTrace();
        }
    }

    /**
     * time is stored in all three date columns. SIZE comes from File.length, which is 0 for a
     * missing file, and the MIME type is always video/mp4.
     */
    public static ContentValues getVideoContentValues(File target, long time) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, target.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, target.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_TAKEN, time);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, time);
        values.put(MediaStore.Video.Media.DATE_ADDED, time);
        values.put(MediaStore.Video.Media.SIZE, target.length());
        return values;
    }

    /**
     * Inserts a gallery row for src, copies the bytes into it and requests a media scan; returns
     * false when the copy fails or an exception escapes to the outer catch.
     */
    public static boolean saveVideoToSystemAlbum(String src, Context context) {
        try {
            final long time = System.currentTimeMillis();
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = getVideoContentValues(new File(src), time);
            Uri localUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            OutputStream outputStream = null;
            try {
                if (localUri != null) {
                    outputStream = resolver.openOutputStream(localUri);
                    writeFile(src, outputStream);
                } else {
                    KLLog.w(TAG, "localUri is null");
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Removes the row inserted above, so a failed copy leaves no empty gallery entry.
                resolver.delete(localUri, null, null);
                return false;
            } finally {
                // The output stream is closed here on every path.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // 通知媒体库刷新
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Only the input stream is closed here, even when write throws; the output stream is left to
     * the caller's finally block.
     */
    private static void writeFile(String inputPath, OutputStream outputStream) throws IOException {
        InputStream inputStream = new FileInputStream(inputPath);
        try {
            int length;
            byte[] buffer = new byte[1024];
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
        } finally {
            inputStream.close();
        }
    }
}
