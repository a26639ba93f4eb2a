package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import com.google.gson.Gson

/**
 * A new default Gson on each call, with no custom adapters registered.
 */
internal object GsonFactory : () -> Gson {
    override fun invoke(): Gson {
        return Gson()
    }

}
