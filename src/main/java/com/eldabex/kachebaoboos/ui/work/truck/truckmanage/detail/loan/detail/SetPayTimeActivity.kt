/*
 * Lets the user pick a repayment day for a plan id and hands it on to AddRePayDateActivity.
 * onCreate reads the id and builds the date popup. The popup's callback stores the picked parts,
 * joins them into dateTime and shows the result. The commit button forwards the id and dateTime
 * only after a date has been picked; otherwise it shows a toast.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.loan.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.loan.add.AddRePayDateActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.popup.PopDatePick
import kotlinx.android.synthetic.main.activity_updatetime.*

class SetPayTimeActivity : BaseActivity() {

    private var refundId: Int = 0
    private var popDate: PopDatePick? = null
    // These defaults are overwritten by the popup callback before dateTime is ever built from
    // them.
    private var year = "2018"
    private var month = "5"
    private var day = "12"
    // Stays empty until the first pick, and that emptiness is what blocks the commit.
    private var dateTime = ""

    companion object {
        private const val ID = "id"

        fun start(context: Context, refundId: Int) {
            val intent = Intent(context, SetPayTimeActivity::class.java)
            intent.putExtra(ID, refundId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_updatetime)
        refundId = intent.getIntExtra(ID, 0)

        popDate = PopDatePick(this, false, false)
        popDate?.setOnPopItemClick { date ->
            year = date[0]
            month = date[1]
            day = date[2]

            dateTime = "$year-$month-$day"
            makeOrderTimeView.setValue(dateTime)
        }

        titleBar.setTitle("设置还款日")

        makeOrderTimeView.setLable("还款日")
        makeOrderTimeView.setRightClickListener {
            popDate?.showPopupWindow()
        }
        ClickUtil.click(commitTv) {
            // The only check is that a date was picked; the id is forwarded even when it is the
            // missing-extra default 0.
            if (dateTime.isNotEmpty()) {
                AddRePayDateActivity.start(this, refundId, dateTime)
            } else {
                ToastUtil.show("请设置还款日")
            }
        }
    }
}
