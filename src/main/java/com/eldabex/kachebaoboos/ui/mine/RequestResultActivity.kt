/*
 * Shows the outcome of an account request. Type 0 from the intent selects the success icon and
 * texts, any other value selects the failure ones, and the button closes the screen in both cases.
 */
package com.eldabex.kachebaoboos.ui.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.util.ClickUtil

import kotlinx.android.synthetic.main.activity_request_result.*

/** 请求资料填写结果 */
class RequestResultActivity : BaseActivity() {

    companion object {
        private const val TYPE = "type"
        private const val SUCCESS_MESSAGE = "successMessage"
        private const val FAIL_MESSAGE = "failMessage"

        /**
         * RequestAccountActivity passes 0 after a successful post and 1 after an error; the value
         * travels as the "type" extra.
         */
        fun start(context: Context, type: Int) {
            context.startActivity(Intent(context, RequestResultActivity::class.java).apply {
                putExtra(TYPE, type)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_request_result)
        // A missing extra defaults to 0, so the success layout is shown.
        val intExtra = intent.getIntExtra(TYPE, 0)
        if (intExtra == 0) {
            iconCtv.setBackgroundResource(R.drawable.ic_group)
            successTv.text = getString(R.string.title_success)
            descTv.text = getString(R.string.success_desc)
            confirmCtv.text = "关闭"
        } else {
            iconCtv.setBackgroundResource(R.drawable.ic_group_copy)
            successTv.text = getString(R.string.title_failed)
            descTv.text = getString(R.string.failed_desc)
            confirmCtv.text = "返回重新提交"
        }
        ClickUtil.click(confirmCtv) {
            if (intExtra == 0) finish() else finish()
        }

    }

}
