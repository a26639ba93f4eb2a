/*
 * Builds the about screen. It shows the app version from AppUtil and connects four rows through
 * ClickUtil.click: one opens the app market through MarketUtil, and three open WebActivity with a
 * fixed title and address each.
 */
package com.eldabex.kachebaoboos.ui.mine

import android.os.Bundle
import android.widget.TextView
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.ui.web.WebActivity
import com.eldabex.kachebaoboos.util.AppUtil
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.MarketUtil
import com.eldabex.kachebaoboos.view.ItemView

class AboutUsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)

        val versionNameTv = findViewById<TextView>(R.id.versionNameTv)
        // The version string from AppUtil.getVersion(this) follows a fixed name prefix and the
        // letter v.
        versionNameTv.text = "小卡管车 v${AppUtil.getVersion(this)}"

        val markView = findViewById<ItemView>(R.id.markView)
        ClickUtil.click(markView) {
            MarketUtil.goToMarket(this)
        }

        val productManualView = findViewById<ItemView>(R.id.productManualView)
        ClickUtil.click(productManualView) {
            // The titles and addresses are literals in each call, so changing a page means editing
            // that row's WebActivity.start arguments.
            WebActivity.start(this, "产品说明", "https://app.example/page/news/introduce.html")
        }

        val termsOfServiceView = findViewById<ItemView>(R.id.termsOfServiceView)
        ClickUtil.click(termsOfServiceView) {
            WebActivity.start(this, "用户协议", "https://app.example/page/news/service.html")
        }

        val confidentialityAgreementView =
            findViewById<ItemView>(R.id.confidentialityAgreementView)
        ClickUtil.click(confidentialityAgreementView) {
            WebActivity.start(this,"隐私政策","https://app.example/page/news/agreement.html")
        }
    }
}
