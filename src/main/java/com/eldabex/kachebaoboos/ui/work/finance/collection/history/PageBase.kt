/*
 * An immutable vehicle and driver record in which every field has a default, so it can be built
 * with no arguments.
 */
package com.eldabex.kachebaoboos.ui.work.finance.collection.history

data class PageBase(
    val createTime: String = "",
    val driverId: Int = 0,
    val driverName: String = "",
    val driverPhoneNumber: String = "",
    val frameNumber: String = "",
    val id: Int = 0,
    val osName: String = "",
    val plateNumber: String = "",
    val trailerFrameNumber: String = "",
    val trailerId: Int = 0,
    val trailerPlateNumber: String = "",
    val truckId: Int = 0,
    val truckNumber: String = ""
)
