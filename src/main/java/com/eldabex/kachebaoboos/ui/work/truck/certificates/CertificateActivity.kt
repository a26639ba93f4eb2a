/*
 * Opens a certificate-handling web page in a WebView, passing the stored user id and token in the
 * page URL and again through a JavaScript bridge named "jsInterface". The page calls JsToJava to
 * fetch those values as JSON, or to open a native truck-detail or add-insurance screen. The
 * lifecycle overrides pass pause and resume on to the WebView, reload the page on every start, and
 * detach and destroy the WebView on destroy.
 */
package com.eldabex.kachebaoboos.ui.work.truck.certificates

import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.google.gson.Gson
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.JsCertificateBean
import com.eldabex.kachebaoboos.bean.JsSetBean
import com.eldabex.kachebaoboos.ui.work.truck.insurance.AddInsuranceRecordActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.TruckManageDetailActivity
import com.eldabex.kachebaoboos.util.Prefrence
import kotlinx.android.synthetic.main.activity_order_ranking.*

class CertificateActivity : BaseActivity() {
    // Both values are vals read once when the activity is built, so later changes in Prefrence are
    // not seen until the activity is created again.
    val utoken: String = Prefrence.getUtoken()
    val userId: String = Prefrence.getUsrId()
    var url = ""
    override fun onCreate(
            savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_ranking)
        titleBar.setTitle("证件办理")
        // The bridge registered next can only be reached by the page while JavaScript is enabled.
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(
                JsToJava(), "jsInterface"
        )
        // The query string is plain concatenation, so userId and utoken go into the URL without
        // URL-encoding.
        url = "https://app.service.example/page/certificates/certificates.html?userId=" + userId + "&uToken=" + utoken + "&url=https://app.service.example"
        webView.loadUrl(url)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(
                    view: WebView?,
                    url: String?
            ) {
                // Once a load finishes, the page's own title replaces the fixed title set in
                // onCreate.
                titleBar.setTitle(webView.title)
            }

            override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
            ) {
                // Cancelling makes the WebView stop the load on any certificate error instead of
                // going on.
                handler?.cancel()
            }
        }
        // The check is strictly greater than 21, so API 21 itself keeps the WebView's default
        // mixed-content mode.
        if (Build.VERSION.SDK_INT > 21) {
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        webView.settings.blockNetworkImage = false
    }

    /**
     * js交互对象：提供用户信息与页面跳转
     */
    inner class JsToJava {

        /**
         * The WebView calls bridge methods on its own background thread, not the UI thread.
         */
        @JavascriptInterface
        fun getUsrInfo(): String {
            var jsSetBean = JsSetBean()
            jsSetBean.setUsrId(userId)
            jsSetBean.setToken(utoken)
            jsSetBean.setUrl("https://app.service.example")
            return Gson().toJson(jsSetBean)
        }

        @JavascriptInterface
        fun goPage(bean: String) {
            // An empty string is ignored. Input that is not valid JSON makes Gson throw.
            if (bean.length > 0) {
                val gson = Gson()
                val jsCertificateBean: JsCertificateBean =
                        gson.fromJson(bean, JsCertificateBean::class.java)
                // The two checks are independent: "detail" opens the truck detail screen, "add"
                // opens the add-insurance screen with false, and any other type does nothing.
                if (jsCertificateBean.type == "detail") {
                    val id = jsCertificateBean.id
                    TruckManageDetailActivity.start(this@CertificateActivity, id)
                }
                if (jsCertificateBean.type == "add") {
                    val id = jsCertificateBean.id
                    AddInsuranceRecordActivity.start(this@CertificateActivity, id, false)
                }
            }
        }
    }

    override fun onDestroy() {
        // The WebView is cleared and removed from its parent before destroy(). The cast throws if
        // it has no parent.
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
        // This also runs on the first start, right after the loadUrl in onCreate.
        webView.reload()
    }

    override fun isWhiteStateView(): Boolean {
        return true
    }
}
