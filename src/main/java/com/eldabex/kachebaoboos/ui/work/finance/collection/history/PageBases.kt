/*
 * Pairs an integer id with a name, and both fields have defaults so it can be built without
 * arguments.
 */
package com.eldabex.kachebaoboos.ui.work.finance.collection.history

data class PageBases constructor(
    val osId: Int = 0,
    val osName: String = ""
)
