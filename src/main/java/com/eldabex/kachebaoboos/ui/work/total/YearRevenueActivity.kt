/*
 * Shows a yearly revenue chart screen whose selected date starts as today and is replaced by
 * whatever the date picker popup reports; the title bar's right button opens that popup.
 */
package com.eldabex.kachebaoboos.ui.work.total

import android.graphics.Typeface
import android.os.Bundle
import android.widget.TextView
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.ReportTypeBean
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.view.TitleBar
import com.eldabex.kachebaoboos.view.popup.PopDatePick
import java.util.Calendar

/**
 * 年度收益图表
 */
class YearRevenueActivity : BaseActivity() {
    private var mTf: Typeface? = null
    private var list: ArrayList<ReportTypeBean> = ArrayList()
    private var year = "2019"
    private var month = "5"
    private var day = "22"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_year_revenue)

        year = Calendar.getInstance().get(Calendar.YEAR).toString()
        // Calendar.MONTH counts from zero, so one is added: May is 4 and is stored as "5".
        month = (Calendar.getInstance().get(Calendar.MONTH) + 1).toString()
        day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH).toString()
        val pickDate = PopDatePick(this, false)
        pickDate.setOnPopItemClick(object : PopDatePick.OnDatePopItemSelect {
            // Reads the array as year, month, day, so it expects at least three entries.
            override fun onDateItemSelected(date: Array<String>) {
                year = date[0]
                month = date[1]
                day = date[2]
            }
        })
        findViewById<TitleBar>(R.id.title_bar).rightClick {
            pickDate.showPopupWindow()
        }
        // Looks up the title bar's right text view directly to give it a red background.
        findViewById<TitleBar>(R.id.title_bar).findViewById<TextView>(R.id.rightTv).setBackgroundColor(GlobalUtil.getColor(R.color.red))
    }
}
