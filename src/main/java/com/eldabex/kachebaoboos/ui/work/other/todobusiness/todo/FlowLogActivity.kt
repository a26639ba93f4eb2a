/*
 * Shows a business record's flow page in a WebView. The start helper passes businessId and
 * businessType as extras, and initView reads them into the page URL along with the stored user id
 * and token. The page calls back through the "jsInterface" bridge: startactivity closes the
 * screen, and goPage turns JSON into a JsPayBean and opens AddAccountsActivity. After each page
 * loads, the title bar switches between two setups depending on the URL. The lifecycle methods
 * pass pause and resume to the WebView, reload it on every start and tear it down in onDestroy.
 */
package com.eldabex.kachebaoboos.ui.work.other.todobusiness.todo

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
import com.xujiaji.happybubble.BubbleDialog
import kotlinx.android.synthetic.main.activity_receipt.*

import java.util.ArrayList

class FlowLogActivity : BaseActivity() {
    /**
     * Read from the launching intent in initView. It is 0 when the extra is absent and goes into
     * the page URL as is.
     */
    var businessId: Int = 0
    var businessType: Int = 0

    /**
     * Title bar setup for every page except the list page. Both the more and right buttons are
     * hidden, so their click handlers do nothing visible until something shows them again.
     */
    private fun initDetailMore() {
        titleBar.moreClick {
            codDialog!!.show()
        }
        titleBar.rightClick {
        }
        titleBar.setMoreVisible(false)
        titleBar.setRightVisible(false)
    }

    /**
     * Setup for pages whose URL contains "pays_record". It clears the right icon first so the
     * right button shows only text, and tapping it opens AddAccountsActivity with 0.
     */
    private fun initListMore() {
        titleBar.setMoreVisible(false)
        titleBar.setRightVisible(true)
        titleBar.clearRightIcon(0)
        titleBar.setRightText("流程全景")
        titleBar.rightClick {
            AddAccountsActivity.start(this@FlowLogActivity, 0)
        }
        titleBar.moreClick {
        }
    }

    @SuppressLint("JavascriptInterface", "WrongConstant")
    private fun initView() {
        titleBar.setLeftTvClick {
            finish()
        }
        // Must run before the URL is built below, because both values go into its query string.
        businessId = intent.getIntExtra(BUSINESS_ID, 0)
        businessType = intent.getIntExtra(BUSINESS_TYPE, 0)
        val webSettings: WebSettings = webView.settings
        // userId and utoken are property initializers read from Prefrence when the activity object
        // is built, so they already hold values when onCreate calls initView.
        var webUrl: String =
            "https://app.flowpage.example/page/flow/index.html?userId=" + userId + "&uToken=" + utoken + "&businessId=" + businessId + "&businessType=" + businessType
        webView.loadUrl(webUrl)
        webSettings.javaScriptEnabled = true
        webView.addJavascriptInterface(JsToJava(), "jsInterface")
        webView.webViewClient = object : WebViewClient() {

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                //证书错误时停止加载
                handler?.cancel()
            }

            override fun onPageFinished(view: WebView?, url: String?) {

                // A null url becomes the string "null" through toString(), which takes the else
                // branch.
                if (url.toString().contains("pays_record")) {
                    titleBar.setTitle("流程全景")
                    titleBar.setBackgroundColor(GlobalUtil.getColor(R.color.mainColor))

                    initListMore()
                } else {

                    titleBar.setTitle(webView.title)
                    titleBar.setBackgroundColor(GlobalUtil.getColor(R.color.mainColor))

                    initDetailMore()
                }

            }
        }
        // Lets HTTP subresources load inside an HTTPS page on API levels above 21.
        if (Build.VERSION.SDK_INT > 21) {
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        webView.settings.blockNetworkImage = false

        //加载H5进度条
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)

                // 100 means fully loaded and hides the bar. Any lower value shows the bar at that
                // value, so 40 draws it at 40.
                if (newProgress == 100) {
                    //加载完毕进度条消失
                    webView.mProgressBar.visibility = View.GONE
                } else {
                    //更新进度
                    webView.mProgressBar.visibility = View.VISIBLE
                    webView.mProgressBar.progress = newProgress
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // Logs the URLs with everything from "?" on removed, so the user id and token in
                // the query are not written. view and title are asserted non-null here.
                Log.e("ReceptActivity--url", view!!.url?.substringBefore("?"))
                Log.e("Recepge-url", view.originalUrl?.substringBefore("?"))
                // Treats the title as a load result: a title with "Error" or the page-not-found
                // text shows view_no_data, and any other title hides it.
                if (title!!.contains("Error") || title.contains("网页无法打开")) {
                    view_no_data.visibility = View.VISIBLE
                } else {
                    view_no_data.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Back first moves through the WebView's history and only closes the activity when there is
     * nothing left to go back to.
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    inner class JsToJava {
        @JavascriptInterface //一定不能少，表示允许JS调用Android代码
        fun startactivity(data: String) {
            //JS调用Android的方法
            Log.e(TAG, "流程全景信息" + data)
            finish()
        }

        @SuppressLint("WrongConstant")
        @JavascriptInterface //一定不能少，表示允许JS调用Android代码
        fun goPage(data: String) {
            // An empty string is ignored. Any other input must be JSON that Gson can map to
            // JsPayBean, or fromJson throws.
            if(data.length > 0) {
                val bean: JsPayBean = Gson().fromJson(data, JsPayBean::class.java)
                val carInfo: QuickTruckBean = bean.carInfo
                val orderList: ArrayList<QuickBillBean> = bean.orderList
                // Bridge methods are called on a WebView background thread, not the main thread.
                AddAccountsActivity.start(this@FlowLogActivity, carInfo, orderList)
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before view_no_data and webView are used through the synthetic
        // accessors.
        setContentView(R.layout.activity_receipt)
        view_no_data.visibility = View.GONE
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(JsToJava(), "jsInterface")
        initView()
    }

    override fun onDestroy() {
        // Loads an empty page and clears history, then detaches the WebView from its parent before
        // destroying it. All of this happens before super.onDestroy.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        // 清除历史记录
        webView.clearHistory()
        (webView.parent as ViewGroup).removeView(webView)
        webView.destroy()
        super.onDestroy()
    }

    override fun isWhiteStateView(): Boolean {
        return true
    }

    /**
     * 更多事件
     */
    private var codDialog: BubbleDialog? = null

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
        //刷新webview
        webView.reload()
    }

    val utoken = Prefrence.getUtoken()
    val userId = Prefrence.getUsrId()
    val TAG = "WebView"

    companion object {
        private const val BUSINESS_ID = "businessId"//单据id
        private const val BUSINESS_TYPE = "businessType"//单据类型

        /**
         * 单据流程图
         */

        fun start(
            context: Context, businessId: Int, businessType: Int
        ) {
            val intent =
                Intent(context, FlowLogActivity::class.java)
            // CLEAR_TOP closes any activities above an existing FlowLogActivity in the task.
            // NEW_TASK allows the context to be something other than an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(BUSINESS_ID, businessId)
            intent.putExtra(BUSINESS_TYPE, businessType)
            context.startActivity(intent)
        }

    }
}
