/*
 * One-method listener whose callBack hands the implementer an int value.
 */
package com.eldabex.kachebaoboos.util.message;

public interface CompanyNoticeListener {

    void callBack(int num);

}
