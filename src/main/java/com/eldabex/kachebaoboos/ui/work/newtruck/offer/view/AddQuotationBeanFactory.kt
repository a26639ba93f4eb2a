/*
 * Returns a new, empty AddQuotationBean each time it is invoked.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import com.eldabex.kachebaoboos.bean.AddQuotationBean

object AddQuotationBeanFactory : () -> AddQuotationBean {
    override fun invoke(): AddQuotationBean = AddQuotationBean()
}
