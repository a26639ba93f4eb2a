/*
 * Calls InsuranceFragment.get with argument 2 on each invocation and returns that fragment.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.add.InsuranceFragment

object TrailerFragmentFactory : () -> InsuranceFragment {
    override fun invoke(): InsuranceFragment =
        InsuranceFragment.get(2)
}
