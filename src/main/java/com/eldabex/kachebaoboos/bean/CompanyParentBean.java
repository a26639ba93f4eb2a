/*
 * Wraps the user's CompanyBean list, which is null until setCompanys stores the given list itself.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * The user's companies.
 */
public class CompanyParentBean {

    private ArrayList<CompanyBean> companys;

    public ArrayList<CompanyBean> getCompanys() {
        return companys;
    }

    public void setCompanys(ArrayList<CompanyBean> companys) {
        this.companys = companys;
    }
}
