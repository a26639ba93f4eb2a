/*
 * Binds one ProcedureBean to a row of a procedure progress list. It shows the schedule date and
 * state, the order, salesperson and customer text, the latest handling note and a state icon
 * chosen by schedule type. The row also holds a nested list of vehicles. Each bind gives that list
 * a fresh GeneralReportChildAdapter, sorted and with labels blanked. Tapping any vehicle opens
 * ProgressDetailActivity for the row's order number.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.progress.adapter

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.RecyclerAdapter
import com.eldabex.kachebaoboos.bean.ProcedureBean
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.adapter.GeneralReportChildAdapter
import com.eldabex.kachebaoboos.ui.work.newtruck.progress.view.ProgressDetailActivity

class ProcedureProgressAdapter:RecyclerAdapter<ProcedureBean>(R.layout.item_procedure_progress) {
    override fun convert(helper: BaseViewHolder?, item: ProcedureBean?) {
        val nBean = item?.quotationScheduleInformations
        if(nBean!=null){
            // 时间格式：yyyy-MM-dd HH:mm:ss
            val times = nBean.time.substring(0,10)
            val dates = times.trim().split("-")
            helper?.setText(com.xiaoka.app.R.id.tvYear,dates[0]+"年")
                ?.setText(com.xiaoka.app.R.id.tvState,nBean.name)
                ?.setText(com.xiaoka.app.R.id.tvDate,dates[1]+"月"+dates[2]+"日")
        }

        // Null fields are joined in as text, so a missing name shows as "null" after its prefix.
        helper?.setText(com.xiaoka.app.R.id.tvId,"ID："+item?.orderNumber)
            ?.setText(com.xiaoka.app.R.id.tvSalePeople,"销售人员："+item?.salesmanName)
            ?.setText(com.xiaoka.app.R.id.tvCustomer,item?.userName)
            ?.setText(com.xiaoka.app.R.id.tvCustomerPhone,item?.userPhone)
            ?.setText(R.id.tvProgressContent,item?.conductName)
            ?.setGone(R.id.clNewProgressContainer,item != null && (item.conductName?.length ?: 0) > 0)
            ?.setText(R.id.tvHandlePeople,"办理人："+item?.conductPeopleName+ "  "+ item?.conductTime)

        // A type outside "1" to "5", or a null one, sets no image, so the view keeps whatever icon
        // it already had.
        when(item?.quotationScheduleInformations?.type){
            "1" ->helper?.setImageResource(R.id.ivState,R.drawable.icon_deal)
            "2" ->helper?.setImageResource(R.id.ivState,R.drawable.icon_ware_house)
            "3" ->helper?.setImageResource(R.id.ivState,R.drawable.icon_insure)
            "4" ->helper?.setImageResource(R.id.ivState,R.drawable.icon_ware_house_out)
            "5" ->helper?.setImageResource(R.id.ivState,R.drawable.icon_accreditation)
        }

        val rcv = helper?.getView<RecyclerView>(R.id.rcvCar)

        val adapter = GeneralReportChildAdapter()
        rcv?.adapter = adapter
        // 对车辆 分类型 排序
        item?.quotationInformations?.sortBy { it.vehicleCategory }

        // 无标签
        item?.quotationInformations?.forEach {
            // Every vehicle's mode is set to an empty string before display, which also changes
            // the bean's data.
            it.mode = ""
        }
        adapter.setNewData(item?.quotationInformations)

        // 跳转
        adapter.setOnItemClickListener { _, _, _ ->
            ProgressDetailActivity.start(mContext,item?.orderNumber ?:"")
        }
    }
}
