/*
 * Shows a ranking web page in a WebView and bridges it to native screens. onCreate styles the
 * title bar, enables JavaScript, registers JsToJava as jsInterface and loads the page with the
 * user id and token in its query. The clients then mirror the page title, drive the progress bar
 * and show the no-data view on error titles. The page reads credentials through getUsrInfo and
 * reports a pick through doRankingCallBack, which stores the id and time range in StaticUtil;
 * onDestroy tears the WebView down and clears those values.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.businessranking

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.gson.Gson
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.JsBean
import com.eldabex.kachebaoboos.bean.JsSetBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.ui.work.newtruck.customermanage.CustomerActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.order.view.CarOrderActivity
import com.eldabex.kachebaoboos.util.Prefrence
import kotlinx.android.synthetic.main.activity_order_ranking.*

class OrderRankingActivity : BaseActivity() {
    var url = ""

    val utoken = Prefrence.utoken
    val userId = Prefrence.usrId

    val TAG = "WebView"

    override fun isWhiteStateView(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_ranking)
        view_no_data.visibility = View.GONE

        titleBar.setLeftTvClick{
            finish()
        }
        titleBar.setTitleTextColor(true)
        titleBar.setBackgroundColor(Color.parseColor("#3585FF"))


        val settings = webView.getSettings()
        settings.setJavaScriptEnabled(true)
        /* 通过addJavascriptInterface()将Java对象映射到JS对象 */
        webView.addJavascriptInterface(JsToJava(), "jsInterface")


        // The same user id and token reach the page twice: here in the query string and again
        // through getUsrInfo.
        url =
            "https://app.truckfleet.example/page/ranking/sort.html?" +
                    "userId=" + userId +
                    "&uToken=" + utoken +
                    "&url=https://app.truckfleet.example"
        webView.loadUrl(url)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                titleBar.setTitle(webView.getTitle())
            }
        }
        webView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Progress 100 means the load is done, so the bar is hidden; any lower value shows
                // it at that percentage.
                if (newProgress == 100) {
                    webView.mProgressBar.setVisibility(View.GONE)
                } else {
                    webView.mProgressBar.setVisibility(View.VISIBLE)
                    webView.mProgressBar.setProgress(newProgress)
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                Log.e("ReceptActivity", title!!)
                // A title naming an error, in English or as the Chinese message for an unopenable
                // page, swaps in the no-data view; any other title hides it.
                if (title.contains("Error") || title.contains("网页无法打开")) {
                    view_no_data.visibility = View.VISIBLE
                } else {
                    view_no_data.visibility = View.GONE
                }
            }
        })
    }

    inner class JsToJava {

        /**
         * 向页面提供用户信息
         */
        @JavascriptInterface
        fun getUsrInfo(): String {
            // Packs the user id, token and base address into a JsSetBean and returns it as JSON
            // for the page script.
            val bean = JsSetBean()
            bean.usrId = userId
            bean.token = utoken
            bean.url = "https://app.truckfleet.example"
            return Gson().toJson(bean)
        }

        /**
         * 页面回调
         * @param data
         */
        @JavascriptInterface
        fun doRankingCallBack(data: String) {
            val jsBean = Gson().fromJson(data, JsBean::class.java)
            StaticUtil.USER_ID = jsBean.id
            // A missing or blank time is stored as an empty string, e.g. a startTime of "  "
            // leaves START_TIME as "".
            if (jsBean.startTime != null && !jsBean.startTime.isNullOrBlank()) {
                StaticUtil.START_TIME = jsBean.startTime!!
            } else StaticUtil.START_TIME = ""

            if (jsBean.endTime != null && !jsBean.endTime.isNullOrBlank()) {
                StaticUtil.END_TIME = jsBean.endTime!!
            } else StaticUtil.END_TIME = ""
            Log.e(TAG, "data$data")
            // appPage picks the target: "qoute" opens orders at index 0, "order" maps kind to an
            // index, and "customer" opens the customer list; any other value opens nothing.
            if (jsBean.appPage.equals("qoute")) {
                CarOrderActivity.start(this@OrderRankingActivity, 0)
            } else if (jsBean.appPage.equals("order")) {
                // kind 2 and 4 give 3, kind 3 gives 4, and a null or any other kind gives 0.
                val id = jsBean.kind?.toInt()
                CarOrderActivity.start(
                    this@OrderRankingActivity,
                    if (id == 2) 3 else if (id == 3) 4 else if (id == 4) 3 else 0
                )
            } else if (jsBean.appPage.equals("customer")) {
                this@OrderRankingActivity.start(CustomerActivity::class.java)
            }
        }
    }

    override fun onBackPressed() {
        // Back walks the page's own history before leaving the activity.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Blank the page and drop history, then detach and destroy the WebView so nothing is left
        // attached to the view tree.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        webView.clearHistory()
        val parent = webView.getParent() as ViewGroup
        parent.removeView(webView)
        webView.destroy()
        super.onDestroy()
        StaticUtil.USER_ID = 0
        StaticUtil.START_TIME = ""
        StaticUtil.END_TIME = ""
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }
}
