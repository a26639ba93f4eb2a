package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import com.google.gson.Gson

/**
 * Supplies a new Gson instance each time it is invoked.
 */
internal object GsonFactory : () -> Gson {
    override fun invoke(): Gson {
        return Gson()
    }
}
