/*
 * Wraps a list of NamePriceBean entries; the list stays null until setList is called.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.List;

/**
 * 姓名跑马灯
 */

public class NamePriceParentBean {

    private List<NamePriceBean> list;

    public List<NamePriceBean> getList() {
        return list;
    }

    public void setList(List<NamePriceBean> list) {
        this.list = list;
    }
}
