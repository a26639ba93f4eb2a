package com.eldabex.kachebaoboos.util.functionmanager

/**
 * Function ids checked against FunctionManager.getFunIdArray(); 0 marks an empty slot there.
 */
object FunctionConstant {
    const val collectTimeChooseID = 1
}
