/*
 * Holds five values read from the tapped entry: a numeric id, start and end times, a page name and
 * a kind. All are kept as given, with no parsing.
 */
package com.eldabex.kachebaoboos.bean;

/**
 * What the ranking page hands back when an entry is tapped.
 */
public class JsBean {

    /**
     * An unset id reads 0, not null, so here a real id of 0 cannot be told apart from a missing
     * one.
     */
    private int id;
    private String startTime;
    private String endTime;
    private String appPage;
    private String kind;

    public int getId() {
        return id;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getAppPage() {
        return appPage;
    }

    public String getKind() {
        return kind;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setAppPage(String appPage) {
        this.appPage = appPage;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }
}
