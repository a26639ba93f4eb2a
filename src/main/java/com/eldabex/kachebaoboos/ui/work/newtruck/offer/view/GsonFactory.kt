/*
 * Creates a new Gson instance with default settings on every call.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import com.google.gson.Gson

object GsonFactory : () -> Gson {
    override fun invoke(): Gson = Gson()
}
