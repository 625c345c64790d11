/*
 * Static one-line wrappers over platform calls for notification channels, content queries,
 * vibration, dates, receiver registration and view setup. The class is abstract and holds no
 * state, so calls do not depend on each other. Channel ids are repeated as literals, so the
 * create, get and builder methods refer to the same channel only while their literals stay equal.
 */
package com.quanoto.pet.infra.common.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.provider.MediaStore;
import android.widget.TextView;

import com.loper7.date_time_picker.number_picker.NumberPicker;

import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.Temporal;

/**
 * Thin wrappers around newer platform APIs.
 */
public abstract class SystemApiHelper {

    public static NotificationChannel getDefaultChannel(NotificationManager notificationManager) {
        // Returns null when no channel with the "default" id exists.
        return notificationManager.getNotificationChannel("default");
    }

    public static void enableVibration(NotificationChannel notificationChannel) {
        // Vibration and light color take effect only if set before the channel is registered with
        // the notification manager.
        notificationChannel.enableVibration(true);
    }

    public static NotificationChannel createWebSocketChannel() {
        // Builds a low-importance channel with the "websocket_service" id, the same id
        // createWebSocketChannelCompat uses.
        return new NotificationChannel("websocket_service", "WebSocket 服务", NotificationManager.IMPORTANCE_LOW);
    }

    public static void setLockScreenVisible(NotificationChannel notificationChannel) {
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    public static long daysBetween(Temporal start, Temporal end) {
        // Counts whole days from start to end and is negative when end is earlier: a start on day
        // 1 and an end on day 3 give 2, and the reverse gives -2. Both temporals must support
        // days.
        return ChronoUnit.DAYS.between(start, end);
    }

    public static Notification.Builder createPushNotificationBuilder(Context context) {
        // Uses the same channel id as getPushChannel and createPushChannel.
        return new Notification.Builder(context, "vivo_push_channel");
    }

    public static NotificationChannel createWebSocketChannelCompat() {
        return new NotificationChannel("websocket_service", "WebSocket服务", NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel getPushChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("vivo_push_channel");
    }

    public static NotificationChannel createPushChannel(String channelName) {
        return new NotificationChannel("vivo_push_channel", channelName, NotificationManager.IMPORTANCE_HIGH);
    }

    public static Cursor queryContent(ContentResolver resolver, Uri uri, Bundle queryArgs) {
        // A null projection asks for every column. The cursor may be null, and the caller owns it
        // and must close it.
        return resolver.query(uri, null, queryArgs, null);
    }

    public static Cursor queryContentWithProjection(ContentResolver resolver, Uri uri, String[] projection, Bundle queryArgs) {
        return resolver.query(uri, projection, queryArgs, null);
    }

    public static Cursor queryImages(ContentResolver resolver, Bundle args) {
        return resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, args, null);
    }

    public static VibrationEffect createOneShotVibration(long duration) {
        // Duration is in milliseconds and must be positive, or createOneShot throws
        // IllegalArgumentException.
        return VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE);
    }

    public static DateTimeFormatter createDateFormatter() {
        // Builds a new formatter on every call: a four-digit year, a two-digit month and a
        // two-digit day joined by hyphens.
        return DateTimeFormatter.ofPattern("yyyy-MM-dd");
    }

    public static void setLightColor(NotificationChannel notificationChannel) {
        notificationChannel.setLightColor(Color.GREEN);
    }

    public static void deleteDefaultChannel(NotificationManager notificationManager) {
        notificationManager.deleteNotificationChannel("default");
    }

    public static void registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_EXPORTED lets broadcasts sent by other apps reach this receiver.
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public static void setJustificationMode(TextView textView) {
        textView.setJustificationMode(1);
    }

    public static void setPickerFocusable(NumberPicker numberPicker) {
        numberPicker.setFocusable(1);
    }

    public static NotificationChannel createScreenRecordChannel() {
        return new NotificationChannel("ScreenRecordServiceChannel", "屏幕录制服务", NotificationManager.IMPORTANCE_LOW);
    }
}
