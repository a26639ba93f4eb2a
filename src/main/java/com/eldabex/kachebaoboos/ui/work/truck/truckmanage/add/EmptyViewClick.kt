/*
 * A shared click function that ignores its view and does nothing.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add

import android.view.View

/**
 * 空的点击实现
 */
object EmptyViewClick : (View) -> Unit {
    override fun invoke(p1: View) {
    }
}
