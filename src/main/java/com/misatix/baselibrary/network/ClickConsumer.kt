package com.misatix.baselibrary.network

import android.view.View
import io.reactivex.functions.Consumer

class ClickConsumer<T>(private val onClick: (view:View) -> Unit, private val view: View) : Consumer<Any> {
    /**
     * The emitted item is ignored; the callback always gets the view passed at construction.
     */
    override fun accept(t: Any?) {
        onClick.invoke(view)
    }
}
