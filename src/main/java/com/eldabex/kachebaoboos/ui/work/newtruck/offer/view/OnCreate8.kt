/*
 * Registers a view as sticky. It appends the view to the activity's stickyList, hands every other
 * entry to the scroll view's removeOnClickListener, and installs a click handler that opens the
 * offer section chosen by the parent LinearLayout's tag.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import android.view.View
import android.widget.LinearLayout
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.view.StickyScrollView

internal class OnCreate8(private val activity: OfferDetailActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        // The add is unconditional, so repeat calls store the view again. distinctBy then keeps
        // only the first entry for each id.
        activity.stickyList.add(view)
        // unregister every other sticky view (distinct by id) from the scroll view
        activity.stickyList.distinctBy { item -> item.id }
                .filterNot { it == view }.forEach {
                    this.activity.findViewById<StickyScrollView>(R.id.scrollView).removeOnClickListener(it)
                }
        // Any parent tag other than the strings "1" to "4", or a null section field, makes the tap
        // do nothing. For example, tag "4" calls trailerView.show(it).
        ClickUtil.click(view) {
            // the parent's tag tells which offer section was tapped
            when((it.parent as? LinearLayout)?.tag) {
                "1" -> if (activity.mainInfo != null) activity.mainInfo!!.show(it)
                "2" -> if (activity.trailerInfo != null) activity.trailerInfo!!.show(it)
                "3" -> if (activity.mainView != null) activity.mainView!!.show(it)
                "4" -> if (activity.trailerView != null) activity.trailerView!!.show(it)
            }
        }
    }
}

internal fun scrollEndListener(activity: OfferDetailActivity) = OnCreate8(activity)
