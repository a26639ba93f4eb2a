/*
 * Shows receipt records in a WebView page and switches the title bar between list mode and detail
 * mode depending on which page finished loading. The list page calls back through the injected
 * jsInterface object to open AddReceiptActivity for a new receipt. In detail mode the bubble menu
 * asks the page for the current record id through sendId(), then either opens that record for
 * editing or posts a delete request. The user id and token are read from Prefrence and put into
 * the page query, and back presses walk the WebView history before leaving the activity.
 */
package com.eldabex.kachebaoboos.ui.work.finance.receipt

import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.finance.collectaccount.CollectDatePick
import com.eldabex.kachebaoboos.ui.work.finance.receipt.add.AddReceiptActivity
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.Prefrence
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.CustomBubbleDialog
import com.xujiaji.happybubble.BubbleDialog
import com.xujiaji.happybubble.BubbleLayout
import kotlinx.android.synthetic.main.activity_receipt.*

class ReceiptActivity : BaseActivity() {
    val TAG: String = "CollectAccountActivity"//app标签
    private var startTime: String = ""
    private var endTime: String = ""
    // Read once when the activity is constructed, so a token changed later is not picked up until
    // the activity is recreated.
    val utoken = Prefrence.getUtoken()
    val userId = Prefrence.getUsrId()
    private var datePick: CollectDatePick? = null
    companion object {
        fun start(context: Context) {
            val starter = Intent(context, ReceiptActivity::class.java)
            starter.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            // The OR keeps FLAG_ACTIVITY_CLEAR_TOP from the line above; NEW_TASK lets callers pass
            // a non-Activity context.
            starter.flags = starter.flags or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_receipt)
        view_no_data.visibility=View.GONE
        initView()
    }

    override fun onStart() {
        super.onStart()
        // Reloads the current page each time the activity returns to the foreground, so a record
        // added or edited in AddReceiptActivity shows up on return.
        webView.reload()
    }

    private var mBubbleLayout: BubbleLayout? = null
    // Built in initDetailMore; the more button that shows it is only wired and visible after a
    // detail page has finished loading.
    internal var codDialog: BubbleDialog? = null
    private val iconArray = ArrayList<Int>()
    internal var strArray = arrayListOf("编辑", "删除") // 弹出框选项文字

    // Detail mode: onPageFinished calls this for every page whose URL lacks receivables_record, so
    // it runs again on each such load and rebuilds the dialog.
    private fun initDetailMore() {
        titleBar.moreClick { codDialog!!.show() }
        // Replaces any right-button handler left over from list mode with a no-op.
        titleBar.rightClick() { }
        titleBar.moreVisible = true
        titleBar.rightVisible = false
        // Clearing first keeps both lists at exactly two entries across repeated calls, because
        // the click handler compares against strArray positions 0 and 1.
        iconArray.clear()
        strArray.clear()
        strArray.add("编辑")
        strArray.add("删除")
        iconArray.add(R.drawable.ic_edit_blue)
        iconArray.add(R.drawable.ic_delet_blue)
        mBubbleLayout = LayoutInflater.from(this).inflate(R.layout.bubblelayout, null) as BubbleLayout
        codDialog = CustomBubbleDialog(this, strArray, iconArray).setPosition(BubbleDialog.Position.BOTTOM).setBubbleLayout(mBubbleLayout).setClickedView(titleBar.findViewById<TextView>(R.id.moreTv))
        (codDialog as CustomBubbleDialog).setClickListener {
            if (it == strArray[0]) {
                // evaluateJavascript returns the JS result JSON-encoded. A number 12 arrives as
                // "12", a JS string arrives as "\"12\"" and undefined arrives as "null". The last
                // two fail parseInt and are only logged.
                webView.evaluateJavascript("javascript:sendId()", ValueCallback<String> { p0 ->
                    if (p0 == null || p0.length == 0) return@ValueCallback
                    Log.e("去入账", "p0=$p0")
                    try {
                        // A negative id marks a record already booked. For example, "-5" only
                        // shows the toast, while "12" opens record 12.
                        if (Integer.parseInt(p0) < 0)
                            ToastUtil.show("已入账不能编辑")
                        else
                            AddReceiptActivity.start(this, Integer.parseInt(p0), true)
                    } catch (e: Exception) {
                        Log.e("去入账", "格式错误" + p0)
                    }
                })
            } else if (it == strArray[1]) {
                // 确认删除
                ListDialogUtil.show(this, "是否删除？", "", "删除", "取消", {
                    // It is true only when the confirm button is pressed. The id is fetched after
                    // confirmation, from whatever page is shown at that moment.
                    if (it) {
                        webView.evaluateJavascript("javascript:sendId()", ValueCallback<String> { p0 ->
                            if (p0 == null || p0.length == 0) return@ValueCallback
                            Log.e("去入账", "p0=$p0")
                            try {
                                if (Integer.parseInt(p0) < 0)
                                    ToastUtil.show("已入账不能删除")
                                else
                                    deleteCustome(Integer.parseInt(p0))
                            } catch (e: Exception) {
                                Log.e("去入账", "格式错误" + p0)
                            }
                        })
                    }
                })
            }
            // Runs right after the asynchronous script call is issued, so the menu closes before
            // the id callback fires.
            codDialog!!.dismiss()
        }
    }

    // List mode shows the right text button, which opens AddReceiptActivity with id 0, and clears
    // the more-menu handler.
    private fun initListMore() {
        titleBar.moreVisible = false
        titleBar.rightVisible = true
        titleBar.rightText = "去收款"
        titleBar.rightClick() {
            AddReceiptActivity.start(this, 0)
        }
        titleBar.moreClick { }
    }

    private fun initView() {
        titleBar.setLeftTvClick { finish() }
        datePick = CollectDatePick(this)

        val webSettings: WebSettings = webView.getSettings()

        val url = "https://app.service.example/page/receivables/receivables_record.html?userId=" + userId + "&uToken=" + utoken
        webView.loadUrl(url)


        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true)


        /**
         * 将JavaScript的window.jsInterface方法与本地Java代码关联，window.jsInterface对象关联了类JsToJava的addReceipt方法。
         * 通过调在JavaScript调用注入对象的方法，JadaScript就可以调用本地Android代码。
         * 我们需要通JavaScript调用本地方法，因此需要注入JsToJava对象。
         */
        webView.addJavascriptInterface(JsToJava(), "jsInterface")
        webView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // url.toString() turns a null URL into "null", which falls to the detail branch.
                if (url.toString().contains("receivables_record")) {
                    titleBar.title = "收款"
                    titleBar.setBackgroundResource(R.drawable.recepit_bg)
                    initListMore()
                } else {
                    titleBar.title = webView.title
                    titleBar.setBackgroundColor(GlobalUtil.getColor(R.color.mainColor))
                    initDetailMore()
                }
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                handler!!.cancel() // 证书错误时取消加载
            }


        })
        if (Build.VERSION.SDK_INT > 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); // 兼容模式：只允许图片等被动混合内容
        }
        webView.getSettings().setBlockNetworkImage(false)
        webView.setWebChromeClient(object : WebChromeClient() {
            //设置进度条
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // At 100 the load is complete; any lower value shows the bar again, so a reload or
                // navigation brings it back.
                if (newProgress == 100) {
                    webView.mProgressBar.setVisibility(View.GONE)//加载完成的进度条就不显示了
                } else {
                    webView.mProgressBar.setVisibility(View.VISIBLE)
                    webView.mProgressBar.setProgress(newProgress)
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // 只记录地址部分，不记录带令牌的参数
                Log.e("ReceptActivity--url", view!!.url?.substringBefore("?"))
                Log.e("Recepge-url", view.originalUrl?.substringBefore("?"))
                // An error page is detected only by its title text. Any other title hides the
                // empty view again.
                if(title!!.contains("Error")||title.contains("网页无法打开")){
                    view_no_data.visibility=View.VISIBLE
                } else {
                    view_no_data.visibility=View.GONE
                }
            }
        })
    }

    // Exposed to page script as window.jsInterface. WebView calls its annotated methods on a
    // background thread, not the UI thread.
    inner class JsToJava {
        @JavascriptInterface
        fun addReceipt(data: String) {
            // An empty string is ignored. Any other non-numeric text makes toInt throw
            // NumberFormatException.
            if (data.length != 0) AddReceiptActivity.start(this@ReceiptActivity, data.toInt())
        }
    }


    override fun onBackPressed() {
        // On a detail page this returns to the list page instead of closing the activity.
        if (webView.canGoBack())
            webView.goBack()
        else
            super.onBackPressed()
    }

    // Posts only the id. A successful reply closes the activity, while a reply parsed as
    // unsuccessful shows a failure toast and keeps the page open.
    internal fun deleteCustome(id: Int) { // 删除收款记录
        val map: MutableMap<String, Any> = HashMap()

        map.put("id", id)
        HttpClient.getInstance().post("https://app.service.example/api/receipt/deleteReceipt", map, object : HttpCallBack() {
            override fun onNext(result: String?) {
                val it = Gson().fromJson(result, BaseBean::class.java)
                if (it.isSuccess) {
                    ToastUtil.show("删除成功")
                    finish()
                } else {
                    ToastUtil.show("删除失败")
                }

            }

            override fun onErr() {}
        })
    }
}
