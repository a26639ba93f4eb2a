/*
 * Renders one associated-person card per AssociatedPersonBean: name, ID, phone with tap-to-dial,
 * gender icon, an expiring badge, a graded rating chip and a row of label chips built at bind
 * time. convert checks the adapter's data list to tell whether the item is first. It uses mContext
 * for dialling and for dp-to-px conversion. Chips are created and views hidden here without being
 * reset, and the holder is marked non-recyclable at the end.
 */
package com.eldabex.kachebaoboos.adapter

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.tools.ScreenUtils
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.AssociatedPersonBean
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.PhoneUtil

class RenYuanAdapter : RecyclerAdapter<AssociatedPersonBean>(R.layout.item_renyuan) {
    override fun convert(helper: BaseViewHolder?, item: AssociatedPersonBean?) {
        // Only the item at index 0 shows the driverNameIv marker. Later rows hide it but keep its
        // space, since setVisible switches between visible and invisible without collapsing the
        // view.
        if (data.indexOf(item)==0){
            helper!!.setVisible(R.id.driverNameIv, true)
        }else{
            helper!!.setVisible(R.id.driverNameIv, false)
        }

        // Missing names and phones fall back to placeholder text, and the ID line always gets its
        // label prefix.
        helper
            ?.setText(R.id.driverNameTv, if (item!!.driverName.isNullOrEmpty()) "无名氏" else item!!.driverName)
            ?.setText(R.id.driverIdcredTv, "身份证" + item!!.driverIdcred)
            ?.setText(R.id.driverPhoneNumberTv, if (item!!.driverPhoneNumber.isNullOrEmpty()) "无联系方式" else item!!.driverPhoneNumber)


        with(helper){
            // The handler checks the phone at tap time and dials only when one exists, so tapping
            // a row that shows the placeholder does nothing.
            with(getView<View>(R.id.driverPhoneNumberTv)){ ClickUtil.click(this) {
                if (!item!!.driverPhoneNumber.isNullOrEmpty())
                    PhoneUtil.dial(mContext, item!!.driverPhoneNumber)
            } }
        }


        // deleteFlag 0 removes the expiring badge from layout, and any other value shows it.
        if (item!!.deleteFlag == 0) {
            helper?.setGone(R.id.expiringTv, false)
        } else {
            helper?.setGone(R.id.expiringTv, true)
        }
        //性别 0：男，1：女
        helper?.getView<ImageView>(R.id.driverSexIv)?.setImageResource(if (item!!.driverSex == 0) R.drawable.ic_gender_icon_man else R.drawable.ic_gender_icon_girl)


        // Grades "1" to "5" each map to a text, a colour and a bordered background, from worst to
        // best. "2" and "3" share one style, and "4" and "5" share another. A null, empty or
        // unknown grade hides the chip.
        with(helper.getView<TextView>(R.id.gradeTv)){
            if (item!!.grade.isNullOrEmpty()){
                visibility = View.GONE
            }else{
                when(item!!.grade){
                    "1" -> {
                        text = "极差"
                        setTextColor(Color.parseColor("#F73D3D"))
                        setBackgroundResource(R.drawable.shape_stroke_red_radius)
                    }
                    "2" -> {
                        text = "差"
                        setTextColor(Color.parseColor("#FF8022"))
                        setBackgroundResource(R.drawable.shape_stroke_ff8022_radius)
                    }
                    "3" -> {
                        text = "一般"
                        setTextColor(Color.parseColor("#FF8022"))
                        setBackgroundResource(R.drawable.shape_stroke_ff8022_radius)
                    }
                    "4" -> {
                        text = "良好"
                        setTextColor(Color.parseColor("#FF2DC888"))
                        setBackgroundResource(R.drawable.shape_stroke_green_radius)
                    }
                    "5" -> {
                        text = "优秀"
                        setTextColor(Color.parseColor("#FF2DC888"))
                        setBackgroundResource(R.drawable.shape_stroke_green_radius)
                    }
                    else -> visibility = View.GONE
                }
            }
        }

        val guaranteeLabelContainer = helper.getView<LinearLayout>(R.id.guaranteeLabelContainer)
        // The container is emptied first, so chips from an earlier bind of this holder are not
        // added a second time.
        guaranteeLabelContainer.removeAllViews()
        if (item!!.label != null && !item!!.label.isEmpty()) {
            val datas = item!!.label
            // ScreenUtils.dip2px converts dp to px for this context; 4dp is both the horizontal padding and the
            // chip spacing.
            val rightHorizontalMargin = ScreenUtils.dip2px(mContext, 4f)
            val verticalPadding = ScreenUtils.dip2px(mContext, 2f)
            for (i in datas.indices) {
                val s = datas[i]
                val textView = TextView(mContext)
                textView.text = s
                textView.setLines(1)
                textView.setIncludeFontPadding(false)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                textView.setPadding(
                    rightHorizontalMargin,
                    verticalPadding,
                    rightHorizontalMargin,
                    verticalPadding
                )
                textView.setBackgroundResource(R.drawable.light_blue_retangle_corner)
                val flp1 = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
                )
                flp1.setMargins(0, rightHorizontalMargin, rightHorizontalMargin, 0)
                textView.layoutParams = flp1
                textView.setTextColor(Color.parseColor("#ff2185f5"))
                guaranteeLabelContainer.addView(textView)
            }
        }
        // This stops RecyclerView from handing the holder to another position, so the chips and
        // hidden states set above stay with this item.
        helper.setIsRecyclable(false)
    }
}
