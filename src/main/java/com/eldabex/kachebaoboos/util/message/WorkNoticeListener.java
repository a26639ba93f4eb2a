/*
 * Functional-style listener: one callBack method receiving one int parameter.
 */
package com.eldabex.kachebaoboos.util.message;

public interface WorkNoticeListener {

    void callBack(int num);

}
