/*
 * Shows the progress detail of one order: the order number comes from the launching intent, the
 * details are fetched over HTTP, and the parsed result fills a header view and the list adapter.
 * onCreate requests the data, installs the adapter and inflates the header, then each successful
 * response calls update, which rebuilds the header's quotation rows and progress timeline from
 * scratch. The add-record button opens AddProgressActivity, and a RESULT_OK from any returning
 * activity triggers a fresh request. The header and orderName fields hold the state that is shared
 * between update and the click handler.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.progress.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.newtruck.orderprogress.add.AddProgressActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.progress.adapter.ProgressDetailAdapter
import com.eldabex.kachebaoboos.ui.work.newtruck.progress.data.ProgressDetailBean
import com.eldabex.kachebaoboos.util.ClickUtil
import com.misatix.baselibrary.util.ScreenUtil as DensityUtils

import kotlinx.android.synthetic.main.activity_progress_detail.*
import kotlinx.android.synthetic.main.header_progress_detail.view.*

class ProgressDetailActivity : BaseActivity() {

    companion object {
        /**
         * Puts the order number under the "orderNumber" extra, which is the key the orderNumber
         * property reads back.
         */
        fun start(context: Context, orderNumber: String) {
            val intent = Intent(context, ProgressDetailActivity::class.java)
            intent.putExtra("orderNumber", orderNumber)
            context.startActivity(intent)
        }
    }

    private val adapter: ProgressDetailAdapter by lazy { ProgressDetailAdapter() }
    // This is 12dp converted to pixels, used as the top margin of the second quotation row.
    private val px: Int by lazy { DensityUtils.dp2px(this@ProgressDetailActivity, 12F) }
    private val orderNumber: String by lazy { intent.getStringExtra("orderNumber") }
    // Empty until the first response arrives; update then overwrites it on every load.
    private var orderName = ""

    // The single entry point for loading data, called from onCreate and again after a successful
    // result from another activity.
    private fun requestData() {
        val maps = hashMapOf<String, Any>()
        maps["orderNumber"] = orderNumber
        HttpClient.getInstance()
            .get("https://app.example/api/schedule/getDetails", maps, object : HttpCallBack() {
                // Failures are ignored, so the previously shown data stays on screen.
                override fun onErr() {
                }

                // Parses the whole body as a ProgressDetailBean. update refreshes the header, and
                // then the bean's list replaces the adapter's rows.
                override fun onNext(str: String?) {
                    val progressBean =
                        Gson().fromJson<ProgressDetailBean>(str, ProgressDetailBean::class.java)
                    update(progressBean)
                    adapter.setNewData(progressBean.list)
                }
            })
    }

    // The request code is not checked, so a RESULT_OK from any started activity reloads the
    // details.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            requestData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_progress_detail)
        requestData()
        rcvProgress.adapter = adapter
        // header is assigned here, after requestData is issued; update dereferences it, so it has
        // to be set before a response is delivered.
        header = View.inflate(this, R.layout.header_progress_detail, null)
        adapter.addHeaderView(header)
    }


    // Can run several times; each container is cleared before being refilled so repeated loads do
    // not duplicate rows.
    fun update(bean: ProgressDetailBean) {

        // The listener is registered again on every update, so it captures the newest bean;
        // orderName is read when the button is clicked, not when the listener is registered.
        ClickUtil.click(tvAddRecord) {
            AddProgressActivity.start(
                this@ProgressDetailActivity,
                orderNumber,
                orderName,
                bean.quotationScheduleInformations.any {
                    // The last argument is true if any progress entry has type "4".
                    it.type == "4"
                }
            )
        }
        orderName = bean.orderName
        header.findViewById<TextView>(R.id.tvId).text = "ID：${bean.orderNumber}"
        header.findViewById<TextView>(R.id.tvSalePeople).text = "销售人员：${bean.salesmanName}"

        // An order-level category of "1" or "2" overrides every quotation's own category; any
        // other value leaves each item's category unchanged.
        if (bean.vehicleCategory == "1") {
            bean.quotationInformations.forEach {
                it.vehicleCategory = "1"
            }
        }
        if (bean.vehicleCategory == "2") {
            bean.quotationInformations.forEach {
                it.vehicleCategory = "2"
            }
        }

        header.llContainer.removeAllViews()
        // Sorts by the category string, so items with "1" come before items with "2".
        bean.quotationInformations.sortBy {
            it.vehicleCategory
        }
        bean.quotationInformations.forEachIndexed { index, quotationInformation ->
            val view = View.inflate(this@ProgressDetailActivity, R.layout.item_general_report_child, null)
            val tvPaymentType = view.findViewById<TextView>(R.id.tvPaymentType)
            tvPaymentType.visibility = View.GONE
            val tvMainVehicle = view.findViewById<TextView>(R.id.tvMainVehicle)
            // Uses placeholder text when the name is empty.
            tvMainVehicle.text = if (quotationInformation.name.isNotEmpty()) quotationInformation.name else "未填写"
            // The tag is styled only for categories "1" and "2"; any other category leaves the
            // layout's default tag.
            when (quotationInformation.vehicleCategory) {
                "1" -> {
                    view.findViewById<TextView>(R.id.tvMainTag)?.text = "主"
                    view.findViewById<TextView>(R.id.tvMainTag)?.setTextColor(ContextCompat.getColor(this@ProgressDetailActivity, R.color.white))
                    view.findViewById<TextView>(R.id.tvMainTag).setBackgroundResource(R.drawable.shape_blue_radius_2)
                }
                "2" -> {
                    view.findViewById<TextView>(R.id.tvMainTag)?.text = "挂"
                    view.findViewById<TextView>(R.id.tvMainTag)?.setTextColor(ContextCompat.getColor(this@ProgressDetailActivity, R.color.white))
                    view.findViewById<TextView>(R.id.tvMainTag).setBackgroundResource(R.drawable.shape_ffa400_radius_2)
                }
            }

            // Only the second row gets the top margin. With three rows, index 1 is spaced by px
            // and index 0 and index 2 keep their default layout params.
            if (index == 1) {
                val layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.topMargin = px
                view.layoutParams = layoutParams
            }
            header.llContainer.addView(view)
        }

        header.findViewById<TextView>(R.id.tvCustomer).text = bean.userName
        header.findViewById<TextView>(R.id.tvCustomerPhone).text = bean.userPhone

        header.llProgressContainer.removeAllViews()
        // Builds the horizontal timeline, inflating one view per progress entry in the order the
        // server returns them.
        bean.quotationScheduleInformations.forEachIndexed { index, data ->
            horView = View.inflate(this@ProgressDetailActivity, R.layout.item_hor_progress, null)
            horView.findViewById<TextView>(R.id.tvState).text = data.name
            // Takes the first ten characters of time as a year-month-day prefix and splits it on
            // "-" into three parts. This needs time to be at least ten characters long, with two
            // dashes inside them.
            val date = data.time.substring(0, 10).trim().split("-")
            horView.findViewById<TextView>(R.id.tvYear).text = "${date[0]}年"
            horView.findViewById<TextView>(R.id.tvDate).text = "${date[1]}月${date[2]}日"
            // The last entry gets a gray right connector and keeps its default left connector;
            // every earlier entry gets both connectors green.
            if (index == bean.quotationScheduleInformations.size - 1) {
                horView.findViewById<View>(R.id.vRight).setBackgroundColor(ContextCompat.getColor(this@ProgressDetailActivity, R.color.color_D7DBE4))
            } else {
                horView.findViewById<View>(R.id.vLeft).setBackgroundColor(ContextCompat.getColor(this@ProgressDetailActivity, R.color.green))
                horView.findViewById<View>(R.id.vRight).setBackgroundColor(ContextCompat.getColor(this@ProgressDetailActivity, R.color.green))
            }
            // A type outside "1" to "5" keeps the layout's default icon.
            when (data.type) {
                "1" -> {
                    horView.findViewById<ImageView>(R.id.ivIcon).setImageResource(R.drawable.icon_deal)
                }
                "2" -> {
                    horView.findViewById<ImageView>(R.id.ivIcon).setImageResource(R.drawable.icon_ware_house)
                }
                "3" -> {
                    horView.findViewById<ImageView>(R.id.ivIcon).setImageResource(R.drawable.icon_insure)
                }
                "4" -> {
                    horView.findViewById<ImageView>(R.id.ivIcon).setImageResource(R.drawable.icon_ware_house_out)
                }
                "5" -> {
                    horView.findViewById<ImageView>(R.id.ivIcon).setImageResource(R.drawable.icon_accreditation)
                }
            }
            header.findViewById<LinearLayout>(R.id.llProgressContainer).addView(horView)
        }
    }

    private lateinit var header: View

    // Only used as a per-iteration holder inside the timeline loop of update.
    private lateinit var horView: View
}
