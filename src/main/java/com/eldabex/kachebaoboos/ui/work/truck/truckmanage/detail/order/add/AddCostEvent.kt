package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.add

import com.eldabex.kachebaoboos.bean.AddQuotationBean

/**
 * 添加费用
 */
data class AddCostEvent(val cost:ArrayList<AddQuotationBean.InsuranceDetailsBean> = arrayListOf())
