package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.fragment

import com.eldabex.kachebaoboos.util.ToastUtil
import rx.k.b

/**
 * Shows each emitted message as a toast, null included.
 */
internal object ShowToastAction : b<String> {
    override fun call(message: String?) {
        ToastUtil.show(message)
    }
    
}
