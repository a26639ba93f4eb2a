/*
 * One filter option: its label, its count and its selection flag.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage

data class CarTypeBean(
    var title: String = "",
    var num: Int = 0,
    var click: Boolean = false
)
