package com.eldabex.kachebaoboos.util;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Carries a search filter map through an Intent extra.
 */
public class SerMap implements Serializable {

    private HashMap<String, Object> map;

    public HashMap<String, Object> getMap() {
        return map;
    }

    public void setMap(HashMap<String, Object> map) {
        this.map = map;
    }
}
