/*
 * Progress step with a name, a time and a type that defaults to "1".
 */
package com.eldabex.kachebaoboos.bean

data class NewProgressBean(
    val name: String ="",
    val time: String="",
    val type: String = "1"
)
