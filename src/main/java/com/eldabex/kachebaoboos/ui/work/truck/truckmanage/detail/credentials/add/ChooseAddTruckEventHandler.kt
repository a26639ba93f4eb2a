package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.credentials.add

import com.eldabex.kachebaoboos.event.ChooseAddTruckEvent
import rx.functions.Action1

/**
 * Serves as an rx callback so subscribers can pass ChooseAddTruckEvent without handling it.
 */
internal object ChooseAddTruckEventHandler : Action1<ChooseAddTruckEvent> {
    // The event is received but ignored here.
    override fun call(t: ChooseAddTruckEvent?) {
    }
}
