/*
 * Returns a new, empty mutable list of path strings on each call.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

object PathFactory : () -> ArrayList<String> {
    override fun invoke(): ArrayList<String> =
        arrayListOf()
}
