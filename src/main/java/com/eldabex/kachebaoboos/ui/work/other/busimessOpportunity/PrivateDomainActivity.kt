/*
 * Shows a web list of business opportunities in a CustomWebView and turns calls from the page's
 * JavaScript into native screens. The list page gets the stored user id and token as query
 * parameters, and the page calls back through a JsToJava object registered as "jsInterface". Each
 * bridge method parses a JSON string into JsBusinessBean with Gson, copies some ids into fields or
 * StaticUtil, then opens another activity or dials a number. Each time a page finishes loading,
 * the title bar is set up again for either the list or a detail page. The web view is reloaded on
 * every onStart and torn down in onDestroy.
 */
package com.eldabex.kachebaoboos.ui.work.other.busimessOpportunity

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
import android.widget.RelativeLayout

import com.google.gson.Gson
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.JsBusinessBean
import com.eldabex.kachebaoboos.bean.QuotationFeeTemplateBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.ui.work.truck.drivermanage.detail.DriverBaseInfoActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.TruckManageDetailActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.add.AddOrderActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail.EOrderDetailActivity
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.PhoneUtil
import com.eldabex.kachebaoboos.util.Prefrence
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.CustomWebView
import com.eldabex.kachebaoboos.view.TitleBar
import com.xujiaji.happybubble.BubbleDialog

import java.util.ArrayList

class PrivateDomainActivity:BaseActivity() {
    /**
     * These ids are written only by the bridge methods below, each just before they are passed to
     * the next screen, so they hold the values from the latest call.
     */
    private var vehicleType = 0
    private var loss3YearSum = 0
    private var feeType = 0
    private var feeId = 0
    private var truckId = 0
    private var driverId = 0
    private var opportunityId = 0
    /**
     * Both values are read once when the activity instance is built, so a token saved later is not
     * seen until a new instance loads the page.
     */
    val utoken = Prefrence.getUtoken()
    val userId = Prefrence.getUsrId()
    private var codDialog: BubbleDialog? = null
    private var trailerId = 0
    private var businessId: String = ""
    val TAG = "WebView"
    companion object {
        /**
         * The second assignment ORs NEW_TASK into the existing flags, so both flags are kept.
         * NEW_TASK allows a context that is not an activity to start the screen, and CLEAR_TOP
         * finishes any activities above an existing instance in the task.
         */
        fun start(context: Context) {
            val intent = Intent(context, PrivateDomainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
    /**
     * Back first steps through the web view's own history and leaves the activity only when there
     * is no earlier page.
     */
    override fun onBackPressed() {
        if (findViewById<CustomWebView>(R.id.webView).canGoBack()) {
            findViewById<CustomWebView>(R.id.webView).goBack() //返回上个页面
        } else {
            super.onBackPressed()
        }
    }
    /**
     * 详情右侧
     */
    private fun initDetailMore() {
        findViewById<TitleBar>(R.id.titleBar).moreClick {
            codDialog!!.show()
        }
        // An empty handler replaces the one that initListMore set, so a detail page never opens
        // the list's right-side screen.
        findViewById<TitleBar>(R.id.titleBar).rightClick {

        }
        findViewById<TitleBar>(R.id.titleBar).setMoreVisible(false)
        findViewById<TitleBar>(R.id.titleBar).setRightVisible(false)
    }
    /**
     * list右侧
     */
    private fun initListMore() {
        findViewById<TitleBar>(R.id.titleBar).setMoreVisible(false)
        findViewById<TitleBar>(R.id.titleBar).setRightVisible(true)
        findViewById<TitleBar>(R.id.titleBar).clearRightIcon(0)
        findViewById<TitleBar>(R.id.titleBar).setRightText("公海商机")
        // This handler is set again each time a list page finishes loading.
        findViewById<TitleBar>(R.id.titleBar).rightClick {
            BusinessOpportunityActivity.start(this)
        }
        findViewById<TitleBar>(R.id.titleBar).moreClick {

        }
    }
    private fun initView() {
        findViewById<TitleBar>(R.id.titleBar).setLeftTvClick {
            finish()
        }
        val webSettings: WebSettings = findViewById<CustomWebView>(R.id.webView).settings
        // The id and token are joined into the query string as they are, with no encoding.
        // JavaScript was already enabled in onCreate, so the first load does not depend on the
        // setting made below.
        val url = "https://webapp.example/page/chance/list.html?userId="+userId+"&uToken="+utoken
        findViewById<CustomWebView>(R.id.webView).loadUrl(url)
        // 代表允许JavaScript执行
        webSettings.javaScriptEnabled = true
        findViewById<CustomWebView>(R.id.webView).webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                // A null url becomes the text "null" and goes to the detail branch. Any URL with
                // "list" anywhere in it, including the query, counts as the list page; for example
                // ".../chance/list.html?userId=5" takes the first branch.
                if (url.toString().contains("list")) {
                    findViewById<TitleBar>(R.id.titleBar).setTitle("私域商机")
                    findViewById<TitleBar>(R.id.titleBar).setBackgroundColor(GlobalUtil.getColor(R.color.mainColor))
                    initListMore()
                } else{
                    findViewById<TitleBar>(R.id.titleBar).setTitle(findViewById<CustomWebView>(R.id.webView).title)
                    findViewById<TitleBar>(R.id.titleBar).setBackgroundColor(GlobalUtil.getColor(R.color.mainColor))
                    initDetailMore()
                }
            }
            // Cancelling the handler stops the page with the certificate error from loading.
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // 证书错误时拒绝加载
                handler?.cancel()
            }

        }

        // The check is for API 22 and above. Compatibility mode lets some insecure resources load
        // inside a secure page.
        if (Build.VERSION.SDK_INT > 21) {
            findViewById<CustomWebView>(R.id.webView).getSettings().mixedContentMode =
                WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        //从网络读取图片
        webSettings.blockNetworkImage = false
        //设置打开页面的进度条
        findViewById<CustomWebView>(R.id.webView).webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The bar is hidden at 100; below that it is shown again with the current value,
                // so each new navigation brings it back.
                if (newProgress == 100) {
                    findViewById<CustomWebView>(R.id.webView).mProgressBar.visibility = View.GONE
                } else {
                    findViewById<CustomWebView>(R.id.webView).mProgressBar.visibility = View.VISIBLE
                    findViewById<CustomWebView>(R.id.webView).mProgressBar.progress = newProgress
                }
            }
            //返回标题
           override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // Only the part before "?" is logged, so the query carrying the user id and token
                // stays out of the log.
                Log.e("ReceptActivity--url", view!!.url?.substringBefore("?"))
                Log.e("Recepge-url", view.originalUrl?.substringBefore("?"))
                //标题含错误信息时显示无数据界面
                if (title!!.contains("Error") || title.contains("网页无法打开")) {
                    val layout = findViewById<RelativeLayout>(R.id.view_no_data)
                    layout.visibility = View.VISIBLE
                    return
                }
                findViewById<RelativeLayout>(R.id.view_no_data).visibility = View.GONE
            }
        }
    }
    inner class JsToJava { //js脚本调用的方法
        @JavascriptInterface
        fun startactivity(data: String) {
            Log.e(TAG,"私域商机信息"+data)
            ToastUtil.show(data)
            finish()
        }
        @JavascriptInterface
        fun goFollowUpPage(data: String) {
            //字符串数据解析成bean
            if (data.isNotEmpty()) {
                val gson = Gson()
                val jsBean = gson.fromJson(data, JsBusinessBean::class.java)
                opportunityId  =jsBean.opportunityId
                businessId = jsBean.businessId
                feeType = jsBean.feeType
                truckId = jsBean.truckId
                feeId = jsBean.feeId
                vehicleType = jsBean.vehicleType
                // The opportunity id is passed as a string, while the other ids stay integers.
                FollowUpActivity.start(this@PrivateDomainActivity,
                    opportunityId.toString(),
                    businessId,truckId
                ,vehicleType,feeId, feeType)
            }
        }
        @JavascriptInterface
        fun goOrderDetailPage(data: String) {
            //字符串数据解析成bean
            if (data.isNotEmpty()) {
                val gson = Gson()
                val jsBean = gson.fromJson(data, JsBusinessBean::class.java)
                EOrderDetailActivity.start(this@PrivateDomainActivity,jsBean.businessOrderId,0)
            }
        }
        @JavascriptInterface
        fun goOrderPage(data: String) {
            //字符串数据解析成bean
            if (data.isNotEmpty()) {
                val gson = Gson()
                val jsBean = gson.fromJson(data, JsBusinessBean::class.java)
                jsBean.driverId
                // The driver, truck and trailer ids are stored in shared StaticUtil fields.
                // AddOrderActivity then receives those same shared values rather than the bean's
                // own fields.
                StaticUtil.DRIVER_ID = jsBean.driverId
                jsBean.truckId
                StaticUtil.TRUCK_ID = jsBean.truckId
                jsBean.trailerId
                StaticUtil.TRAILER_ID = jsBean.trailerId
                //车牌号不为空时记录
                if (jsBean.truckNumber.length > 0) {
                    StaticUtil.ORDERNUMBER = jsBean.truckNumber
                }
                opportunityId =jsBean.opportunityId
                jsBean.loss3YearSum
                loss3YearSum = jsBean.loss3YearSum
                // A new fee template with an empty list of insurance names is passed to the order
                // screen.
                val feeTemplateBeans =  QuotationFeeTemplateBean()

                feeTemplateBeans.setInsuranceZhuNames(ArrayList())
                AddOrderActivity.start(
                    this@PrivateDomainActivity,
                    jsBean.feeName,
                    StaticUtil.DRIVER_ID,
                    StaticUtil.TRUCK_ID, StaticUtil.TRAILER_ID, jsBean.feeId,jsBean.loss3YearSum, feeTemplateBeans,0,opportunityId)
            }
        }
        @JavascriptInterface
        fun goTruckPage(data: String) {
            //字符串数据解析成bean
            if (data.isNotEmpty()) {
                val gson = Gson()
                val jsBean = gson.fromJson(data, JsBusinessBean::class.java)
                // The truck id is kept in the field as well as passed to the truck detail screen.
                truckId = jsBean.truckId
                TruckManageDetailActivity.start(this@PrivateDomainActivity, truckId)
            }
        }
        @JavascriptInterface
        fun goDriverPage(data: String) {
            //字符串数据解析成bean
            if (data.isNotEmpty()) {
                val gson = Gson()
                val jsBean = gson.fromJson(data, JsBusinessBean::class.java)
                driverId = jsBean.driverId
                DriverBaseInfoActivity.start(this@PrivateDomainActivity, driverId)
            }
        }
        @JavascriptInterface
        fun goDetailPage(data: String) {
            if (data.isNotEmpty()) {
                val gson = Gson()
                val jsBean = gson.fromJson(data, JsBusinessBean::class.java)
                opportunityId = jsBean.opportunityId
                BusinessDetailActivity.start(this@PrivateDomainActivity,opportunityId)
            }
        }

        @JavascriptInterface
        fun goPhonePage(data: String) {
            //字符串数据解析成bean
            if (data.isNotEmpty()) {
                val gson = Gson()
                val jsBean = gson.fromJson(data, JsBusinessBean::class.java)
                // A null or empty phone number is ignored, and only a non-empty one reaches the
                // dialer.
                if (jsBean.driverPhoneNumber.isNullOrEmpty()){
                }else{
                    PhoneUtil.dial(this@PrivateDomainActivity, jsBean.driverPhoneNumber)
                }

            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_receipt)
        val layout = findViewById<RelativeLayout>(R.id.view_no_data)
        layout.visibility = View.GONE
        // The interface is added before initView loads the first URL, so that page can already
        // reach jsInterface.
        findViewById<CustomWebView>(R.id.webView).settings.javaScriptEnabled = true
        findViewById<CustomWebView>(R.id.webView).addJavascriptInterface(JsToJava(), "jsInterface")
        initView()
    }
    override fun onStart() {
        super.onStart()
        // onStart also runs right after onCreate, so the first load is followed by a reload.
        // Coming back from any screen opened by the bridge also fetches the page again.
        findViewById<CustomWebView>(R.id.webView).reload()
    }
    override fun onResume() {
        super.onResume()
        // The web view's resume and pause follow the activity's, so the page's processing is
        // paused while the screen is in the background.
        findViewById<CustomWebView>(R.id.webView).onResume()
    }
    override fun onPause() {
        super.onPause()
        findViewById<CustomWebView>(R.id.webView).onPause()

    }
    override fun onDestroy() {
        // An empty document and cleared history drop the loaded page before teardown. The view is
        // then removed from its parent and destroyed, and only after that does super.onDestroy
        // run.
        findViewById<CustomWebView>(R.id.webView).loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        findViewById<CustomWebView>(R.id.webView).clearHistory()
        val webView = findViewById<CustomWebView>(R.id.webView)
        val parent: ViewGroup = webView.parent as ViewGroup
        parent.removeView(webView)
        webView.destroy()
        super.onDestroy()

    }
    override fun isWhiteStateView(): Boolean {
        return true
    }

}
