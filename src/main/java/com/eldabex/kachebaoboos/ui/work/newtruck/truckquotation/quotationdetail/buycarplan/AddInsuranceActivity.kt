/*
 * Collects one name and price entry and returns it to the fragment that opened the screen. start
 * passes a type: 0 means insurance and any other value means cost. The type picks the title, the
 * history list shown in the header and the history store updated on confirm. The two CostView
 * listeners fill a single NamePriceBean, and picking a history keyword puts it into the name
 * field. Confirm checks both fields, hands the bean back under KEY with RESULT_CODE and records
 * the name in history.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.quotationdetail.buycarplan

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.NamePriceBean
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.CostHistoryUtil
import com.eldabex.kachebaoboos.util.InsuranceHistoryUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.CostView
import com.eldabex.kachebaoboos.view.InsuranceHistoryHeader
import com.eldabex.kachebaoboos.view.NextView
import com.eldabex.kachebaoboos.view.TitleBar

class AddInsuranceActivity : BaseActivity() {

    companion object {

        /**
         * Result code the caller checks together with REQUEST_CODE in onActivityResult.
         */
        const val RESULT_CODE = 456

        const val REQUEST_CODE = 123

        private const val TYPE = "type"

        const val KEY = "KEY"

        /**
         * Launched through the fragment, so the result reaches that fragment's onActivityResult
         * with REQUEST_CODE.
         */
        fun start(f: Fragment, type: Int) {
            val intent = Intent(f.context, AddInsuranceActivity::class.java)
            intent.putExtra(TYPE, type)
            f.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    var type: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_insurance)
        type = intent.getIntExtra(TYPE, 0)
        if (type == 0) {
            findViewById<TitleBar>(R.id.titleBar).setTitle("添加保险")
            findViewById<InsuranceHistoryHeader>(R.id.header).setData("历史添加保险", InsuranceHistoryUtil.get())
        } else {
            findViewById<TitleBar>(R.id.titleBar).setTitle("添加费用")
            findViewById<InsuranceHistoryHeader>(R.id.header).setData("历史添加费用", CostHistoryUtil.get())
        }
        findViewById<InsuranceHistoryHeader>(R.id.header)
            .setOnKeywordListener { keyword: String? ->
                findViewById<CostView>(R.id.nameView).setValue(keyword)
            }

        // Shared by both edit listeners and the confirm click; it is built once per onCreate.
        val bean = NamePriceBean()
        findViewById<CostView>(R.id.nameView)
            .setEditChangeListener { text: String? ->
                bean.name = text
            }

        findViewById<CostView>(R.id.moneyView)
            .setEditChangeListener { text: String? ->
                bean.price = text!!
            }

        val confirmTv = findViewById<NextView>(R.id.confirmTv)
        ClickUtil.click(confirmTv) {
            if (bean.name.isNullOrBlank()) {
                ToastUtil.show("名称不能为空")
                return@click
            }
            if (bean.price.isNullOrBlank()) {
                ToastUtil.show("费用不能为空")
                return@click
            }
            // putExtra with a bean compiles only if NamePriceBean is Serializable or Parcelable.
            val intent = Intent()
            intent.putExtra(KEY, bean)
            setResult(RESULT_CODE, intent)
            finish()
            // finish only schedules the close, so the history update below still runs; it stores
            // the name as currently shown in nameView.
            if (type == 0) {
                InsuranceHistoryUtil.add(findViewById<CostView>(R.id.nameView).getValue())
            } else {
                CostHistoryUtil.add(findViewById<CostView>(R.id.nameView).getValue())
            }
        }
    }
}
