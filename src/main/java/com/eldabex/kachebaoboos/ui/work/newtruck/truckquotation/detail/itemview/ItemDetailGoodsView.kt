/*
 * Setting namePriceBean fills the card that init inflates into this view. The bean's commodityType
 * picks the header text, the background colour and which of the two name labels is shown. Its
 * configure, price, name and remark strings are then copied into their TextViews. For types other
 * than "3", commoditySources also picks the price label and the icon on the purchase type text.
 * Each view is looked up by id on every assignment, so the setter can be run again on the same
 * card.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.itemview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.CommodityInformationsBean
import com.eldabex.kachebaoboos.util.GlobalUtil

/**
 * 车型信息、其他商品
 */
class ItemDetailGoodsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Inflating with this as the root attaches the layout's children directly to this
        // FrameLayout, which is why the setter can find them with findViewById.
        LayoutInflater.from(context).inflate(R.layout.view_quotation_detail_goods, this)
    }

    /**
     * The initial default bean is written straight to the backing field, so this setter only runs
     * on later assignments. Those assignments update the views before the bean is stored.
     */
    var namePriceBean: CommodityInformationsBean = CommodityInformationsBean()
        set(value) {
            //类型判断
            when (value.commodityType) {
                "1" -> {
                    //主配
                    findViewById<TextView>(R.id.truckNameView).text = "车辆名称"
                    // A commodityType outside "1", "2" and "3", including null, matches no branch,
                    // so the header, background and name labels keep whatever an earlier
                    // assignment set.
                    findViewById<LinearLayout>(R.id.parentView).setBackgroundColor(Color.parseColor("#FFFFFF"))
                    findViewById<TextView>(R.id.mainName).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.normalName).visibility = View.GONE
                }
                "2" -> {
                    //普通配
                    findViewById<TextView>(R.id.truckNameView).text = "车辆名称"
                    findViewById<LinearLayout>(R.id.parentView).setBackgroundColor(Color.parseColor("#FFFFFF"))
                    findViewById<TextView>(R.id.normalName).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.mainName).visibility = View.GONE
                }
                "3" -> {
                    //其他商品
                    findViewById<TextView>(R.id.truckNameView).text = "其他商品"
                    findViewById<LinearLayout>(R.id.parentView).setBackgroundColor(Color.parseColor("#F2F8FF"))
                    // Type "3" hides both name labels and later skips the purchase section
                    // entirely.
                    findViewById<TextView>(R.id.normalName).visibility = View.GONE
                    findViewById<TextView>(R.id.mainName).visibility = View.GONE
                }
            }
            //设置配置
            findViewById<TextView>(R.id.configureTv).text = value.commodityConfigure
            //设置价格
            findViewById<TextView>(R.id.priceTv).text = value.commodityPrice
            //设置名字
            findViewById<TextView>(R.id.goodsNameTv).text = value.commodityName
            //购买方式（其他商品不显示）
            if (value.commodityType != "3") {
                // A source outside "1" to "3" changes nothing here. Source "3" only clears the
                // text, leaving any icon and price label from an earlier assignment in place.
                when (value.commoditySources) {
                    "1" -> {
                        //公司
                        findViewById<TextView>(R.id.purchasePriceView).text = "价格:"
                        // setCompoundDrawables draws with the drawable's current bounds, so the
                        // bounds are set to its intrinsic size first.
                        val drawable = GlobalUtil.getDrawable(R.drawable.company_buy)!!
                        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        findViewById<TextView>(R.id.purchaseType).setCompoundDrawables(drawable, null, null, null)
                    }
                    "2" -> {
                        //自己
                        val drawable = GlobalUtil.getDrawable(R.drawable.self_buy)!!
                        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        findViewById<TextView>(R.id.purchaseType).setCompoundDrawables(drawable, null, null, null)
                        findViewById<TextView>(R.id.purchasePriceView).text = "价值:"
                    }
                    "3" -> {
                        findViewById<TextView>(R.id.purchaseType).text = ""
                    }
                }
            }
            //备注
            findViewById<TextView>(R.id.remarkTv).text = value.commodityRemarks
            // Stored only after every view is updated, so the getter returns the bean that is
            // currently shown.
            field = value
        }
}
