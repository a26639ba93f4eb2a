/*
 * Serves a fixed list of fragments as pager pages, with each title read from a parallel list at
 * the same position.
 */
package com.eldabex.kachebaoboos.bean

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabPagerAdapter(
    fm: FragmentManager,
    private val fragments: ArrayList<out Fragment>,
    private val titles: ArrayList<String>
) : FragmentPagerAdapter(fm) {

    /**
     * titles needs an entry for every fragment position, or this index throws.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    /**
     * Out-of-range positions are ignored; a valid change notifies the pager so it reads the titles
     * again.
     */
    fun setPageTitle(position: Int, title: String) {
        if (position >= 0 && position < titles.size) {
            titles[position] = title
            notifyDataSetChanged()
        }
    }

    override fun getItem(p0: Int): Fragment {
        return fragments[p0]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
