// Stand-in for the JPush Android SDK's cn.jpush.android.api.NotificationMessage (a received notification).
package cn.jpush.android.api;

public class NotificationMessage {
    public String msgId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
}
