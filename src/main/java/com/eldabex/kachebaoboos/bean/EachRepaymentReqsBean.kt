package com.eldabex.kachebaoboos.bean

/**
 * One repayment of a repayment plan, as the plan's eachRepaymentReqs hold it: a CostBean.
 */
typealias EachRepaymentReqsBean = CostBean
