/*
 * Hosts a web page for a truck and trailer pair. start packs both ids into the intent, and
 * onCreate reads them back, picks a single truckId and loads a page whose query carries the user
 * id, token and all three ids. A WebViewClient copies the page title to the title bar, while a
 * WebChromeClient drives the progress bar and shows the no-data view on error titles. The page can
 * call back through jsInterface to show a message and close the screen, and back presses walk the
 * web history before leaving.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.flow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.util.Prefrence
import com.eldabex.kachebaoboos.util.ToastUtil

import kotlinx.android.synthetic.main.activity_order_ranking.*

import org.greenrobot.eventbus.EventBus

class FlowActivity : BaseActivity() {
    override fun isWhiteStateView(): Boolean {
        return true
    }
    companion object {
        private const val ID = "id"
        private const val TRUCK_ID = "truckId"
        private const val TRAILER_ID = "trailerId"

        /**
         * Callers pass both ids; onCreate treats 0 as absent, which is also the default when an
         * extra is missing.
         */
        fun start(context: Context, truckId: Int,trailerId:Int) {
            val intent = Intent(context, FlowActivity::class.java)
            intent.putExtra(TRUCK_ID, truckId)
            intent.putExtra(TRAILER_ID, trailerId)
            context.startActivity(intent)
        }
    }
    val TAG = "WebView"
    /**
     * Holds the full page address built in onCreate, including the user token as a plain query
     * value.
     */
    var url : String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_ranking)
        val ua = Prefrence.getUtoken()
        val usrId = Prefrence.getUsrId()
        truckIdZhu = intent.getIntExtra(TRUCK_ID, 0);
        truckIdGua = intent.getIntExtra(TRAILER_ID, 0)
        webView.settings.javaScriptEnabled = true
        // Exposes JsToJava to page scripts under the name jsInterface, so the page can call
        // startactivity.
        webView.addJavascriptInterface(JsToJava(), "jsInterface")
        view_no_data.visibility = View.GONE;
        titleBar.setLeftTvClick { finish() }
        // Chooses truckId from the two ids: with truckIdZhu 0 and truckIdGua 7 it becomes 7; with
        // 5 and 0 it becomes 5; with 5 and 7 neither branch assigns, and it keeps its initial 0.
        if (truckIdZhu==0){
            truckId=truckIdGua
        } else{
            if (truckIdGua==0){
                truckId=truckIdZhu
            }
        }
        url = "https://app.fleetdemo.example/page/turnover/turnover.html?userId=" + usrId + "&uToken=" + ua + "&url=https://app.fleetdemo.example" + "&truckIdGua=" + truckIdGua+ "&truckIdZhu=" + truckIdZhu + "&truckId=" + truckId
        webView.loadUrl(url)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                titleBar.setTitle(webView.title)
            }
        }
        webView. webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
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
                // A title with either marker counts as a failed load. The no-data view appears, and
                // any other title hides it again.
                if (title.contains("Error") || title.contains("网页无法打开")){
                    view_no_data.visibility = View.VISIBLE
                } else {
                    view_no_data.visibility = View.GONE
                }

            }
        }


    }
    inner class JsToJava {
        @JavascriptInterface
        fun startactivity(data: String) {
            Log.e(TAG, "Insurance信息$data");
            ToastUtil.show(data);
            finish();
        }
    }

    /**
     * 如果网页有跳转则触发返回事件
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
    override fun onDestroy() {
        // Blanks the page and clears its history, then detaches the view from its parent before
        // destroy, so the WebView is out of the hierarchy when released.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        webView.clearHistory()
        val parent = webView.parent as ViewGroup
        parent.removeView(webView)
        webView.destroy()
        super.onDestroy()
        EventBus.getDefault().unregister(this)

    }
    var truckId = 0;
    var truckIdZhu = 0
    var truckIdGua = 0

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }
}
