/*
 * A hub screen for pending items: four rows each open their own screen, and every time the screen
 * becomes visible it asks the server for four counts and shows them as badges on the matching
 * rows. The click handlers are set once in onCreate, while the count request runs on each onStart,
 * so badges refresh after the user returns from any of the opened screens.
 */
package com.eldabex.kachebaoboos.ui.work.other.todobusiness

import android.os.Bundle
import android.view.View

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.UpcomingCountBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.other.todobusiness.feeconfirm.FeeConfirmActivity
import com.eldabex.kachebaoboos.ui.work.other.todobusiness.todo.TodoActivity
import com.eldabex.kachebaoboos.ui.work.truck.business.BusinessProcessActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import kotlinx.android.synthetic.main.activity_up_coming.*

/**
 * 待办事宜
 */
class UpComingActivity : BaseActivity() {
    private val fragments = arrayListOf<TodoActivity>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_up_coming)

        ClickUtil.click(businessLL) {
            BusinessProcessActivity.start(this, false)
        }
        ClickUtil.click(examineLL) {
            start(ExamineActivity::class.java)
        }
        ClickUtil.click(payLL) {
            start(PayActivity::class.java)
        }
        ClickUtil.click(feeConfirmLL) {
            start(FeeConfirmActivity::class.java)
        }
    }

    // Placed in onStart rather than onCreate so the badges are re-fetched whenever this screen
    // comes back to the foreground, not only on first launch.
    override fun onStart() {
        super.onStart()
        getMessageCount()
    }

    private fun getMessageCount() {
        // The count endpoint takes no parameters, so an empty map is sent.
        val map = hashMapOf<String, Any>()

        HttpClient.getInstance().get("https://app.example/api/upcoming/countAll", map, object : HttpCallBack() {
            override fun onNext(json: String?) {
                val resultBean = Gson().fromJson(json, UpcomingCountBean::class.java)
                // When the response is not marked successful, no badge is touched and each keeps
                // its previous text and visibility.
                if (resultBean.isSuccess) {
                    // Badge rule, repeated for all four counts: zero hides the badge with
                    // INVISIBLE, so the row keeps its layout space; any other value shows it,
                    // capped at "99+", e.g. 150 shows "99+" and 7 shows "7".
                    if (resultBean.currentUpcomingTotal != 0) {
                        examineHintTv.visibility = View.VISIBLE
                        if (resultBean.currentUpcomingTotal > 99) {
                            examineHintTv.text = "99+"
                        } else {
                            examineHintTv.text = resultBean.currentUpcomingTotal.toString()
                        }
                    } else {
                        examineHintTv.visibility = View.INVISIBLE
                    }

                    // Transaction count drives the business row badge.
                    if (resultBean.currentTransactionTotal != 0) {
                        businessHintTv.visibility = View.VISIBLE
                        if (resultBean.currentTransactionTotal > 99) {
                            businessHintTv.text = "99+"
                        } else {
                            businessHintTv.text = resultBean.currentTransactionTotal.toString()
                        }
                    } else {
                        businessHintTv.visibility = View.INVISIBLE
                    }

                    // Fee count drives the fee-confirm row badge.
                    if (resultBean.currentFeeTotal != 0) {
                        comfirmHintTv.visibility = View.VISIBLE
                        if (resultBean.currentFeeTotal > 99) {
                            comfirmHintTv.text = "99+"
                        } else {
                            comfirmHintTv.text = resultBean.currentFeeTotal.toString()
                        }
                    } else {
                        comfirmHintTv.visibility = View.INVISIBLE
                    }

                    // Pay count drives the pay row badge.
                    if (resultBean.currentPayTotal != 0) {
                        payHintTv.visibility = View.VISIBLE
                        if (resultBean.currentPayTotal > 99) {
                            payHintTv.text = "99+"
                        } else {
                            payHintTv.text = resultBean.currentPayTotal.toString()
                        }
                    } else {
                        payHintTv.visibility = View.INVISIBLE
                    }

                }
            }

            // A failed request leaves all badges as they were.
            override fun onErr() {
            }
        })
    }
}
