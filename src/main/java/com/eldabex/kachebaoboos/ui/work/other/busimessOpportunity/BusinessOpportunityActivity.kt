/*
 * Hosts a web page inside a WebView and lets that page drive native navigation through a
 * JavaScript bridge. The stored user id and token go into the page's query string. The page's JSON
 * payloads are parsed by the bridge and open driver, truck or private-domain screens, or dial a
 * phone number. Page-finished callbacks switch the title bar between a list layout and a detail
 * layout according to the loaded URL. Chrome-client callbacks drive the progress bar and show the
 * no-data view when the page title signals an error.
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
import com.eldabex.kachebaoboos.bean.JsBusinessBean
import com.eldabex.kachebaoboos.ui.work.truck.drivermanage.detail.DriverBaseInfoActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.TruckManageDetailActivity
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.PhoneUtil
import com.eldabex.kachebaoboos.util.Prefrence
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.CustomWebView
import com.eldabex.kachebaoboos.view.TitleBar
import com.xujiaji.happybubble.BubbleDialog
import kotlinx.android.synthetic.main.activity_receipt.*

class BusinessOpportunityActivity : BaseActivity(){
    // Both values are read from Prefrence once, when the activity is constructed, so a token
    // changed later is not seen until a new instance is created.
    private val utoken: String = Prefrence.utoken
    private val userId: String = Prefrence.usrId
    private var codDialog: BubbleDialog? = null
    val  TAG="WebView"
    companion object{
        fun start(context: Context){
            val intent= Intent(context,BusinessOpportunityActivity::class.java)
            // CLEAR_TOP reuses an existing instance and drops the activities above it; NEW_TASK
            // lets a non-activity context start this screen.
            intent.flags=Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
    // Back steps through the WebView's history first and only leaves the activity when there is no
    // earlier page.
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_receipt)

        //加载http错误界面
        view_no_data.visibility= View.GONE
        // JavaScript is enabled and the bridge registered before initView issues the first load,
        // so the page can call jsInterface as soon as it runs.
        webView.settings.javaScriptEnabled=true

        webView.addJavascriptInterface(JsToJava(),"jsInterface")
        initView()

    }
    fun getUserId_2():String{
        return userId
    }
    fun getUtoken():String{
        return utoken
    }
    /**
     * 公海商机
     **/
    inner class JsToJava {

        /**
         * WebView calls bridge methods on a background thread. An empty payload is ignored;
         * otherwise the driverId parsed from the JSON is stored in the activity field and passed
         * to the driver detail screen.
         */
        @JavascriptInterface
        fun goDriverPage(data:String){
            if(data.isNotEmpty()){
                val json: JsBusinessBean =  Gson().fromJson(data, JsBusinessBean::class.java)
                driverId = json.driverId

                /**
                 * 司机详情
                 *
                 */
                DriverBaseInfoActivity.start(this@BusinessOpportunityActivity,driverId)
            }
        }
        /**
         * The payload is not read; every call opens the private-domain screen.
         */
        @JavascriptInterface
        fun goPage(data:String){
            /**
             * 私域商机
             *
             */
            PrivateDomainActivity.start(this@BusinessOpportunityActivity)
        }
        /**
         * Nothing is dialled unless the payload is non-empty and carries a non-empty
         * driverPhoneNumber.
         */
        @JavascriptInterface
        fun goPhonePage(data:String){
            if(data.isNotEmpty()){
                val json: JsBusinessBean =  Gson().fromJson(data, JsBusinessBean::class.java)
                if(!json.driverPhoneNumber.isNullOrEmpty()){
                    PhoneUtil.dial(this@BusinessOpportunityActivity,json.driverPhoneNumber)
                }
            }
        }
        /**
         * Same flow as goDriverPage, but with truckId and the truck detail screen.
         */
        @JavascriptInterface
        fun goTruckPage(data:String){
            if(data.isNotEmpty()){
                val json: JsBusinessBean =  Gson().fromJson(data, JsBusinessBean::class.java)
                truckId = json.truckId

                /**
                 * 车辆详情
                 *
                 */
                TruckManageDetailActivity.start(this@BusinessOpportunityActivity,truckId)
            }
        }
        /**
         * Logs the payload, shows it as a toast and closes this screen.
         */
        @JavascriptInterface
        fun startactivity(data:String){
            Log.e(TAG,"公海商机信息"+data)
            ToastUtil.show(data)
            finish()

        }
    }
    // Runs after every return to this screen, such as coming back from a detail page, so the page
    // shows fresh data; on first start it repeats the load begun in onCreate.
    override fun onStart() {
        super.onStart()
        //重新刷新界面
        webView.reload()
    }

    /**
     * 点击按钮
     */
    private var driverId=0
    // Both ids stay 0 until a bridge callback stores the value parsed from the page.
    private var truckId=0
    // Detail layout: the more and right buttons get handlers but are both hidden.
    private fun initDetailMore(){
        titleBar.moreClick {
            codDialog!!.show()
        }

        titleBar.rightClick {

        }
        titleBar.setMoreVisible(false)
        titleBar.setRightVisible(false)
    }
    // List layout: the right slot is set up as a text button for the private-domain screen, while
    // visibility is set to false.
    private fun initListMore(){

        titleBar.setMoreVisible(false)
        titleBar.setRightVisible(false)
        titleBar.clearRightIcon(0)
        titleBar.setRightText("私域商机")
        titleBar.rightClick {
            PrivateDomainActivity.start(this@BusinessOpportunityActivity)
        }
        titleBar.moreClick {

        }
    }
    /**
     * 界面展示
     */
    private fun initView() {

        // Tapping the left title text closes the activity instead of stepping back through web
        // history.
        titleBar.setLeftTvClick {
finish()
        }

        // The page receives the user id and token as query parameters.
        webView.loadUrl("https://portal.example/page/chance/index.html?userId=${userId}&uToken=${utoken}")
        /* 支持javascript*/
          webView.getSettings().setJavaScriptEnabled(true)


        /**
         * WebViewClient就是帮助WebView去处理一些页面控制和请求通知
         * */
        webView.webViewClient = object : WebViewClient() {
            /**
             * 当网页加载完成时回调
             * */
            override fun onPageFinished(view: WebView?, url: String?) {
                // A URL such as .../index.html?userId=... selects the list layout with a fixed
                // title. Any other URL uses the page's own title. A null url becomes the text
                // "null" here, which has no "index", so it takes the detail branch.
                if ("$url".contains("index")) {
                    titleBar.setTitle("公海商机")
                    titleBar.setBackgroundColor(GlobalUtil.getColor(R.color.mainColor))
                    initListMore()
                } else {
                    titleBar.setTitle(webView.getTitle())
                    titleBar.setBackgroundColor(GlobalUtil.getColor(R.color.mainColor))
                    initDetailMore()
                }

            }
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // Any SSL error cancels the load instead of proceeding.
                handler!!.cancel()
                return

            }
        }


        // On API levels above 21, mixed http/https content is allowed in compatibility mode.
        if (Build.VERSION.SDK_INT > 21) { //适配5.0不允许http和https混合使用情况
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        // 默认加载网络图片
        webView.settings.blockNetworkImage = false
        /**
         * 加载进度条
         */
        webView.webChromeClient=object :WebChromeClient(){

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // At 100 the bar is hidden; any lower value shows it with that progress.
                if (newProgress == 100) {
                    webView.mProgressBar.visibility=View.GONE
                } else {
                    webView.mProgressBar.visibility=View.VISIBLE
                    webView.mProgressBar.progress = newProgress
                }
            }
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // Only the part of the URL before "?" is logged, so the query string is not
                // written to the log.
                Log.e("ReceptActivity--url",view!!.url?.substringBefore("?"))
                        Log.e("Recepge-url",view.originalUrl?.substringBefore("?"))
                // An error title shows the no-data view, and a later load with a normal title
                // hides it again.
                if (title!!.contains("Error") || title.contains("网页无法打开")) {
                    view_no_data.visibility= View.VISIBLE
                } else {
                    view_no_data.visibility= View.GONE
                }
            }
        }
    }
}
