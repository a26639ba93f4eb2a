/*
 * Shows a web page of agency items in a WebView and lets that page's script open native screens
 * through a bridge object registered as "jsInterface". The stored user id and token are sent to
 * the page as query parameters. onCreate inflates the layout and calls initView, which sets up the
 * title bar, WebView settings, page-load callbacks and progress callbacks. onStart reloads the
 * page each time the activity becomes visible, so data changed on another screen shows up on
 * return. Some bridge methods open a screen straight away with an id parsed from the string they
 * receive. Others first fetch data over HTTP and open the screen only when the response reports
 * success.
 */
package com.eldabex.kachebaoboos.ui.work.other.agency

import android.annotation.SuppressLint
import android.content.Context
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
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.AgentNameBase
import com.eldabex.kachebaoboos.bean.TruckManageChildBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.add.ChooseOrderFeeActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail.EOrderDetailActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail.EorderDetailDetailActivity
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.Prefrence
import com.eldabex.kachebaoboos.view.CustomWebView
import com.eldabex.kachebaoboos.view.TitleBar
import com.xujiaji.happybubble.BubbleDialog
import kotlinx.android.synthetic.main.activity_agency_list_web.*

class AgencyActivity : BaseActivity() {

    // Both values are read once, when the activity instance is constructed. A later change in
    // preferences reaches the URL only in a new instance.
    val userId = Prefrence.usrId
    val utoken = Prefrence.utoken

    private var codDialog: BubbleDialog? = null

    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    private fun initView() {
        titleBar.setLeftTvClick {
            finish()
        }
        val webSettings: WebSettings = webView.settings
        //加载需要显示的网页
        var url =
            "https://app.example/page/agency/list.html" + "?userId=" + userId + "&uToken=" + utoken
        webView.loadUrl(url)
        webSettings.javaScriptEnabled = true
        // The page calls these as jsInterface.orderUrl(...) and so on, and only methods marked
        // @JavascriptInterface are reachable.
        webView.addJavascriptInterface(JsToJava(), "jsInterface")
        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // Any certificate error cancels the load instead of proceeding. The !! throws if
                // the handler is null.
                handler!!.cancel()
            }



            // This runs after every finished load, including back navigation, so the title and
            // colour are reapplied each time.
            override fun onPageFinished(view: WebView?, url: String?) {  //页面加载完毕
                titleBar.title = "代办管理"
                titleBar.setBackgroundColor(GlobalUtil.getColor(R.color.mainColor))
            }
        }
        // mixedContentMode exists from API 21, but the strict comparison applies it only from API
        // 22 upward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        webView.settings.blockNetworkImage = false
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)

                // At 100 the bar is hidden; any lower value shows it and sets its progress.
                if (newProgress == 100) {
                    webView.mProgressBar.visibility = View.GONE
                } else {
                    webView.mProgressBar.visibility = View.VISIBLE
                    webView.mProgressBar.progress = newProgress

                }
            }
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // substringBefore('?') drops everything from the first '?'. For example,
                // ".../list.html?userId=5&uToken=x" is logged as ".../list.html", so the id and
                // token stay out of the log.
                Log.e("ReceptActivity--url", view!!.url?.substringBefore('?') ?: "")
                Log.e("Recepge-url", view.originalUrl?.substringBefore('?') ?: "")
                // A load failure is detected only from the page title; the no-data view is shown
                // and is hidden again when a later title shows no failure.
                if (title!!.contains("Error") || title!!.contains("网页无法打开")) {
                    //Falut.  网页无法打开 Eroor!
                    view_no_data.visibility = View.VISIBLE
                } else {
                    view_no_data.visibility = View.GONE
                }
            }
        }


    }


    // Back steps through the WebView's own history first and leaves the activity only when there
    // is no earlier page.
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else super.onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agency_list_web)
        // The no-data view starts hidden and appears only once a received title signals a failure.
        view_no_data.visibility = View.GONE
        initView()
    }

    override fun onStart() {
        super.onStart()
        // This also runs on first start, right after the load begun in onCreate.
        webView.reload()
    }

    // Android calls these bridge methods on a WebView background thread, not the UI thread. Every
    // numeric argument is parsed with toInt, so a non-integer string throws NumberFormatException.
    inner class JsToJava {
        @JavascriptInterface //所有要暴露给js的方法都要加上这个注解，否则无法调用。
        fun orderUrl(data: String) {
            EOrderDetailActivity.start(this@AgencyActivity, data.toInt())
        }
        @JavascriptInterface
        fun orderBusinessUrl(data: String) {
            EorderDetailDetailActivity.start(this@AgencyActivity, data.toInt())
        }
        @JavascriptInterface
        fun fa(data: String, nameId: String, name: String) {
            // This looks up the agent by nameId. Only a successful response opens
            // AddAgencyBusinessActivity, with data as the first id plus the returned agent and
            // salesman ids and names.
            val params: MutableMap<String, Any> = HashMap()

            params["id"] = nameId
            HttpManager.getInstance().get("https://app.example/api/agentBusiness/getNameById", params,
                object : HttpCallBack() {
                    override fun onNext(result: String?) {
                        val agentNameBase = Gson().fromJson(result, AgentNameBase::class.java)
                        // id and salesmanId from the response are also parsed with toInt. A failed
                        // response opens nothing.
                        if (agentNameBase.isSuccess) {
                            AddAgencyBusinessActivity.start(
                                this@AgencyActivity,
                                data.toInt(),
                                agentNameBase.id.toInt(),
                                agentNameBase.name,
                                agentNameBase.salesmanId.toInt(),
                                agentNameBase.salesmanName
                            )
                        }
                    }

                    override fun onErr() {

                    }

                })
        }

        @JavascriptInterface
        fun tong(id: String, truckId: String) {
            val params: MutableMap<String, Any> = HashMap()
            // The request sends truckId, while the page's id is kept only to pass on to the fee
            // screen.
            params["id"] = truckId
            HttpManager.getInstance().post("https://app.example/api/truck/getHomeById", params,
                object : HttpCallBack() {
                    override fun onNext(result: String?) {
                        var bean = Gson().fromJson(result, TruckManageChildBean::class.java)
                        // The screen opens only when isSuccess holds and code is exactly "0". It
                        // receives the driver, truck and trailer from the response and the
                        // three-year loss sum.
                        if (bean.isSuccess && bean.code == "0") {
                            ChooseOrderFeeActivity.start(
                                this@AgencyActivity,
                                bean.driverId,
                                bean.truckId,
                                bean.trailerId,
                                bean.loss3YearSum,
                                id.toInt()//代办审核id
                            )
                        }

                    }

                    override fun onErr() {

                    }

                })

        }

        @JavascriptInterface
        fun ju(data: String) {
            // NoRemarkActivity submits a remark for this id and closes itself on success. onStart
            // here then reloads the list.
            NoRemarkActivity.start(
                this@AgencyActivity,
                data.toInt()//工单id
            )
        }

    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AgencyActivity::class.java)
            // Assigning flags replaces any earlier flags, and addFlags then adds NEW_TASK.
            // NEW_TASK lets a non-activity context start the screen. CLEAR_TOP reuses an existing
            // instance by removing the activities above it.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

}
