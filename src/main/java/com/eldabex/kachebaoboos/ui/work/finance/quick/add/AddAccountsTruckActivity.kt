/*
 * Shows a web page in a WebView where the user picks one truck, and returns it to the caller as a
 * QuickTruckBean. It works like the bill-selection screen and reuses its layout. The query carries
 * only the user id and token, and no selection is passed in. The page reports its choice by
 * calling addtruck through the "jsInterface" bridge. addtruck parses the JSON object, puts it
 * under "truck", sets result code 521 and closes the screen.
 */
package com.eldabex.kachebaoboos.ui.work.finance.quick.add

import android.app.Activity
import android.content.Intent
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
import com.eldabex.kachebaoboos.bean.QuickTruckBean
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.Prefrence
import com.eldabex.kachebaoboos.util.ToastUtil
import kotlinx.android.synthetic.main.activity_add_order_accounts.*

class AddAccountsTruckActivity : BaseActivity(){

    val utoken = Prefrence.utoken

    val userId = Prefrence.usrId

    // Assigned only in addtruck, so reading it before the page has reported a truck throws
    // UninitializedPropertyAccessException.
    lateinit var quickTruckBean: QuickTruckBean

    private fun initView() {
        titleBar.setLeftTvClick {
           finish()
        }
        val settings = webView!!.settings
        val url = "https://app.freight.example/page/quick/accounts_record_truck_list.html?userId=" + userId + "&uToken=" + utoken
        webView.loadUrl(url)
        //启用支持 JavaScript  默认为false
        settings.javaScriptEnabled = true
        // The page reaches addtruck under the name jsInterface; it is the only method exposed.
        webView!!.addJavascriptInterface(JsToJava(), "jsInterface") // 与js交互
        webView.webViewClient = object : WebViewClient() {
            /**
             * 当页面加载完成时回调
             */
            override fun onPageFinished(view: WebView?, url: String?) {
                titleBar.setTitle("选择车辆")
                titleBar.setBackgroundColor(GlobalUtil.getColor(R.color.mainColor))
            }
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                handler!!.cancel()// 证书有误时不加载页面
            }
        }
        // The check is strictly greater than LOLLIPOP, so compatibility-mode mixed content applies
        // from API 22 up.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            val mWebSettings = webView.settings
            mWebSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        val mWebSettings = webView.settings
        mWebSettings.blockNetworkImage = false
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, progress: Int) {
                super.onProgressChanged(view, progress)
                // The bar is hidden only at exactly 100; any lower value shows it with that
                // progress.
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
                // A title that contains either string (case-sensitive) shows the no-data view; any
                // other title hides it again.
                if (title!!.contains("Error") || title.contains("网页无法打开")) {
                    view_no_data.visibility = View.VISIBLE
                } else {
                    view_no_data.visibility = View.GONE
                }
            }
        }
    }

    // Web history is used up before the activity closes, and closing this way sets no result.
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
        // Hidden at start so it appears only once a title matches an error page.
        view_no_data.visibility = View.GONE
        initView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including the first one right after loadUrl, so the list is fetched
        // again whenever the user returns.
        webView.reload()
    }

    inner class JsToJava {

        /**
         * @pa data 选择的车辆
         */
        @JavascriptInterface
        fun addtruck(data: String) {
            // Only an empty string is rejected here; any other text goes straight to Gson as a
            // single truck object, with no "[]" check as in addOrders.
            if (data.isNotEmpty()) {
                val type = object : TypeToken<QuickTruckBean>(){}.type
                quickTruckBean = Gson().fromJson(data, type)
                val intent = Intent()
                intent.putExtra(TRUCK, quickTruckBean)
                // The request code 521 is reused as the result code; this activity never sends
                // RESULT_OK.
                setResult(TRUCK_INDEX, intent)
                finish()
            } else {
                ToastUtil.show("请选择车辆")
            }
        }
    }

    companion object {

        const val TRUCK_INDEX = 521
        const val TRUCK = "truck"

        /**
         * No extras are sent, and the picked truck comes back to the caller's onActivityResult
         * under request code 521 and key "truck".
         */
        fun start(context: Activity) {
            val intent = Intent(context, AddAccountsTruckActivity::class.java)
            context.startActivityForResult(intent, TRUCK_INDEX)
        }
    }
}
