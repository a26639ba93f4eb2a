/*
 * Holds four nullable Double amounts; the empty constructor sets each to 0.0.
 */
package com.eldabex.kachebaoboos.bean

data class ReportTypeBean(var attach:Double?,
                          var loan:Double?,
                          var insurance:Double?,
                          var other:Double?) {
    constructor() : this(0.0, 0.0, 0.0, 0.0)
}
