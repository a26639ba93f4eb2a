/*
 * Shows a fixed toast message when it is created, and sets no content view of its own in onCreate.
 */
package com.eldabex.kachebaoboos.ui

import android.os.Bundle
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.util.ToastUtil

class OpenClickActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ToastUtil.show("我的消息来咯！！！！")


    }
}
