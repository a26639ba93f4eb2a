/*
 * Builds a bubble popup positioned above its anchor, with one clickable text row per given string.
 * Rows can carry an icon and are separated by one-pixel-high divider views. Tapping a row passes
 * that row's text to the listener set through setClickListener. show and dismiss also fade the
 * host Activity window's alpha between 1 and 0.5. Because of that fade, the context passed in must
 * be an Activity.
 */
package com.eldabex.kachebaoboos.view

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.luck.picture.lib.tools.ScreenUtils
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.xujiaji.happybubble.BubbleDialog

/**
 * 气泡提示框
 */
class CustomBubbleDialog(mContext:Context,
                         strArr:ArrayList<String>,
                         iconArr:ArrayList<Int>?):BubbleDialog(mContext) {
    val mContext:Context
    val dip2px:Int
    private val mShowAlpha: Float

    init {
        this.mContext = mContext
        // 4 dp converted to pixels; each row's margins use twice this value, so 8 dp on every
        // side.
        dip2px = ScreenUtils.dip2px(mContext, 4f)
        mShowAlpha = 0.5f
        calBar(true)
        setTransParentBackground()
        setPosition(BubbleDialog.Position.TOP)
//        创建对应view
        var view = LayoutInflater.from(context).inflate(R.layout.view_bubble_dialog, null)
        addContentView(view)
        var parentView = view.findViewById<LinearLayout>(com.xiaoka.app.R.id.parentView)
        // An empty list leaves the children defined in view_bubble_dialog untouched instead of
        // clearing them.
        when(strArr.isEmpty()){
            false ->{
                parentView.removeAllViews()
                for((index, str) in strArr.withIndex()){
                    val textView = TextView(mContext)
                    textView.setText(str)
                    textView.setLines(1)
                    textView.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ScreenUtils.dip2px(mContext, 32f)));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
                    textView.setTextColor(Color.parseColor("#333333"))
                    val textParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    textParams.setMargins(dip2px*2, dip2px*2, dip2px*2, dip2px*2)
                    textView.setLayoutParams(textParams)
                    textView.gravity = Gravity.CENTER
                    if (iconArr != null) {
                        // Icons apply only when there is exactly one per string and the entry is
                        // not 0.
                        if (iconArr.isNotEmpty() && iconArr.size == strArr.size && iconArr[index] != 0){
                            val drawable = GlobalUtil.getDrawable(iconArr[index])
                            // setCompoundDrawables draws using the drawable's own bounds, so they
                            // must be set here or the icon does not appear.
                            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                            textView.setCompoundDrawables(drawable, null, null, null)
                            textView.compoundDrawablePadding = ScreenUtils.dip2px(mContext, 6f)
                        }
                    }
                    textView.setOnClickListener {
                        Log.e("CustomerBubble", textView.text.toString())
                        // The listener is read at click time, so setClickListener works even when
                        // it is called after construction.
                        mListener?.onClick(textView.text.toString())
                    }
                    parentView.addView(textView)
//                    添加分割线
                    if (index != strArr.size -1){
                        val divider = View(mContext)
                        divider.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(mContext, 1f))
                        divider.setBackgroundColor(GlobalUtil.getColor(R.color.divider))
                        parentView.addView(divider)
                    }
                }
            }
            true -> {}
        }
    }

    override fun show() {
        super.show()
        // Fades the window from full alpha down to 0.5 over 360 ms.
        showAnimator().start()
    }

    override fun dismiss() {
        super.dismiss()
        // Fades the window back from 0.5 to full alpha over 320 ms. The animator changes the
        // Activity's window, not the dialog, so it still has an effect after the dialog closes.
        dismissAnimator().start()
    }

    private var mListener:OnClickCustomButtonListener? = null

    public fun setClickListener(l:OnClickCustomButtonListener){
        mListener = l
    }

//    region 动画
    private fun showAnimator(): ValueAnimator {
        val animator = ValueAnimator.ofFloat(1f, mShowAlpha)
        animator.addUpdateListener { animation ->
            val alpha = animation.animatedValue as Float
            setWindowBackgroundAlpha(alpha)
        }
        animator.duration = 360
        return animator
    }

    private fun dismissAnimator(): ValueAnimator {
        val animator = ValueAnimator.ofFloat(mShowAlpha, 1f)
        animator.addUpdateListener { animation ->
            val alpha = animation.animatedValue as Float
            setWindowBackgroundAlpha(alpha)
        }
        animator.duration = 320
        return animator
    }

    private fun setWindowBackgroundAlpha(alpha: Float) {
        // The cast throws ClassCastException if the dialog was built with a context that is not an
        // Activity.
        val window = (mContext as Activity).window
        val lp = window.attributes
        lp.alpha = alpha
        window.attributes = lp
    }

    /**
     * Being a fun interface lets Kotlin callers pass a lambda, as in setClickListener { text ->
     * ... }.
     */
    public fun interface OnClickCustomButtonListener{
        fun onClick(text:String)
    }
//    endregion
}
