package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.itemview.ItemAddGoodsView
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import kotlinx.android.synthetic.main.activity_choose_goods.*

/**
 * 添加货物: one more goods line (name, price, configuration, remark) for the main truck's or the
 * trailer's quotation; the line goes back to CarOfferPlanActivity as the result.
 */
class ChooseGoodsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_goods)
        titleBar.setTitle(if (intent.getBooleanExtra(IS_MAIN_CAR, false)) "主车货物" else "挂车货物")
        // Index 2 makes the line an "other goods" one, with its own name.
        val goodsView = ItemAddGoodsView(this, intent.getIntExtra(VEHICLE_CATEGORY, 0), 2)
        goodsContainer.addView(goodsView)
        ClickUtil.throttleClick(commitView) {
            val goods = goodsView.getNamePriceBean()
            if (goods.commodityName.isNullOrBlank()) {
                ToastUtil.show("请输入商品名称")
                return@throttleClick
            }
            setResult(Activity.RESULT_OK, Intent().putExtra(GOODS, goods))
            finish()
        }
    }

    companion object {
        const val REQUEST_CODE = 300
        const val GOODS = "goods"
        private const val IS_MAIN_CAR = "isMainCar"
        private const val VEHICLE_CATEGORY = "vehicleCategory"

        fun startForResult(activity: Activity, isMainCar: Boolean, vehicleCategory: Int) {
            val intent = Intent(activity, ChooseGoodsActivity::class.java)
            intent.putExtra(IS_MAIN_CAR, isMainCar)
            intent.putExtra(VEHICLE_CATEGORY, vehicleCategory)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
