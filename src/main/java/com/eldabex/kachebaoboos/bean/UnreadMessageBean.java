/*
 * Holds three unread counts, for announcements, notices and upcoming items, as plain int fields
 * with getters and setters.
 */
package com.eldabex.kachebaoboos.bean;

public class UnreadMessageBean {

    /**
     * announcementNumber : 0
     * noticeNumber : 0
     * upcomingNumber : 0
     */

    private int announcementNumber;
    private int noticeNumber;
    private int upcomingNumber;

    /**
     * The counts are ints, so any count never set reads as 0, like the sample values above, and
     * cannot be told apart from a real zero.
     */
    public int getAnnouncementNumber() {
        return announcementNumber;
    }

    public int getNoticeNumber() {
        return noticeNumber;
    }

    public int getUpcomingNumber() {
        return upcomingNumber;
    }

    public void setAnnouncementNumber(int announcementNumber) {
        this.announcementNumber = announcementNumber;
    }

    public void setNoticeNumber(int noticeNumber) {
        this.noticeNumber = noticeNumber;
    }

    public void setUpcomingNumber(int upcomingNumber) {
        this.upcomingNumber = upcomingNumber;
    }
}
