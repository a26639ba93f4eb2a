/*
 * Adapter that lists loan repayment plans, one card per RepaymentPlanBean, and writes the user's
 * choices straight back into that bean. Each bind totals the plan's assigned cost items, derives
 * the per-period repayment from that total and the loan period, and wires pickers for first
 * repayment date, frequency, cost selection and a custom per-period schedule. The cost and
 * schedule pickers are separate activities, chosen by the hosting context, and receive the plan's
 * position so their result can be matched to the plan. Changing the date, frequency or period
 * count discards any custom schedule built from the old values.
 */
package com.eldabex.kachebaoboos.adapter

import android.app.Activity
import android.view.View

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.CautionMoneyBean
import com.eldabex.kachebaoboos.bean.RepaymentPlanBean
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.quotationdetail.cashdeposit.MarginActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.quotationdetail.loanplan.ChooseCostActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.quotationdetail.loanplan.RepaymentPlanActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.quotationdetail.loanplan.StagingPlanActivity
import com.eldabex.kachebaoboos.util.ArithUtil
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.CostView
import com.eldabex.kachebaoboos.view.ItemCheckBox
import com.eldabex.kachebaoboos.view.ItemView

import io.reactivex.disposables.Disposable

import com.liuwan.demo.datepicker.DateFormatUtils
import com.eldabex.kachebaoboos.util.time.DatePickerUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil

/**
 * Row layout is item_repayment_plan, and data holds one bean per plan.
 */
class RepaymentPlanAdapter : RecyclerAdapter<RepaymentPlanBean>(R.layout.item_repayment_plan) {


    private fun getItemTotalMoney(index: Int): Double {
         val bean=data[index]
        var v=0.0
        if(!bean.costDetailsReqs.isNullOrEmpty()){
            for(costBean in bean.costDetailsReqs!!){
                v= ArithUtil.add(v,(costBean.cost ?: "0").toDouble())
            }
        }
        return v
    }

    /**
     * Divides the plan total by loanPeriod, so 1200 over 12 periods gives 100.0. A period of 0
     * blanks the view and stores "0".
     */
    private fun setRepaymentPerPeriod(item: RepaymentPlanBean, position: Int, repaymentPerPeriodView: CostView) {
        if (item.loanPeriod != 0) {
            val money = getItemTotalMoney(position)
            repaymentPerPeriodView.setValue(ArithUtil.div(money,item.loanPeriod!!.toDouble()).toString())
            // Stored from the view, so equivalentAmount holds the same text the view shows.
            item.equivalentAmount = repaymentPerPeriodView.getValue()

        }else{
            item.equivalentAmount = "0"
            repaymentPerPeriodView.setValue(null)
        }
    }

    /**
     * Drops the plan's custom per-period schedule and resets the schedule row's display. Called
     * after any input the schedule was built from changes, so stale entries are not kept.
     */
    fun clear(position: Int,helper: BaseViewHolder) {
        val bean=data[position]
        bean.eachRepaymentReqs=null;
        val report=helper.getView<CostView>(R.id.setEveryRepaymentView)
        if(bean.eachRepaymentReqs.isNullOrEmpty()){
            report.setValue(null)
        }else{
            report.setValue("已填写")
        }
    }

    override fun convert(helper: BaseViewHolder, item: RepaymentPlanBean) {
        // Index into data, excluding header rows. It also gives the 1-based plan label, so the
        // second plan is numbered 2.
        val position=helper.adapterPosition-headerLayoutCount
        val caseName="方案${position+1}"
        item.name=caseName
        helper.setText(R.id.caseIndexTv, caseName)
        val deleteTv = helper.getView<View>(com.xiaoka.app.R.id.deleteTv)
        ClickUtil.click(deleteTv) {
            data.removeAt(helper.adapterPosition)
            notifyDataSetChanged()
        }
        // The delete action is hidden when only one plan is left, so the list never loses its last
        // plan from here.
        deleteTv.visibility=if(data.size>1){View.VISIBLE}else{View.GONE}
        val money=getItemTotalMoney(position)
        item.cost=money.toString()
        val costView=helper.getView<CostView>(com.xiaoka.app.R.id.costView)
        if(item.costDetailsReqs.isNullOrEmpty()){
            costView.setValue(null);
        }else{
            costView.value="${item.costDetailsReqs!!.size}笔 ${money}元"
        }
        // Offers only cost items not already taken by another plan. removeAll matches by equals,
        // so the same item cannot be assigned to two plans.
        costView.setRightClickListener {
            if (mContext is MarginActivity) {
                val list=ArrayList<CautionMoneyBean>()
                list.addAll((mContext as MarginActivity).getCostList())
                for(bean in data){
                    if(bean!=item){
                        if(bean.costDetailsReqs!=null){
                            list.removeAll(bean.costDetailsReqs!!)
                        }
                    }
                }
                ChooseCostActivity.start(mContext as MarginActivity, list, position)

            }
            if (mContext is RepaymentPlanActivity) {
                val list=ArrayList<CautionMoneyBean>()
                list.addAll((mContext as RepaymentPlanActivity).costList)
                for(bean in data){
                    if(bean!=item){
                        if(bean.costDetailsReqs!=null){
                            list.removeAll(bean.costDetailsReqs!!)
                        }
                    }
                }
                ChooseCostActivity.start(mContext as RepaymentPlanActivity, list, position)
            }
        }
        val loanPeriods = helper.getView<CostView>(R.id.numberOfLoanPeriodsView)

        // A period of 0 means not yet entered and shows an empty field.
        if (item.loanPeriod == 0) {
            loanPeriods.setValue(null)
        }else{
            loanPeriods.value=item.loanPeriod.toString()
        }
        val repaymentPerPeriodView = helper.getView<CostView>(R.id.repaymentPerPeriodView)
        setRepaymentPerPeriod(item,position,repaymentPerPeriodView)
        val firstRepaymentDateView = helper.getView<ItemView>(R.id.firstRepaymentDateView)

        // The picker opens at the current time. Picking a date stores it formatted and invalidates
        // the custom schedule.
        ClickUtil.click(firstRepaymentDateView) { DatePickerUtil.getYearMonthDay(mContext) { time ->
            val date=DateFormatUtils.long2Str(time, false)
            firstRepaymentDateView.setRightText(date)
            item.firstTime=date
            clear(position,helper)
        }.show(System.currentTimeMillis())}

        val repaymentFrequencyView = helper.getView<ItemView>(R.id.repaymentFrequencyView)
        // Frequency 1 is monthly and 2 is quarterly. Any other value, including 0 for unset, shows
        // nothing.
        if (item.frequency == 1) {
            repaymentFrequencyView.setRightText("每月")
        } else if(item.frequency==2){
            repaymentFrequencyView.setRightText("每季")
        }else{
            repaymentFrequencyView.setRightText(null)
        }
        ClickUtil.click(repaymentFrequencyView) {
            val data = arrayOf("每月", "每季")
            ListDialogUtil.show(mContext,data){ i->
                item.frequency = i+1
                repaymentFrequencyView.setRightText(data[i])
                clear(position,helper)
            }
        }
        val switchItem = helper.getView<ItemCheckBox>(R.id.switchItem)
        val setEveryRepaymentView = helper.getView<CostView>(R.id.setEveryRepaymentView)
        switchItem.isChecked=item.isSwitchCb
        if (switchItem.isChecked) {
            setEveryRepaymentView.setLabelColor(GlobalUtil.getColor(R.color.textColorLight))
        } else {
            setEveryRepaymentView.setLabelColor(GlobalUtil.getColor(R.color.textGrayNomarl))
        }

        // With no schedule entries, a plan whose type is 2 shows empty. Any other type shows the
        // fixed filled marker.
        if(item.eachRepaymentReqs==null||item.eachRepaymentReqs!!.isEmpty()){
            if(item.type==2){
                setEveryRepaymentView.setValue(null)
            }else{
                setEveryRepaymentView.setValue("已填写")
            }
        }else{
            setEveryRepaymentView.setValue("已填写")
        }

        setEveryRepaymentView.setRightClickListener {
            // Checks run in order: first date, frequency, a period from 1 to 36, then a positive
            // total. Only the first failure is reported. money is the total computed at bind time.
            if(switchItem.isChecked){
                val firstTime=item.firstTime;
                if(firstTime.isNullOrBlank()){
                    ToastUtil.show("请选择首期还款日")
                }else if(item.frequency==0){
                    ToastUtil.show("请选择还款频率")
                }else if(item.loanPeriod==0||item.loanPeriod>36){
                    ToastUtil.show("请输入贷款期数并且不能大于36")
                } else if(money<=0){
                    ToastUtil.show("请先选择分期费用")
                }else{
                    if(mContext is Activity){
                        // Passes the existing entries and every input the schedule depends on,
                        // plus position so the result returns to this plan.
                        StagingPlanActivity.start(mContext as Activity,item.eachRepaymentReqs,item.loanPeriod!!,firstTime,item.frequency,money,position)
                    }

                }
            }
        }
        // The label colour only follows the switch. While the switch is off, taps on the schedule
        // row do nothing.
        switchItem.setCheckedListener {  checked->
            item.isSwitchCb=checked;
            if (checked) {
                setEveryRepaymentView.setLabelColor(GlobalUtil.getColor(R.color.textColorLight))
            } else {
                setEveryRepaymentView.setLabelColor(GlobalUtil.getColor(R.color.textGrayNomarl))
            }
        }

        // dispose the listener subscription left by a previous bind of this view
        val tag = loanPeriods.tag
        if (tag != null) {
            val disposable = tag as Disposable
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }
        // setEditChangeListener returns a Disposable, kept in the view's tag so the next bind of
        // this recycled view can cancel it.
        loanPeriods.tag = loanPeriods.setEditChangeListener { str ->
            val time=if(str!!.isBlank()) 0 else str.toInt()
            // Only a real change recomputes the per-period amount and clears the schedule, so a
            // repeated value leaves the schedule intact.
            if(item.loanPeriod!=time){
                item.loanPeriod=time
                setRepaymentPerPeriod(item,position,repaymentPerPeriodView)
                clear(position,helper)
            }
        }

    }

}
