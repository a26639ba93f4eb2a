/*
 * Lists loan names for a financing application. Each entry is a nested DetailBean with an id, a
 * category and a name, plus a selection flag that the receiving code keeps.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * 贷款名称（融资申请）
 */

public class LoanNameBean extends BaseBean {


    private ArrayList<DetailBean> loanNameDatas;

    public ArrayList<DetailBean> getLoanNameDatas() {
        return loanNameDatas;
    }

    public void setLoanNameDatas(ArrayList<DetailBean> loanNameDatas) {
        this.loanNameDatas = loanNameDatas;
    }

    public static class DetailBean {
        /**
         * id : 1
         * loanCategory : 首付款
         * name : 贷款A
         */

        private int id;
        private String loanCategory;
        private String name;
        /**
         * choose is not among the sample keys and starts as false, so a new entry reads as
         * unselected. It is a boxed Boolean, so setChoose(null) is accepted, and a caller that
         * then unboxes getChoose() would get a NullPointerException.
         */
        private Boolean choose = false; //是否选择

        public Boolean getChoose() {
            return choose;
        }

        public int getId() {
            return id;
        }

        public String getLoanCategory() {
            return loanCategory;
        }

        public String getName() {
            return name;
        }

        public void setChoose(Boolean choose) {
            this.choose = choose;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLoanCategory(String loanCategory) {
            this.loanCategory = loanCategory;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
