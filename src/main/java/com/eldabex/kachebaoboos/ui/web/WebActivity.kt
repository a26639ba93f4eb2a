/*
 * Hosts a web page whose URL and title come from intent extras. It sends the stored user token as
 * a request header and exposes a JsToJava bridge to page scripts under the name jsInterface. When
 * a page finishes loading, the title bar shows the page's own title or falls back to the passed
 * title, and some titles restyle the bar. The chrome client drives the progress bar and shows the
 * no-data view for error titles. On destroy, the history and session cookies are cleared before
 * the WebView itself is destroyed.
 */
package com.eldabex.kachebaoboos.ui.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.google.gson.Gson
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.JsSetBean
import com.eldabex.kachebaoboos.ui.work.truck.drivermanage.detail.DriverBaseInfoActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.protocol.detail.ProtocolDetailActivity
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.HttpUtil
import com.eldabex.kachebaoboos.util.Prefrence
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.CustomWebView
import com.eldabex.kachebaoboos.view.TitleBar
import kotlinx.android.synthetic.main.activity_web.*

import org.json.JSONObject

class WebActivity : BaseActivity() {

    companion object {
        /**
         * Extra keys shared between start and onCreate.
         */
        private const val URL = "url"
        private const val TITLE = "title"
        fun start(
            context: Context,
            title: String,
            url: String
        ) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(URL, url)
            intent.putExtra(TITLE, title)
            context.startActivity(intent)
        }
    }


    val TAG = "WebView"


    @SuppressLint("AddJavascriptInterface", "SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        val token = Prefrence.utoken
        val usrId = Prefrence.usrId
        val title = intent.getStringExtra(TITLE)
        var url = intent.getStringExtra(URL)
        view_no_data.visibility = View.GONE
        // JavaScript and the bridge are set up before any load, so the first page can already call
        // jsInterface.
        webView?.settings?.javaScriptEnabled = true
        webView?.addJavascriptInterface(JsToJava(), "jsInterface") //js调用安卓的对象名
        // With a null or blank URL nothing is loaded and no clients are attached; only the back
        // button is wired.
        if (url != null && !url.isBlank()) {
            val head = HashMap<String, String>()
            // The header goes with this initial loadUrl request only, not with navigations the
            // page makes later.
            head.put("uToken", Prefrence.utoken)
            webView.loadUrl(url, head)
            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // A non-empty title that does not start with http is used as the page name. A
                    // title that begins with http, or an empty one, falls back to the title extra.
                    if (webView.title != null && webView.title.length != 0 && !webView.title.startsWith(
                            "http"
                        )
                    ) {
                        titleBar.title = webView.title
                        // A page title that passes HttpUtil.isCorrectIp2 is replaced with a fixed
                        // label.
                        if (HttpUtil.isCorrectIp2(titleBar.title)) {
                            titleBar.title = "常见问题"
                        }
                    } else {
                        titleBar.title = title
                    }
                    // Matching uses the final title text, so a bar gets these styles only when its
                    // title equals one of the listed strings exactly.
                    when (titleBar.title) {
                        "入账流水" -> {
                            titleBar.background = GlobalUtil.getDrawable(R.drawable.flow_bg)
                            titleBar.setTitleTextColor(true)
                        }
                        "入账详情", "过户详情", "平账记录", "减免记录", "催收详情", "操作记录", "平账" -> {
                            //修改标题背景颜色
                            titleBar.setBackgroundColor(GlobalUtil.getColor(R.color.blue))
                            titleBar.setTitleTextColor(true)
                        }
                    }

                }

                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
                ) {
                    handler?.cancel()
                }
            }

            // Compatibility mode lets a secure page load some insecure subresources. It is applied
            // only on API levels above 21.
            if (Build.VERSION.SDK_INT > 21) {
                webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            webView.settings.blockNetworkImage = false
            webView.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    // At 100 the bar hides. Any lower value shows it and sets its progress, so 40
                    // shows the bar at 40.
                    if (newProgress == 100) {
                        webView.mProgressBar.visibility = View.GONE//加载完网页进度条消失
                    } else {
                        webView.mProgressBar.visibility = View.VISIBLE//开始加载网页时显示进度条
                        webView.mProgressBar.progress = newProgress//设置进度值
                    }
                }

                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    Log.e("ReceptActivity", title!!)
                    // Errors are detected by substrings of the received title; any other title
                    // hides the no-data view again.
                    if (title.contains("Error") || title.contains("网页无法打开")) {
                        view_no_data.visibility = View.VISIBLE
                    } else {
                        view_no_data.visibility = View.GONE
                    }
                }

            }
        }
        titleBar.setLeftTvClick {
            finish()
        }
    }

    inner class JsToJava {

        @JavascriptInterface
        fun getUsrInfo(): String {
            val jsInfo = JsSetBean()
            jsInfo.url = "https://app.truckfleet.example"
            return Gson().toJson(jsInfo)
        }

        @JavascriptInterface
        fun startactivity(data: String) {
            Log.e(TAG, "信息$data")
            // Expects a JSON object string, and JSONObject throws on anything else. optInt returns
            // 0 when code is missing, so {"message":"ok"} shows the toast ok and then also closes
            // the screen.
            val json = JSONObject(data)
            val code = json.optInt("code")
            val message = json.optString("message")
            if (!message.isNullOrEmpty()) {
                ToastUtil.show(message)
            }
            when (code) {
                0 -> {
                    finish()
                }
            }
        }

        /**
         * 合同跳转
         */
        @JavascriptInterface
        fun openPdf(url: String, name: String) {
            // Hands the contract url and name to ProtocolDetailActivity.start.
            ProtocolDetailActivity.start(this@WebActivity, url, 0, name, "")
        }

        /**
         * 车主详情跳转
         * @param ownerId 车主id
         */
        @JavascriptInterface
        fun startToOwner(ownerId:Int) {
            DriverBaseInfoActivity.start(this@WebActivity, ownerId)
        }
    }

    @JavascriptInterface
    fun startactivity(data: String) {
        Log.e("WebActivity", "json-startActivity-data$data")
    }

    override fun onDestroy() {
        super.onDestroy()
        // History is cleared and session cookies are removed while the WebView still exists;
        // destroy runs last to release it.
        webView.clearHistory()
        // createInstance runs before CookieManager is used, as older Android releases required.
        CookieSyncManager.createInstance(activity)
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeSessionCookie()
        webView.destroy()

    }

    override fun onBackPressed() {
        // Back first steps through the page history and leaves the screen only when there is no
        // page to go back to.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
