package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.customerconfirm.CustomerConfirmActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import kotlinx.android.synthetic.main.activity_create_order.*

/**
 * 生成订单: shows which vehicles of the quotation go into the order and how they are paid, then hands
 * on to the customer confirmation that submits the order. The quotation id goes back to OfferActivity,
 * which reloads the quotation.
 */
class CreateOrderActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_order)
        val quotationId = intent.getIntExtra(QUOTATION_ID, 0)
        orderTypeView.value = when (intent.getIntExtra(ORDER_TYPE, 0)) {
            1 -> "主车"
            2 -> "挂车"
            else -> "主车、挂车"
        }
        deliveryMethodView.value = if (intent.getIntExtra(DELIVERY_METHOD, 1) == 2) "合并支付" else "分开支付"
        ClickUtil.throttleClick(commitView) {
            CustomerConfirmActivity.start(this, quotationId, intent.getStringExtra(CUSTOMER_ID) ?: "")
            setResult(Activity.RESULT_OK, Intent().putExtra("id", quotationId))
            finish()
        }
    }

    companion object {
        private const val QUOTATION_ID = "quotationId"
        private const val ORDER_TYPE = "orderType"
        private const val DELIVERY_METHOD = "deliveryMethod"
        private const val CUSTOMER_ID = "customerId"

        /**
         * Opened on request code 100, which OfferActivity answers by reloading the quotation. The
         * vehicle details it is given (VIN, engine, model, price, power) are not shown here.
         */
        @Suppress("UNUSED_PARAMETER")
        fun startResult(
            activity: Activity, type: Boolean, id: Int, quotationId: Int, orderType: Int, Type: Int, deliveryMethod: Int,
            VIN: String, engineNumber: String, vehicleModel: String, invtPrice: Int, orderState: Int, modelStrtype: String,
            power: String, externalModel: String, externalType: String, customerId: String
        ) {
            val intent = Intent(activity, CreateOrderActivity::class.java)
            intent.putExtra(QUOTATION_ID, if (quotationId != 0) quotationId else id)
            intent.putExtra(ORDER_TYPE, orderType)
            intent.putExtra(DELIVERY_METHOD, deliveryMethod)
            intent.putExtra(CUSTOMER_ID, customerId)
            activity.startActivityForResult(intent, 100)
        }
    }
}
