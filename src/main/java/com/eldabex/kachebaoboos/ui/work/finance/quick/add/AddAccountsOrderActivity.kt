/*
 * Hosts a web page in a WebView where the user picks bills for a given truck, trailer and driver,
 * and hands that selection back to the calling activity. start() packs the current bills and ids
 * into intent extras, and initView() reads them back into fields before building the page's query
 * string. The page reads the preselected bills through the "jsInterface" bridge (getOrders) and
 * reports its choice through addOrders. addOrders replaces orderBeans, sets result code 520 and
 * closes the screen. onStart reloads the page each time the activity becomes visible.
 */
package com.eldabex.kachebaoboos.ui.work.finance.quick.add

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.QuickBillBean
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.Prefrence
import com.eldabex.kachebaoboos.util.ToastUtil
import kotlinx.android.synthetic.main.activity_add_order_accounts.*

class AddAccountsOrderActivity : BaseActivity() {

    val utoken = Prefrence.utoken

    val userId = Prefrence.usrId

    // These defaults hold only until initView overwrites them from the extras; 0 is also the
    // fallback getIntExtra returns when an extra is absent.
    var truckId = 0
    var trailerId = 0
    var driverId = 0
    var driverName = "-"
    var plateNumber = "-"

    // Starts as the caller's bills, is served to the page as JSON by getOrders, and is replaced by
    // the page's selection in addOrders.
    private var orderBeans: ArrayList<QuickBillBean> = ArrayList()

    private fun initView() {
        titleBar.setLeftTvClick {
            finish()
        }
        orderBeans = intent.getParcelableArrayListExtra(ORDER_BEANS)
        truckId = intent.getIntExtra(TRUCK_ID, 0)
        trailerId = intent.getIntExtra(TRAILER_ID, 0)
        driverId = intent.getIntExtra(DRIVER_ID, 0)
        driverName = intent.getStringExtra(DRIVER_NAME)
        plateNumber = intent.getStringExtra(PLATE_NUMBER)
        val settings = webView!!.settings
        // Only the driver name and plate are passed through Uri.encode, since they may hold spaces
        // or non-ASCII text; for example "Li Wei" becomes "Li%20Wei". The ids and token are
        // appended as they are.
        val url = "https://app.freight.example/page/quick/accounts_record_order_list.html?userId=" + userId + "&uToken=" + utoken + "&truckId=" + truckId + "&trailerId=" + trailerId +
                "&ownerId=" + driverId + "&driverName=" + Uri.encode(driverName) + "&plateNumber=" + Uri.encode(plateNumber)
        webView.loadUrl(url)
        //启用支持 JavaScript  默认为false
        settings.javaScriptEnabled = true
        // The page reaches the JsToJava methods under the name jsInterface; only methods marked
        // @JavascriptInterface are callable from it.
        webView!!.addJavascriptInterface(JsToJava(), "jsInterface") // 与js交互
        webView.webViewClient = object : WebViewClient() {
            /**
             * 当页面加载完成时回调
             */
            override fun onPageFinished(view: WebView?, url: String?) {
                titleBar.setTitle("选择账单")
                titleBar.setBackgroundColor(GlobalUtil.getColor(R.color.mainColor))
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                handler!!.cancel()// 证书有误时不加载页面
            }
        }
        // The check is strictly greater, so this applies from API 22 up, letting the page load
        // some HTTP subresources in compatibility mode.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            val mWebSettings = webView.settings
            mWebSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        val mWebSettings = webView.settings
        mWebSettings.blockNetworkImage = false
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, progress: Int) {
                super.onProgressChanged(view, progress)
                // Progress runs 0 to 100; the bar is hidden only at exactly 100 and shown with the
                // current value otherwise.
                if (progress == 100) {
                    webView.mProgressBar.visibility = View.GONE//加载完毕进度条消失
                } else {
                    webView.mProgressBar.visibility = View.VISIBLE//开始加载时进度条可见
                    webView.mProgressBar.progress = progress
                }
            }

            /**
             * 当WebView加载之后，返回 HTML 页面的标题 Title
             */
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // 只记录不带参数的地址，参数中含有 uToken
                Log.e("ReceptActivity--url", view!!.url?.substringBefore("?"))
                Log.e("Recepge-url", view.originalUrl?.substringBefore("?"))
                // The no-data view is shown for an error page and hidden again once a page loads.
                if (title!!.contains("Error") || title.contains("网页无法打开")) {
                    view_no_data.visibility = View.VISIBLE
                } else {
                    view_no_data.visibility = View.GONE
                }
            }
        }
    }

    // Back steps through the page's own history first; the activity closes only when there is no
    // history left, and then no result is set.
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_order_accounts)
        // The no-data view starts hidden, so it appears only after onReceivedTitle sees an error
        // title.
        view_no_data.visibility = View.GONE
        initView()
    }

    override fun onStart() {
        super.onStart()
        // This also runs on the first start, right after the loadUrl in initView, and again
        // whenever the user returns to this screen.
        webView.reload()
    }

    // Being inner, the bridge can replace the activity's orderBeans and call setResult and finish
    // on it.
    inner class JsToJava {
        /**
         * 为js提供获取账单数据的方法
         */
        @JavascriptInterface
        fun getOrders(): String {
            // An empty orderBeans serializes to "[]", which the page receives as an empty list.
            return Gson().toJson(orderBeans)
        }

        /**
         * @pa data 选择的订单
         */
        @JavascriptInterface
        fun addOrders(data: String) {
            // Both an empty string and the exact text "[]" count as no selection and only show a
            // toast, so the screen stays open.
            if (data.isNotEmpty() && "[]" != data) {
                val type = object : TypeToken<ArrayList<QuickBillBean>>() {}.type
                val beans: ArrayList<QuickBillBean> = Gson().fromJson(data, type)
                // orderBeans is replaced only after the list passes the limit check.
                if (beans.size > 30) {
                    ToastUtil.show("最多可选择30条账单")
                    return
                }
                orderBeans = beans
                val intent = Intent()
                intent.putExtra(ORDER_BEANS, orderBeans)
                // The request code 520 is reused as the result code; this activity never sends
                // RESULT_OK.
                setResult(ORDER_BEANS_INDEX, intent)
                finish()
            } else {
                ToastUtil.show("请选择账单")
            }
        }
    }

    companion object {

        /**
         * Keys shared by start() and initView(); both must use the same names for the extras to
         * arrive.
         */
        const val ORDER_BEANS = "orderBeans"
        const val ORDER_BEANS_INDEX = 520
        const val TRUCK_ID = "truckId"
        const val TRAILER_ID = "trailerId"
        const val DRIVER_ID = "driverId"
        const val DRIVER_NAME = "driverName"
        const val PLATE_NUMBER = "plateNumber"

        /**
         * The caller must be an Activity, because the selection comes back through its
         * onActivityResult under request code 520.
         */
        fun start(
                context: Activity, orderBeans: ArrayList<QuickBillBean>,
                truckId: Int, trailerId: Int, driverId: Int,
                driverName: String, plateNumber: String
        ) {
            val intent = Intent(context, AddAccountsOrderActivity::class.java)
            intent.putExtra(ORDER_BEANS, orderBeans)
            intent.putExtra(TRUCK_ID, truckId)
            intent.putExtra(TRAILER_ID, trailerId)
            intent.putExtra(DRIVER_ID, driverId)
            intent.putExtra(DRIVER_NAME, driverName)
            intent.putExtra(PLATE_NUMBER, plateNumber)
            (context).startActivityForResult(intent, ORDER_BEANS_INDEX)
        }
    }
}
