package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * banks is null until it is set.
 */
public class BankBean extends BaseBean {

    private ArrayList<bankDetailBean> banks;

    public ArrayList<bankDetailBean> getBanks() {
        return banks;
    }

    public void setBanks(ArrayList<bankDetailBean> banks) {
        this.banks = banks;
    }

    /**
     * Static nested class, so it can be created without an outer BankBean.
     */
    public static class  bankDetailBean{

        /**
         * 账号id
         */
        private int  accountId;


        /**
         * 银行名称
         */

        private String account;

        /**
         * The only constructor takes account. accountId stays 0 until setAccountId is called.
         */
        public bankDetailBean(String account) {
            this.account = account;
        }

        public String getAccount() {
            return account;
        }

        public int getAccountId() {
            return accountId;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }
    }
}
