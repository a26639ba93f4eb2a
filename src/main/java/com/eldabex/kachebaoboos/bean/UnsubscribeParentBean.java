/*
 * Wraps one page of unsubscribe orders as a list of UnsubscribeBean, stored and handed out by
 * reference with no copying.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class UnsubscribeParentBean {

    /**
     * unsubscribeOrderPageDatas : [{"auditStatus":"1","createTime":"2018-08-07 16:00:07","id":91,"orderNumber":"DDH180807000","price":45678},{"auditStatus":"1","createTime":"2018-08-07 15:53:15","id":88,"orderNumber":"DDH180807000","price":45678},{"auditStatus":"1","createTime":"2018-08-07 15:52:05","id":87,"orderNumber":"DDH180807000","price":45678}]
     */

    private ArrayList<UnsubscribeBean> unsubscribeOrderPageDatas;

    /**
     * Returns null if the list was never set, so callers that iterate it must check for null
     * first.
     */
    public ArrayList<UnsubscribeBean> getUnsubscribeOrderPageDatas() {
        return unsubscribeOrderPageDatas;
    }

    public void setUnsubscribeOrderPageDatas(ArrayList<UnsubscribeBean> unsubscribeOrderPageDatas) {
        this.unsubscribeOrderPageDatas = unsubscribeOrderPageDatas;
    }
}
