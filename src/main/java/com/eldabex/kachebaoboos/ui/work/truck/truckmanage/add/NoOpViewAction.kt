/*
 * Stateless singleton View callback that ignores its view and does nothing.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add

import android.view.View

private object NoOpViewAction : (View) -> Unit {

    override fun invoke(view: View) {

    }
}
