/*
 * Holds a list of order types, each carrying only a name. The list is null until set, and the
 * getter and setter pass the same list reference rather than a copy.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * The business order types that fees can be confirmed for.
 */
public class FeeTypeBean extends BaseBean {

    private ArrayList<BusinessOrderTypeDatasBean> businessOrderTypeDatas;

    public ArrayList<BusinessOrderTypeDatasBean> getBusinessOrderTypeDatas() {
        return businessOrderTypeDatas;
    }

    public void setBusinessOrderTypeDatas(ArrayList<BusinessOrderTypeDatasBean> businessOrderTypeDatas) {
        this.businessOrderTypeDatas = businessOrderTypeDatas;
    }

    /**
     * Each entry carries just a display name with no id, so callers can tell entries apart only by
     * that string.
     */
    public static class BusinessOrderTypeDatasBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
