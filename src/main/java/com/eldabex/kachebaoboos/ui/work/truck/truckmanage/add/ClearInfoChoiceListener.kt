/*
 * Turns the dialog's keep-or-clear choice into the activity's clear flag, then switches.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add

class ClearInfoChoiceListener(private val owner : ClickSwitchHandler) : (Boolean) -> Unit { override fun invoke(keep: Boolean) {
        owner.activity.isClearInfo = !keep
        owner.activity.clickSwitch()
    } }
