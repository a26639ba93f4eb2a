/*
 * Carries one required Boolean, enable, with no default, so every creator must supply it.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.order.data

data class CarOrderRefreshEvent(
    val enable: Boolean
)
