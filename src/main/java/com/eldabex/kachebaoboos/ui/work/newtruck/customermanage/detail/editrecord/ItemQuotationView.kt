/*
 * Shows one related quotation name as a row that may be removable, tinted light blue when hosted
 * by CustomerDetailActivity. When deleteView is true, tapping the delete icon removes the row from
 * its parent and then calls the click listener. That listener is invoked with !!, so
 * setClickListener must be called before any tap.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.customermanage.detail.editrecord

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.ui.work.newtruck.customermanage.detail.CustomerDetailActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlobalUtil

class ItemQuotationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context,attrs){
    var mDelete = false
    fun setName(name:String, deleteView:Boolean){
        findViewById<TextView>(R.id.aboutQuotation).text = name
        if(context is CustomerDetailActivity){
            findViewById<TextView>(R.id.aboutQuotation).setTextColor(GlobalUtil.getColor(R.color.lightBlue1))
        }
        mDelete = deleteView
        if(!deleteView){
            // INVISIBLE rather than GONE, so the icon's space stays in the row layout.
            findViewById<ImageView>(R.id.deleteQuotationIv).visibility = View.INVISIBLE
        }else{
            findViewById<ImageView>(R.id.deleteQuotationIv).visibility = View.VISIBLE
            // The row is removed before the listener runs, so the listener sees the parent without
            // this row, and the row must be attached to a ViewGroup when tapped.
            ClickUtil.click(findViewById<ImageView>(R.id.deleteQuotationIv), onClick = {
                val parent = parent as ViewGroup
                parent.removeView(this)
                clickListener!!.invoke()
            })
        }
    }
    private var clickListener : (() -> Unit)? = null

    fun setClickListener(l:() -> Unit){
        clickListener = l
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_item_about_quotation,this)

    }
}
