/*
 * Shows a business opportunity page in a WebView and turns calls from the page's script into
 * native screens. onCreate sets the layout and registers JsToJava as "jsInterface", then initView
 * loads the page with the user id, token and opportunity id. initView also installs clients that
 * drive the title bar, the progress bar and an error placeholder. The page's script passes JSON
 * strings that are parsed into JsBusinessBean and lead to order creation, order details or the
 * phone dialer. onStart reloads the page, and the back key steps through web history before
 * closing the activity.
 */
package com.eldabex.kachebaoboos.ui.work.other.busimessOpportunity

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
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.AddQuotationBean
import com.eldabex.kachebaoboos.bean.JsBusinessBean
import com.eldabex.kachebaoboos.bean.QuotationFeeTemplateBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.add.AddOrderActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail.EOrderDetailActivity
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.PhoneUtil
import com.eldabex.kachebaoboos.util.Prefrence
import com.eldabex.kachebaoboos.util.ToastUtil
import com.xujiaji.happybubble.BubbleDialog
import kotlinx.android.synthetic.main.activity_receipt.*

import java.util.ArrayList

class BusinessDetailActivity : BaseActivity() {

    /**
     * Read once when the activity is constructed, so a token that changes later is not seen until
     * a new instance is created.
     */
    val utoken = Prefrence.utoken
    val userId = Prefrence.usrId
    /**
     * Set from the launch intent in initView, then overwritten by goOrderPage with the id sent by
     * the page.
     */
    private var opportunityId = 0
    private var codDialog: BubbleDialog? = null
    val TAG = "WebView"

    /**
     * Registers a more-click and an empty right-click, then sets both title bar buttons invisible;
     * onPageFinished calls it when the finished URL lacks "detail".
     */
    private fun initDetailMore() {

        //设置更多点击
        titleBar.moreClick {
            this.codDialog!!.show()
        }

        titleBar.rightClick {

        }

        titleBar.setMoreVisible(false)
        titleBar.setRightVisible(false)
    }

    /**
     * Used when the finished URL contains "detail"; it wires the right button to
     * PrivateDomainActivity, although both buttons are set invisible first.
     */
    private fun initListMore() {

        titleBar.setMoreVisible(false)
        titleBar.setRightVisible(false)

        titleBar.clearRightIcon(0)
        titleBar.setRightText("私域商机")


        //设置右侧点击
        titleBar.rightClick {
            PrivateDomainActivity.start(this)
        }

        titleBar.moreClick {

        }
    }

    private fun initView() {

        titleBar.setLeftTvClick { finish() }
        // Falls back to 0 when the intent has no extra, and 0 then goes into the URL's id
        // parameter.
        opportunityId = intent.getIntExtra(OPPORTUNITY_ID, 0)

        val settings = webView.settings
        val url = "https://app.truckservice.example/page/chance/detail.html?userId=$userId&uToken=$utoken&id=$opportunityId"
        webView!!.loadUrl(url)

        //启动js交互
        settings.javaScriptEnabled = true
         webView!!.setWebViewClient(object : WebViewClient() {
            // Runs after each page load, so the title bar's title and click handlers follow
            // whichever page is currently shown.
            override fun onPageFinished(view: WebView?, url: String?) {
                if ("$url".contains("detail")) {
                    titleBar.setTitle("商机详情")
                    titleBar.setBackgroundColor(GlobalUtil.getColor(R.color.mainColor))
                    initListMore()
                } else {
                    titleBar.setTitle(webView.title)
                    titleBar.setBackgroundColor(GlobalUtil.getColor(R.color.mainColor))
                    initDetailMore()
                }
            }//页面加载完成
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // Cancelling on every SSL error stops loading any page whose certificate fails.
                handler!!.cancel() // 证书无效时中止加载
            }
        })

        // Applies only on API level 22 and above, because the comparison is strict.
        if (Build.VERSION.SDK_INT > 21) {
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        webView!!.settings.blockNetworkImage = false
        webView!!.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, progress: Int) {
                super.onProgressChanged(view, progress)
                // A value of 100 means loading is complete, so the bar is hidden; any other value
                // shows the bar and sets its progress.
                if (progress == 100) {
                    webView.mProgressBar.visibility = View.GONE//加载完网页进度条消失
                } else {
                    webView.mProgressBar.visibility = View.VISIBLE//开始加载网页时显示进度条
                    webView.mProgressBar.progress = progress//设置进度值
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // 去掉查询参数，避免把用户令牌写入日志
                Log.e("ReceptActivity--url", view!!.url?.substringBefore("?"))
                Log.e("Recepge-url", view!!.originalUrl?.substringBefore("?"))
                // An error title shows view_no_data, and a later load with another title hides
                // it again.
                if (title!!.contains("Error") || title.contains("网页无法打开")) {
                    view_no_data.visibility = View.VISIBLE
                } else {
                    view_no_data.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Web history is consumed first, so the activity closes only when the WebView has no earlier
     * page.
     */
    override fun onBackPressed() {
        //点击返回按钮的时候判断有没有上一页
        if (webView!!.canGoBack()) {
            webView!!.goBack() // goBack()表示返回webView的上一页面
        } else {
            super.onBackPressed()
        }
    }

    companion object {

        private val OPPORTUNITY_ID = "opportunityId"

        /**
         * Without FLAG_ACTIVITY_NEW_TASK, a non-Activity context could not start the activity;
         * CLEAR_TOP is assigned first and NEW_TASK is added to it.
         */
        fun start(context: Context, opportunityId: Int) {
            val intent = Intent(context, BusinessDetailActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(OPPORTUNITY_ID, opportunityId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_receipt)
        view_no_data.visibility = View.GONE
        val settings = webView.settings
        //设置为
        // true,就是说支持js调用
        // false 则不支持,默认情况下,它是false
        settings.javaScriptEnabled = true

        // Registered before initView calls loadUrl, so the interface is already present on the
        // first page the WebView loads.
        webView!!.addJavascriptInterface(JsToJava(), "jsInterface")
        initView()
    }

    /**
     * 定义JsToJava类，提供给JS调用的方法，参数data是Js传递过来的值
     */
    inner class JsToJava {
        /**
         * 定义JS需要调用的方法
         * 被JS调用的方法必须加入@JavascriptInterface注解
         *
         * @param data js端传递过来的值
         */
        @JavascriptInterface
        fun startactivity(data: String) {//第一个参数为js端传递过来的值
            // Logs the page's payload, shows it as a toast and closes this screen.
            Log.e(TAG, "商机详情信息$data")
            ToastUtil.show(data)
            finish()
        }

        @JavascriptInterface
        fun goOrderPage(data: String) {//第一个参数为js端传递过来的值
            // An empty string is ignored; a string that is not valid JSON makes Gson throw.
            if (data.length > 0) {
                val bean = Gson().fromJson(data, JsBusinessBean::class.java)

                val driverId = bean.driverId
                // The ids go into StaticUtil statics and are read back for the call below, so they
                // stay set after this screen is gone.
                StaticUtil.DRIVER_ID = driverId

                val truckId = bean.truckId
                StaticUtil.TRUCK_ID = truckId

                val trailerId = bean.trailerId
                StaticUtil.TRAILER_ID = trailerId

                val truckNumber = bean.truckNumber
                // An empty truck number leaves any earlier StaticUtil.ORDERNUMBER unchanged.
                if (truckNumber.length > 0) {
                    StaticUtil.ORDERNUMBER = bean.truckNumber
                }

                // Passes a fee template whose insuranceZhuNames list starts empty.
                val packagPublicBean = QuotationFeeTemplateBean()
                packagPublicBean.insuranceZhuNames = ArrayList<AddQuotationBean.InsuranceDetailsBean>()
                opportunityId = bean.opportunityId
                // The arguments are positional: fee name, the three ids from StaticUtil, fee id,
                // three-year loss sum, template, the fixed 0, and the opportunity id from the
                // page.
                AddOrderActivity.start(this@BusinessDetailActivity,bean.feeName,StaticUtil.DRIVER_ID,StaticUtil.TRUCK_ID,StaticUtil.TRAILER_ID,bean.feeId,bean.loss3YearSum,packagPublicBean,0,opportunityId)
            }

        }

        @JavascriptInterface
        fun goOrderDetailPage(data: String) {//第一个参数为js端传递过来的值
            if (data.length > 0) {
                val bean = Gson().fromJson(data, JsBusinessBean::class.java)

                val businessOrderId = bean.businessOrderId
                // Only businessOrderId is used from the payload, and the second argument is always
                // 0.
                EOrderDetailActivity.start(this@BusinessDetailActivity, businessOrderId, 0)
            }

        }

        @JavascriptInterface
        fun goPhonePage(data: String) {//第一个参数为js端传递过来的值
            if (data.length > 0) {
                val bean = Gson().fromJson(data, JsBusinessBean::class.java)

                // Dials only when the page sent a non-null, non-empty driver phone number.
                if (bean.driverPhoneNumber != null && bean.driverPhoneNumber.length != 0) {
                    PhoneUtil.dial(this@BusinessDetailActivity, bean.driverPhoneNumber)
                }
            }

        }
    }


    override fun onStart() {
        super.onStart()
        // onStart follows onCreate, so the first load is reloaded at once; it also refreshes the
        // page when returning from the order screens.
        webView.reload()
    }
}
