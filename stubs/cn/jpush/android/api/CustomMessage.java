// Stand-in for the JPush Android SDK's cn.jpush.android.api.CustomMessage (a received custom message).
package cn.jpush.android.api;

public class CustomMessage {
    public String messageId;
    public String title;
    public String message;
    public String extra;
}
