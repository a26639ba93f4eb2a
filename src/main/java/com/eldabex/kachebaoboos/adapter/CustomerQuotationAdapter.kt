/*
 * Binds quotation rows whose behaviour depends on the class of mContext. Under
 * AddCustomerQuotationActivity, a tap toggles a row's selection, capped at three, and records it
 * in quotationIDs and quotationNames. Bind also reads quotationIDs to redraw checked rows. Under
 * CustomerDetailActivity, a tap opens the quotation detail screen. Under any host other than
 * AddCustomerQuotationActivity, the audit status label and colour are shown instead.
 */
package com.eldabex.kachebaoboos.adapter

import android.content.Context
import android.graphics.Color
import android.widget.CheckedTextView
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.CustomQuotationBean
import com.eldabex.kachebaoboos.ui.work.newtruck.customermanage.detail.CustomerDetailActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.customermanage.detail.editrecord.AddCustomerQuotationActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.QuotationDetailActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.StringJudge
import com.eldabex.kachebaoboos.util.ToastUtil

class CustomerQuotationAdapter(context: Context) :
    RecyclerAdapter<CustomQuotationBean.CustomerPageQuotationDatasBean>(R.layout.item_auotation) {

    private val colors = arrayListOf(Color.parseColor("#ffffff"), Color.parseColor("#8D71FF"), Color.parseColor("#FFA400"), Color.parseColor("#F73D3D"), Color.parseColor("#2DC888"))
    /**
     * Selected quotation ids as strings, appended and removed together with quotationNames so both
     * lists stay in tap order.
     */
    var quotationIDs: ArrayList<String> = arrayListOf()
    var quotationNames: ArrayList<String> = arrayListOf()

    init {
        // mContext is set here so the host checks in convert see the context passed to the
        // constructor.
        mContext = context
    }

    override fun convert(helper: BaseViewHolder?, item: CustomQuotationBean.CustomerPageQuotationDatasBean?) {
        helper!!.setText(R.id.dateTv, item!!.time)
                .setText(R.id.customAndSalesmanName, "客户: " + item.customerName)
                .setGone(R.id.dialPhoneTv, false)

        if (!item.name.isNullOrBlank()) {
            helper.setGone(R.id.titleTv, true)
            helper.setText(R.id.titleTv, "主：" + item.name)
        } else helper.setGone(R.id.titleTv, false)
        val textView: CheckedTextView = helper.getView(R.id.chooseTv)
        if (!item.trailerName.isNullOrBlank()) {
            helper.setGone(R.id.normalTruckTv, true)
            helper.setText(R.id.normalTruckTv, "挂：" + item.trailerName)
        } else helper.setGone(R.id.normalTruckTv, false)

        ClickUtil.click(helper.itemView) {
            if (mContext is AddCustomerQuotationActivity) {
                if (!textView.isChecked) {
                    // With three already chosen, a tap on an unchecked row only shows a toast and
                    // returns, leaving both lists unchanged.
                    if (quotationIDs.size == 3) {
                        ToastUtil.show("最多选择三条报价")
                        return@click
                    } else {
                        textView.isChecked = true
                        helper.setBackgroundRes(R.id.quotaionContainer, R.drawable.shape_maincolor_rectangle)
                        quotationIDs.add(item.id.toString())
                        quotationNames.add(item.name)
                    }
                } else {
                    quotationIDs.remove(item.id.toString())
                    quotationNames.remove(item.name)
                    textView.isChecked = false
                    helper.setBackgroundRes(R.id.quotaionContainer, 0)
                }
            }
            if (mContext is CustomerDetailActivity) {
                QuotationDetailActivity.start(mContext!!, item.id)
            }
        }

        // colors is indexed directly by the status number, so status 3 gives #F73D3D together with
        // the rejected text. Values other than 0 to 4 would fall outside the list.
        if (mContext !is AddCustomerQuotationActivity) {
            /*
            * 审批状态:1为草稿 2为待审批 3为已驳回 4为已通过
            * */
            if (StringJudge.isInteger(item.auditStatus)) {
                helper.setTextColor(R.id.auditStatusTv, colors[item.auditStatus.toInt()])
            }
            when (item.auditStatus) {
                "1" -> {
                    helper.setText(R.id.auditStatusTv, "草稿")
                }
                "2" -> {
                    helper.setText(R.id.auditStatusTv, "待审批")
                }
                "3" -> {
                    helper.setText(R.id.auditStatusTv, "已驳回")
                }
                "4" -> {
                    helper.setText(R.id.auditStatusTv, "已通过")
                }
            }

        } else if (quotationIDs.isNotEmpty()) {
            // Re-checks rows already held in quotationIDs when they are bound again, matching on
            // the string form of the id.
            if (quotationIDs.contains(item.id.toString())) {
                textView.isChecked = true
                helper.setBackgroundRes(R.id.quotaionContainer, R.drawable.shape_maincolor_rectangle)
            }
        }
        // Keeps this holder out of the recycle pool, so the checked state and background set here
        // are not shown for another item.
        helper.setIsRecyclable(false)
    }

}
