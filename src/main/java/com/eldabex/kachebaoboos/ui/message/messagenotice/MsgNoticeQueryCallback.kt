/*
 * Handles the server reply to a read-state report: it parses the body with Gson into BaseBean and
 * logs success, and does nothing on errors.
 */
package com.eldabex.kachebaoboos.ui.message.messagenotice

import android.util.Log

import com.google.gson.Gson
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.net.HttpCallBack

class MsgNoticeQueryCallback() : HttpCallBack() {

    override fun onNext(result: String?) {
        val bean= Gson().fromJson(result,
            BaseBean::class.java)
        if (bean.isSuccess) {
            Log.e("MsgNotice","结果" + bean.isSuccess)
        }
    }

    override fun onErr() {
    }
}
