/*
 * Handles the reply to the read-mark request: the body is parsed as BaseBean and only a success is
 * logged, while errors are ignored.
 */
package com.eldabex.kachebaoboos.adapter

import android.util.Log
import com.google.gson.Gson
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.net.HttpCallBack

class MsgWarningQueryCallback : HttpCallBack() {

    override fun onNext(result: String?) {
        val baseBean = Gson().fromJson(result, BaseBean::class.java)
        if (baseBean.isSuccess) {
            Log.e("MsgNotice", "结果" + baseBean.isSuccess)
        }
    }

    override fun onErr() {}

}
