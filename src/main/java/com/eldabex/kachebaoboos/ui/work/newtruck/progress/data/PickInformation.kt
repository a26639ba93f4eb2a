/*
 * Holds the picker, drawing instructions and picking time, all defaulting to empty strings.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.progress.data

data class PickInformation(
    val picker: String = "",
    val drawingInstructions: String = "",
    val pickingTime: String = ""
)
