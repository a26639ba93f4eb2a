/*
 * Shows the insurance web page in a WebView, with the user id and token taken from Prefrence
 * passed in its URL, and exposes a JavaScript bridge to it. onCreate enables JavaScript, registers
 * the bridge as "jsInterface", loads the page, sets the title bar from the page title, cancels
 * loads on certificate errors and drives a progress bar. Lifecycle callbacks forward pause and
 * resume, reload on every start and tear the view down on destroy. Through the bridge the page
 * reads the user's id and token and opens the truck detail or add-record screens.
 */
package com.eldabex.kachebaoboos.ui.work.truck.insurance

import android.net.http.SslError
import android.os.Build
import android.os.Bundle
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
import com.eldabex.kachebaoboos.bean.JsCertificateBean
import com.eldabex.kachebaoboos.bean.JsSetBean
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.TruckManageDetailActivity
import com.eldabex.kachebaoboos.util.Prefrence

import kotlinx.android.synthetic.main.activity_order_ranking.*

class InsuranceActivity : BaseActivity() {
    var url:String = ""
    val TAG = "WebView"
    // Read once when the activity is constructed and reused by the URL and the bridge.
    val utoken = Prefrence.getUtoken()
    val userId = Prefrence.getUsrId()
    override fun isWhiteStateView(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_ranking)

        titleBar.setTitle("保险办理")
        webView?.settings?.javaScriptEnabled = true
        //JS调用安卓

        webView?.addJavascriptInterface(JsToJava(),"jsInterface")
        url = "https://app.backend.example/page/insurance/insurance.html?userId=$userId&uToken=$utoken&url=https://app.backend.example"
        webView.loadUrl(url)
        webView.setWebViewClient(object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                //如果title获取不到，就用‘保险详情’
                if (webView.title.isNullOrEmpty() || webView.title.startsWith("http"))titleBar.setTitle("保险详情")
                else titleBar.setTitle(webView.title)
            }


            //证书错误时取消加载

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // Cancelling means a page with a certificate error is not shown.
                handler?.cancel()
            }
        })
        webView.webChromeClient = object :WebChromeClient(){

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The bar is hidden at 100 and otherwise shown with the current value.
                if(newProgress == 100) {//网页加载完毕，关闭ProgressBar
                    webView.mProgressBar.visibility = View.GONE
               }else {//网页正在加载,打开ProgressBar
                    webView.mProgressBar.visibility = View.VISIBLE
                    webView.mProgressBar.progress =  newProgress
                }
            }
        }

        // Only from API 22 on; compatibility mode lets some plain-HTTP content load inside HTTPS
        // pages.
        if (Build.VERSION.SDK_INT > 21) { //如果API级别大于21
            webView?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        webView?.settings?.blockNetworkImage = false
    }


    override fun onDestroy() {
        // Blank page, cleared history and removal from the parent come before destroy(), and all
        // of it before super.onDestroy().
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
        // Runs on every start, including the first just after onCreate's load, and when returning
        // from screens opened by goPage.
        webView.reload()
    }


    //java提供给js调用的方法

    inner class JsToJava {
        /**
         * Called from page JavaScript on a WebView thread; returns JSON holding the user id, token
         * and base address.
         */
        @JavascriptInterface
        fun getUsrInfo(): String {
            val bean = JsSetBean()
            bean.usrId = userId
            bean.token = utoken
            bean.url = "https://app.backend.example"
            return Gson().toJson(bean)
        }

        @JavascriptInterface
        fun goPage(data:String){
            if(data.isNotEmpty()){
                val bean = Gson().fromJson(data,JsCertificateBean::class.java);
                if(bean.type == "detail"){
                    val id = bean.id
                    TruckManageDetailActivity.start(this@InsuranceActivity,id)
                }
                if(bean.type == "add"){
                    val id = bean.id
                    AddInsuranceRecordActivity.start(this@InsuranceActivity,id,true)
                }
            }
        }
    }
}
