package com.eldabex.kachebaoboos.util.functionmanager

/**
 * Role gating: the function ids the current role holds, and the ids of the views whose clicks
 * ClickUtil refuses for this role.
 */
object FunctionManager {
    private var funIdArray: Array<Int> = arrayOf()

    val funViewList = ArrayList<Int>()

    fun setData(funIdArray: Array<Int>) {
        this.funIdArray = funIdArray
    }

    fun getFunIdArray(): Array<Int> = funIdArray
}
