/*
 * Shows a statistics web page in a WebView and lets that page call back into native screens.
 * onCreate reads the stored user id and token from Prefrence and puts them into the page URL's
 * query string. It also registers JsToJava under the name jsInterface, copies the page title into
 * the title bar when loading finishes, and lets the chrome client drive the progress bar and the
 * no-data view. Back presses step through WebView history first. Pause and resume are forwarded to
 * the WebView, and onDestroy blanks, detaches and destroys it.
 */
package com.eldabex.kachebaoboos.ui.work.finance.statistics

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.gson.Gson
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.JsCertificateBean
import com.eldabex.kachebaoboos.ui.work.truck.insurance.AddInsuranceRecordActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.TruckManageDetailActivity
import com.eldabex.kachebaoboos.util.Prefrence
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.CustomWebView
import com.eldabex.kachebaoboos.view.TitleBar
import kotlinx.android.synthetic.main.activity_order_ranking.*

class TruckStatisticsActivity : BaseActivity() {
    override fun isWhiteStateView(): Boolean = true
    // WebView 加载的 url
    var url: String = ""

    // 标记日志标签
    val TAG = "WebView"

    // Back goes to the previous page while the WebView has history, so the activity itself closes
    // only from the first page.
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_ranking)
        val utoken = Prefrence.utoken
        val usrId = Prefrence.usrId
        view_no_data.visibility = View.GONE
        // 设置js交互(增加java与web端交互)
        webView.settings.javaScriptEnabled = true
        // Page scripts reach JsToJava through a global object named jsInterface; only its
        // @JavascriptInterface methods are callable from there.
        webView.addJavascriptInterface(JsToJava(), "jsInterface")

        url = "https://app.truckservice.example/page/statistics/statistics_index.html?userId=$usrId&uToken=$utoken" +
                "&url=https://app.truckservice.example"
        webView.loadUrl(url)

        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                titleBar.setTitle(webView.title)//动态获取标题
            }
        }

        // Compatibility mode lets an HTTPS page still load some plain-HTTP resources; it is set
        // only on versions above Lollipop.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        webView.settings.blockNetworkImage = false
        // 页面标题含错误信息时显示加载错误提示界面
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // At 100 the bar is hidden; any lower value shows it at that value, so 40 draws
                // the bar at 40.
                if (newProgress == 100) {
                    webView.mProgressBar.visibility = View.GONE
                } else {
                    webView.mProgressBar.visibility = View.VISIBLE
                    webView.mProgressBar.progress = newProgress
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                Log.e("ReceptActivity", title!!)
                // A title with "Error" or the browser's cannot-open text shows the error view; any
                // other title hides it again.
                if (title?.contains("Error") as Boolean
                        || title?.contains("网页无法打开") as Boolean) {
                    view_no_data.visibility = View.VISIBLE
                } else {
                    view_no_data.visibility = View.GONE
                }
            }
        }
        titleBar.setLeftTvClick {
            finish()
        }
    }


    override fun onDestroy() {
        // An empty document replaces the page and history is cleared before the view leaves its
        // parent, so destroy runs on a detached, blank WebView.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        webView.clearHistory()
        (webView.parent as ViewGroup).removeView(webView)
        webView.destroy()
        super.onDestroy()
    }

    // The WebView is paused and resumed along with the activity, so the page does not keep working
    // while the screen is hidden.
    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    // Each method runs when page script calls it through jsInterface; such calls arrive on a
    // WebView thread rather than the main thread.
    inner class JsToJava {
        // 注意：函数名不可混淆
        @JavascriptInterface
        fun goPage(data: String) {
            // An empty string does nothing. JSON of type "detail" opens the truck detail screen
            // for its id, and "add" opens the insurance-record form for that id with false. Any
            // other type is ignored.
            if (data.isNotEmpty()) {
                val bean = Gson().fromJson(data, JsCertificateBean::class.java)
                if (bean.type == "detail") {
                    TruckManageDetailActivity.start(this@TruckStatisticsActivity, truckId = bean.id)
                }
                if (bean.type == "add") {
                    AddInsuranceRecordActivity.start(this@TruckStatisticsActivity, bean.id, false)
                }
            }
        }

        @JavascriptInterface
        fun startactivity(data: String) {
            // The page's text is logged and shown as a toast, then the activity closes.
            Log.e(TAG, "TruckStatics信息" + data)
            ToastUtil.show(data)
           finish()
        }
    }
}
