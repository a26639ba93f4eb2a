/*
 * Carries either a refresh string or a string map; the field not passed keeps its default, "111"
 * or an empty map.
 */
package com.eldabex.kachebaoboos.event;

import java.util.HashMap;

public class NoticeRefreshEvent {
    public String refresh = "111";
    public HashMap<String, String> map = new HashMap<>();

    public NoticeRefreshEvent(String s) {
        refresh = s;
    }

    public NoticeRefreshEvent(HashMap<String, String> map) {
        this.map = map;
    }

}
