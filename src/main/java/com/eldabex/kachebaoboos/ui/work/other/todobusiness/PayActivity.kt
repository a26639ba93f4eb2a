/*
 * Shows a payment-handling web page inside a WebView and adapts the native title bar to whichever
 * page is loaded. onCreate registers a JavaScript bridge and then calls initView, which loads the
 * page with the user's id and token in its query string. Page-finished events switch the title bar
 * between a list mode and a detail mode, and title events toggle an error view. The page calls
 * back through JsToJava either to open AddAccountsActivity with parsed order data or to show a
 * message and close.
 */
package com.eldabex.kachebaoboos.ui.work.other.todobusiness

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.google.gson.Gson
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.JsPayBean
import com.eldabex.kachebaoboos.bean.QuickBillBean
import com.eldabex.kachebaoboos.bean.QuickTruckBean
import com.eldabex.kachebaoboos.ui.work.finance.quick.add.AddAccountsActivity
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.Prefrence
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.CustomWebView
import com.eldabex.kachebaoboos.view.TitleBar
import com.xujiaji.happybubble.BubbleDialog
import kotlinx.android.synthetic.main.activity_receipt.*

import java.util.ArrayList

/**
 * 缴费办理
 */
class PayActivity : BaseActivity() {
    private var codDialog: BubbleDialog? = null
    /**
     * Read once when the activity is constructed, so a token changed later in preferences is not
     * picked up until the activity is recreated.
     */
    val utoken = Prefrence.utoken
    private val userId = Prefrence.usrId
    val TAG = "WebView"
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, PayActivity::class.java)
            // NEW_TASK is OR-ed onto CLEAR_TOP so that start can be called with a non-Activity
            // context as well as from an activity.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    private fun initDetailMore() {
        titleBar.moreClick {
            codDialog!!.show()
        }
        titleBar.rightClick { }
        titleBar.setMoreVisible(false)
        titleBar.setRightVisible(false)
    }

    /**
     * List mode hides the more button and turns the right button into a text button that opens
     * AddAccountsActivity with 0.
     */
    private fun initListMore() {
        titleBar.setMoreVisible(false)
        titleBar.setRightVisible(true)
        titleBar.clearRightIcon(0)
        titleBar.setRightText("缴费办理")
        titleBar.rightClick {
            //缴费办理
                AddAccountsActivity.start(this, 0)
        }
        titleBar.moreClick { }
    }

    private fun initView() {
        titleBar.setLeftTvClick {
            finish()
        }
        webView.settings
        val url = "https://app.payments.example/page/collection/collection_record.html?userId=" + userId +
                "&uToken=" + utoken
        webView.loadUrl(url)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // Any finished URL containing pays_record selects list mode; every other page
                // takes the WebView's title and detail mode, so the bar is rebuilt on each
                // navigation.
                if (url.toString().contains("pays_record")) {
                    titleBar.setTitle("缴费办理记录")
                    titleBar.setBackgroundColor(GlobalUtil.getColor(R.color.mainColor))
                    initListMore()
                } else {
                    titleBar.setTitle(webView.title)
                    titleBar.setBackgroundColor(GlobalUtil.getColor(R.color.mainColor))
                    initDetailMore()
                }
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // Any SSL error cancels the load instead of proceeding.
                handler!!.cancel()
            }
        }
        // Applies only from API 22 up, because the check is strictly greater than 21.
        if (Build.VERSION.SDK_INT > 21) {
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        webView.settings.blockNetworkImage = false
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Only a report of exactly 100 hides the bar; each lower value shows it and sets
                // its progress to that value.
                if (newProgress == 100) {
                    webView.mProgressBar.visibility = View.GONE//加载完网页进度条消失
                } else {
                    webView.mProgressBar.visibility = View.VISIBLE//开始加载网页时显示进度条
                    webView.mProgressBar.progress = newProgress
                }
            }

            //获取标题
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // substringBefore('?') drops the query string, so the userId and uToken in the URL
                // stay out of the log.
                Log.e("ReceptActivity--url", view!!.url.toString().substringBefore('?'))
                Log.e("Recepge-url", view.originalUrl.toString().substringBefore('?'))
                // An error title shows this view, and a later title without one hides it again.
                if (title!!.contains("Error") || title.contains("网页无法打开")) {
                    view_no_data.visibility = View.VISIBLE
                } else {
                    view_no_data.visibility = View.GONE
                }
            }
        }

    }

    inner class JsToJava {//新建一个类JsToJava
        @JavascriptInterface
        fun goPage(data: String) {
            QuickBillBean()
            if (data.isNotEmpty()) {
                // An empty string skips the whole branch; otherwise the JSON must map onto
                // JsPayBean, whose carInfo and orderList are handed straight to
                // AddAccountsActivity.
                val jsBean = Gson().fromJson(data, JsPayBean::class.java)
                val quickTruckBean: QuickTruckBean = jsBean.carInfo
                val orderBeans: ArrayList<QuickBillBean> = jsBean.orderList
                AddAccountsActivity.start(this@PayActivity, quickTruckBean, orderBeans)
            }
        }

        @JavascriptInterface
        fun startactivity(data: String) {
            Log.e(TAG,"缴费办理信息"+data)
            // Shows whatever text the page passed and then closes this screen.
            ToastUtil.show(data)
            finish()
        }
    }

    override fun onBackPressed() {
        // Back steps through the WebView's own history first; the activity closes only when there
        // is no earlier page.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_receipt)
        view_no_data.visibility = View.GONE
        webView.settings.setJavaScriptEnabled(true);
        // Registered before initView loads the first URL, so page scripts can reach goPage and
        // startactivity as jsInterface from the start.
        webView.addJavascriptInterface(JsToJava(), "jsInterface")
        initView()
    }

    override fun onDestroy() {
        // Loads an empty page and clears history before the view is detached from its parent and
        // destroyed.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        webView.clearHistory()
        (webView.parent as ViewGroup).removeView(webView)
        webView.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Reloads every time the activity becomes visible again, for example after returning from
        // AddAccountsActivity, so the page shows current data.
        webView.reload()
    }

    // android-all exposes Context.getUserId(): Int, which the SDK's android.jar hides.
    @Suppress("VIRTUAL_MEMBER_HIDDEN")
    fun getUserId(): String {
        return userId
    }

    override fun isWhiteStateView(): Boolean {
        return true
    }
}
