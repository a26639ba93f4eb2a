package com.eldabex.kachebaoboos.ui.work.newtruck.offer.data

import java.io.Serializable

/**
 * 贷款还款计划明细
 */
data class LoanRepaymentPlanDetail(

    //贷款首次还款时间
    val firstTime: String = "",

    //贷款还款频率
    val frequency: String = "",

    //贷款类别
    val loanCategory: String = "",

    //贷款金额
    val loanMoney: String = "",

    //贷款名称
    val loanName: String  = "",
    //贷款期限
    val loanPeriod: String = "",

    val loanRepaymentPlans : List<LoanRepaymentPlan> = listOf(),

    //贷款编号
    val number: String = "",

    //贷款备注
    val remarks: String = "",
    //贷款分期方式
    val stagingMethod: String = "",
    //贷款模板id
    val templateId: Int = 0,
) : Serializable
