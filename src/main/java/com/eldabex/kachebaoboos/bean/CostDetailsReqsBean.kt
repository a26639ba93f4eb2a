package com.eldabex.kachebaoboos.bean

/**
 * A cost of a repayment plan, as the plan's costDetailsReqs hold it: a CostBean.
 */
typealias CostDetailsReqsBean = CostBean
