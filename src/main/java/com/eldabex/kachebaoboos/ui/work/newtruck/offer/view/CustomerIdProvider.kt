/*
 * Returns the customer id that Prefrence has stored, on every call.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import com.eldabex.kachebaoboos.util.Prefrence

object CustomerIdProvider : () -> String {
    override fun invoke(): String =
        Prefrence.getCustomerId()
}
