/*
 * Holds a list of join requests, each with its id, status code, the company's name and portrait,
 * and creation time. Nothing is derived: every accessor just reads or writes one field.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * The user's requests to join companies.
 */
public class JoinRecordBean {

    private ArrayList<DetailBean> applicationUserRes;

    public ArrayList<DetailBean> getApplicationUserRes() {
        return applicationUserRes;
    }

    public void setApplicationUserRes(ArrayList<DetailBean> applicationUserRes) {
        this.applicationUserRes = applicationUserRes;
    }

    public static class DetailBean {

        private int id;
        /**
         * 0: pending, 1: agreed, 2: refused.
         */
        private int status;
        private String companyName;
        private String companyPortrait;
        /**
         * createTime is kept as the text given, with no parsing or time zone handling here.
         */
        private String createTime;

        public int getId() {
            return id;
        }

        /**
         * Returns the raw code. An entry whose status was never set reads 0, which the code list
         * above counts as pending.
         */
        public int getStatus() {
            return status;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyPortrait() {
            return companyPortrait;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCompanyPortrait(String companyPortrait) {
            this.companyPortrait = companyPortrait;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
