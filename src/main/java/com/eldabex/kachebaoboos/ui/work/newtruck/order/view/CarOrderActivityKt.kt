/*
 * Sets whether the user can swipe and attaches a FragmentStateAdapter that serves the given
 * prebuilt fragments by position. It returns the same ViewPager2 so the call can be chained.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.order.view

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

fun ViewPager2.init(
        activity: FragmentActivity,
        fragments: ArrayList<CarOrderFragment>,
        isUserInputEnabled: Boolean =true): ViewPager2 {
    this.isUserInputEnabled = isUserInputEnabled
    adapter = object : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): CarOrderFragment = fragments[position]

    }
    return this
}
