/*
 * RxJava `Action1` singleton that shows each emitted message as a toast through `ToastUtil`.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.fragment

import com.eldabex.kachebaoboos.util.ToastUtil
import rx.functions.Action1

internal object ShowToastAction : Action1<String> {
    override fun call(message: String?) {
        ToastUtil.show(message)
    }
    
}
