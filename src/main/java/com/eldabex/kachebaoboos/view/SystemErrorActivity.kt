/*
 * Shows a full-screen notice for an error code sent in the intent extra "index": 0 shows the
 * network-error image and text, 1 shows the maintenance image and text, and 2 and 3 show only the
 * empty-view image. start launches the screen through the "eldabex.error" action from
 * GlobalUtil.context, so it can be called without an Activity at hand.
 */
package com.eldabex.kachebaoboos.view

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.util.GlobalUtil

/**
 * 异常提示页
 */
class SystemErrorActivity : BaseActivity() {
    companion object {
        //出错类型 0网络错误  1系统维护中
        const val ERROR_CODE = "index"

        /**
         * 开启错误提示页
         */
        fun start(errorCode: Int) {
            var intent = Intent("eldabex.error")
            intent.putExtra(ERROR_CODE, errorCode)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            GlobalUtil.context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_no_data)
        // A missing extra defaults to 0, so the screen then shows the network-error case.
        var index = intent.getIntExtra(ERROR_CODE, 0)
        when (index) {
            0 -> {
                findViewById<ImageView>(R.id.img).setImageDrawable(GlobalUtil.getDrawable(R.drawable.network_error))
                findViewById<TextView>(R.id.contentTv).text = "你的网络走丢了"
            }
            1 -> {
                findViewById<ImageView>(R.id.img).setImageDrawable(GlobalUtil.getDrawable(R.drawable.system_error))
                findViewById<TextView>(R.id.contentTv).text = "系统维护升级中"
            }
            // Codes 2 and 3 change only the image and keep the layout's own text; any other code
            // leaves the layout as it was inflated.
            2 -> {
                findViewById<ImageView>(R.id.img).setImageDrawable(GlobalUtil.getDrawable(R.drawable.emptyview))
            }
            3 -> {
                findViewById<ImageView>(R.id.img).setImageDrawable(GlobalUtil.getDrawable(R.drawable.emptyview))
            }
        }
    }
}
