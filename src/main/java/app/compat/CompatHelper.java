/*
 * Static one-line wrappers over notification channel, camera output configuration, context,
 * configuration and java.time calls. Each method forwards its arguments to a single call and keeps
 * no state.
 */
package app.compat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.camera2.params.OutputConfiguration;
import android.util.Size;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.chrono.Chronology;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.FormatStyle;
import java.time.format.TextStyle;
import java.util.Locale;

public abstract class CompatHelper {

    public static void isDndBypassAllowed(NotificationChannel channel) {
        channel.canBypassDnd();
    }

    public static void enableDndBypass(NotificationChannel channel) {
        channel.setBypassDnd(true);
    }

    public static void makeLockscreenPrivate(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
    }

    /**
     * Every channel made here gets the same fixed display name whatever the id, so channels differ
     * only in id and importance.
     */
    public static NotificationChannel createChannel(int importance, String channelId) {
        String channelName = "com.luck.picture.lib";
        return new NotificationChannel(channelId, channelName, importance);
    }

    public static OutputConfiguration createOutputConfig(Size size, Class surfaceType) {
        return new OutputConfiguration(size, surfaceType);
    }

    public static void setLightColorBlue(NotificationChannel channel) {
        channel.setLightColor(Color.BLUE);
    }

    /**
     * Unlike startService, this expects the started service to call startForeground shortly after
     * it starts.
     */
    public static void startForegroundServiceCompat(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    /**
     * FULL gives the complete weekday name in the given locale; the narrow form below is usually a
     * single letter.
     */
    public static String getWeekdayFullName(DayOfWeek dayOfWeek, Locale locale) {
        return dayOfWeek.getDisplayName(TextStyle.FULL, locale);
    }

    public static String getWeekdayNarrowName(DayOfWeek dayOfWeek, Locale locale) {
        return dayOfWeek.getDisplayName(TextStyle.NARROW, locale);
    }

    /**
     * Passing null for the time style requests a date-only pattern in the short style for the
     * given chronology and locale.
     */
    public static String getLocalizedDatePattern(Chronology chrono, Locale locale) {
        return DateTimeFormatterBuilder.getLocalizedDateTimePattern(FormatStyle.SHORT, null, chrono, locale);
    }

    /**
     * The day is fixed at 1; month must be 1 to 12, or LocalDate.of throws DateTimeException.
     */
    public static LocalDate createMonthStart(int year, int month) {
        return LocalDate.of(year, month, 1);
    }

    /**
     * ZoneId.of with "UTC" yields a region-style zone id rather than ZoneOffset.UTC, so equals
     * against ZoneOffset.UTC is false even though the rules match.
     */
    public static ZoneId getUtcZone() {
        return ZoneId.of("UTC");
    }

    /**
     * Keeps the time of day and the zone and only moves the day to 1; every month has a day 1, so
     * this does not throw.
     */
    public static ZonedDateTime withFirstDayOfMonth(ZonedDateTime zonedDateTime) {
        return zonedDateTime.withDayOfMonth(1);
    }
}
