/*
 * Stand-in for the JPush Android client (cn.jpush.android), written for this project; it covers only what
 * the app uses: a notification to post on the device at its broadcast time, through
 * JPushInterface.addLocalNotification.
 */
package cn.jpush.android.data;

import java.util.Date;

public class JPushLocalNotification {

    private long builderId;
    private String content;
    private String title;
    private long broadcastTime;
    private long notificationId;
    private String extras;

    public long getBuilderId() {
        return builderId;
    }

    public void setBuilderId(long builderId) {
        this.builderId = builderId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** When to post it, in milliseconds since the epoch; 0 means at once. */
    public long getBroadcastTime() {
        return broadcastTime;
    }

    public void setBroadcastTime(Date date) {
        broadcastTime = date == null ? 0 : date.getTime();
    }

    public long getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(long notificationId) {
        this.notificationId = notificationId;
    }

    /** A JSON object as text, handed to the app's receiver with the notification. */
    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }
}
