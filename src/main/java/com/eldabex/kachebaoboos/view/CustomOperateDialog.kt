/*
 * Shows a BubbleDialog placed with Position.TOP that offers up to two action buttons, and dims the
 * host activity's window while it is open. The constructor inflates the layout and adapts the
 * buttons to the activity that created it. It also attaches the two caller-supplied click
 * listeners. Show and dismiss each start a ValueAnimator that moves the window alpha between 1 and
 * mShowAlpha.
 */
package com.eldabex.kachebaoboos.view

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.ui.work.finance.divide.DivideActivity
import com.eldabex.kachebaoboos.ui.work.finance.income.IncomeActivity
import com.eldabex.kachebaoboos.ui.work.finance.reduce.ReduceListActivity
import com.xujiaji.happybubble.BubbleDialog

/**
 * 自定义dialog弹窗
 *
 * bubbledialog
 */
class CustomOperateDialog(val mContext: Context, registerListener: View.OnClickListener, receiveListener: View.OnClickListener) :
    BubbleDialog(mContext), View.OnClickListener {

    private val mViewHolder: ViewHolder
    private var mListener: OnClickCustomButtonListener? = null
    /**
     * The window alpha held while the dialog is open. Show animates from 1 down to this value, and
     * dismiss animates from it back up to 1.
     */
    private val mShowAlpha = 0.5f

    init {

        calBar(true)
        setTransParentBackground()
        setPosition(Position.TOP)
        val contentView = LayoutInflater.from(mContext).inflate(
            R.layout.custom_bubble_dialog, null
        )
        mViewHolder = ViewHolder(contentView)
        addContentView(contentView)
        // DivideActivity keeps both buttons and relabels them. IncomeActivity keeps only
        // recordFlowBtn, and ReduceListActivity keeps only refundRecordBtn; both of these also
        // hide the divider. Any other context keeps the layout's own labels.
        if (mContext is DivideActivity) {
            mViewHolder.recordFlowBtn.text = "入账流水"
            mViewHolder.refundRecordBtn.text = "平账记录"
        }
        if (mContext is IncomeActivity) {
            mViewHolder.recordFlowBtn.text = "入账流水"
            mViewHolder.refundRecordBtn.visibility = View.GONE
            mViewHolder.lineView.visibility = View.GONE
        }
        if (mContext is ReduceListActivity) {
            mViewHolder.refundRecordBtn.text = "减免记录"
            mViewHolder.lineView.visibility = View.GONE
            mViewHolder.recordFlowBtn.visibility = View.GONE
        }
        mViewHolder.recordFlowBtn.setOnClickListener(registerListener)
        mViewHolder.refundRecordBtn.setOnClickListener(receiveListener)
    }


    private fun dismissAnimator(): ValueAnimator {
        val animator = ValueAnimator.ofFloat(mShowAlpha, 1f)
        //这里可以通过动画插值去控制背景的变化
        animator.addUpdateListener {
            setWindowBackgroundAlpha(it.animatedValue as Float)
        }
        animator.duration = 320
        return animator
    }

    /**
     * 设置窗口背景透明度
     */
    private fun setWindowBackgroundAlpha(alpha: Float) {
        // Casts mContext to Activity, so the dialog must be built with an Activity or the first
        // show throws ClassCastException.
        val window = (mContext as Activity).window
        val layoutParams = window.attributes
        layoutParams.alpha = alpha
        window.attributes = layoutParams
    }

    /**
     * 显示动画
     */
    private fun showAnimator(): ValueAnimator {
        val animator = ValueAnimator.ofFloat(1f, mShowAlpha)
        //这里可以通过动画插值去控制背景的变化
        animator.addUpdateListener {
            setWindowBackgroundAlpha(it.animatedValue as Float)
        }
        animator.duration = 360
        return animator
    }

    override fun dismiss() {
        super.dismiss()
        // Restores full opacity over 320 ms, from 0.5 to 1, after the dialog has closed.
        dismissAnimator().start()
    }

    override fun onClick(v: View) {
        // Forwards the clicked Button's text, so the listener tells the buttons apart by label; v
        // must be a Button.
        mListener?.onClick((v as Button).text.toString())
    }

    fun setClickListener(l: OnClickCustomButtonListener) {
        mListener = l
    }

    override fun show() {
        super.show()
        showAnimator().start()
    }

    private class ViewHolder(rootView: View) {
        var recordFlowBtn: TextView = rootView.findViewById(R.id.recordFlowBtn)
        var refundRecordBtn: TextView = rootView.findViewById(R.id.refundRecordBtn)
        var lineView: View = rootView.findViewById(R.id.view_line)

    }


    interface OnClickCustomButtonListener {
        fun onClick(btnName: String)
    }
}
