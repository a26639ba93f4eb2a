package com.eldabex.kachebaoboos.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView

/**
 * A scroll view with sticky section headers: a descendant tagged "sticky" (or whose id name ends
 * in "Sticky") stays pinned to the top while its section scrolls under it. When scrolling comes
 * to rest, the onScrollEnd listener gets the header pinned then.
 */
class StickyScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    NestedScrollView(context, attrs, defStyleAttr) {

    private var scrollEndListener: ((View) -> Unit)? = null
    private var pinned: View? = null
    private val checkEnd = object : Runnable {
        private var last = -1
        override fun run() {
            if (scrollY == last) {
                last = -1
                pinned?.let { scrollEndListener?.invoke(it) }
            } else {
                last = scrollY
                postDelayed(this, 100)
            }
        }
    }

    fun onScrollEnd(listener: (View) -> Unit) {
        scrollEndListener = listener
    }

    /** Takes back the click action that a header was given while pinned. */
    fun removeOnClickListener(view: View) {
        view.setOnClickListener(null)
    }

    private fun isSticky(view: View): Boolean {
        if (view.tag == "sticky") return true
        if (view.id == View.NO_ID) return false
        return try {
            resources.getResourceEntryName(view.id).endsWith("Sticky")
        } catch (e: Exception) {
            false
        }
    }

    private fun collect(group: ViewGroup, into: MutableList<View>) {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child.visibility != VISIBLE) continue
            if (isSticky(child)) into.add(child)
            if (child is ViewGroup) collect(child, into)
        }
    }

    /** The top of view within the scrolled content. */
    private fun topInContent(view: View): Int {
        var top = 0
        var v: View? = view
        while (v != null && v != this) {
            top += v.top
            v = v.parent as? View
        }
        return top
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        val headers = ArrayList<View>()
        (getChildAt(0) as? ViewGroup)?.let { collect(it, headers) }
        pinned = headers.lastOrNull { topInContent(it) < t }
        removeCallbacks(checkEnd)
        postDelayed(checkEnd, 100)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val header = pinned ?: return
        canvas.save()
        canvas.translate(paddingLeft.toFloat() + leftInContent(header), scrollY.toFloat())
        canvas.clipRect(0, 0, header.width, header.height)
        header.draw(canvas)
        canvas.restore()
    }

    private fun leftInContent(view: View): Int {
        var left = 0
        var v: View? = view
        while (v != null && v != this) {
            left += v.left
            v = v.parent as? View
        }
        return left - paddingLeft
    }
}
