/*
 * Shows an income-records web page inside the receipt layout, first hiding that layout's add
 * button and no-data view. initView builds a bubble menu tied to the title bar's right text and
 * loads the records page with the user id and token as query parameters. It also installs two
 * clients: the WebViewClient restyles the title bar for each finished URL, and the WebChromeClient
 * drives the progress bar and toggles the no-data view from the page title. Page JavaScript can
 * call addReceipt through the bridge named "jsInterface" to open the add-receipt screen. Back
 * steps through web history first, and onStart reloads the page whenever the activity becomes
 * visible.
 */
package com.eldabex.kachebaoboos.ui.work.finance.income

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
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.ui.web.WebActivity
import com.eldabex.kachebaoboos.ui.work.finance.collectaccount.CollectDatePick
import com.eldabex.kachebaoboos.ui.work.finance.receipt.add.AddReceiptActivity
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.Prefrence
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.CustomOperateDialog
import com.eldabex.kachebaoboos.view.TitleBar
import com.xujiaji.happybubble.BubbleDialog
import com.xujiaji.happybubble.BubbleLayout
import kotlinx.android.synthetic.main.activity_receipt.*

class IncomeActivity : BaseActivity() {
    private lateinit var datePick: CollectDatePick
    val TAG = "CollectAccountActivity"
    private var startTime: String = ""
    private var endTime: String = ""
    private lateinit var mBubbleLayout: BubbleLayout
    var codDialog: BubbleDialog? = null
    // Both values are read once when the activity is constructed, and those values are what go
    // into the page URLs.
    val utoken = Prefrence.utoken
    val userId = Prefrence.usrId

    companion object {
        fun start(context: Context) {
            // CLEAR_TOP reuses an existing instance on the back stack, and NEW_TASK lets a
            // non-activity context start this screen.
            val intent = Intent(context, IncomeActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_receipt)
        // The shared receipt layout's add button is hidden here, and again in onPageFinished for
        // pages that are not records pages.
        findViewById<Button>(R.id.addReceptTv).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.view_no_data).visibility = View.GONE
        findViewById<TitleBar>(R.id.titleBar).clearRightIcon(0)
        initView()
    }

    override fun onBackPressed() {
        // Back walks the WebView history first and closes the activity only when no earlier page
        // is left.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart follows onCreate, so the page loaded in initView is reloaded at once; coming
        // back from WebActivity or AddReceiptActivity reloads it too.
        webView.reload()
    }

    private fun initView() {

        findViewById<TitleBar>(R.id.titleBar).setLeftTvClick { finish() }

        // Inflated with no parent because the dialog takes ownership of the layout.
        mBubbleLayout = LayoutInflater.from(this).inflate(R.layout.bubblelayout, null) as BubbleLayout

        // Both listeners dismiss the dialog through the nullable codDialog field, which is already
        // assigned by the time either can be clicked.
        codDialog = CustomOperateDialog(this,
                View.OnClickListener {

                    WebActivity.start(this, "", "https://app.example/page/entry/entry_record.html?userId=${userId}&uToken=${utoken}")
                    codDialog?.dismiss()

                }, View.OnClickListener {
            ToastUtil.show("该功能正在建设中")
            codDialog?.dismiss()
        })
                .setPosition(BubbleDialog.Position.BOTTOM)
                .setBubbleLayout(mBubbleLayout)
                .setClickedView(titleBar.findViewById<TextView>(R.id.rightTv))

        datePick = CollectDatePick(this)
        //初始化设置
        val webSettings = webView.settings

        webView.isScrollContainer = false
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        // The user id and token are appended as plain query parameters.
        val url = "https://app.example/page/enter/enter_record.html" + "?userId=${userId}&uToken=${utoken}"
        webView.loadUrl(url)

        //2.支持使用javascript
        webSettings.javaScriptEnabled = true

        //2. 与js交互(相互调用)
        webView.addJavascriptInterface(JsToJava(), "jsInterface")

        //3. 监听网页加载完成(最终作用是为了根据url，动态显示titlebar的标题)
        webView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                //加载完成回调；我们可以在这里，设置标题，根据url中的类型封装类型标题
                if (url.toString().contains("enter_record")) {
                    findViewById<TitleBar>(R.id.titleBar).setTitle("")
                    titleBar.findViewById<TextView>(R.id.rightTv).text = "更多"
                    findViewById<TitleBar>(R.id.titleBar).rightClick { codDialog?.show() }
                    findViewById<TitleBar>(R.id.titleBar).setBackgroundResource(R.drawable.recepit_bg)
                } else {
                    findViewById<Button>(R.id.addReceptTv).visibility = View.GONE
                    titleBar.findViewById<TextView>(R.id.rightTv).text = ""
                    findViewById<TitleBar>(R.id.titleBar).setTitle(webView.title)
                    findViewById<TitleBar>(R.id.titleBar).setBackgroundColor(GlobalUtil.getColor(R.color.mainColor))
                    Log.e("收款", "其他" + webView.title)
                    // An empty handler replaces the menu click, so the bubble no longer opens on
                    // other pages.
                    findViewById<TitleBar>(R.id.titleBar).rightClick {
                    }
                }

            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                handler?.cancel()
            }

        })

        // The condition uses "> 21", so the mode is set only from API 22, not on 21 itself.
        if (Build.VERSION.SDK_INT > 21) {
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        webView.settings.blockNetworkImage = false

        //3.进度条
        webView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // For example, a progress of 40 shows the bar at 40, and 100 hides it.
                if (newProgress == 100) {
                    webView.mProgressBar.visibility = android.view.View.GONE
                } else {
                    webView.mProgressBar.visibility = android.view.View.VISIBLE
                    webView.mProgressBar.progress = newProgress
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                Log.e("IncomeActivity", "标题" + title)
                // A title naming an error shows the no-data layout; any other title hides it again.
                if (title!!.contains("Error") || title!!.contains("网页无法打开")) {
                    //页面加载出错时显示无数据布局
                    val layout = findViewById<RelativeLayout>(R.id.view_no_data)
                    // contains is case-sensitive, so a title like "404 Error" shows this view but
                    // "error" in lower case does not.
                    layout.visibility = View.VISIBLE
                } else {
                    findViewById<RelativeLayout>(R.id.view_no_data).visibility = View.GONE
                }
            }
        })
    }

    // Declared inner so it can start activities with this@IncomeActivity; only methods marked
    // @JavascriptInterface are callable from the page.
    inner class JsToJava {
        //该注解一定要加上
        @JavascriptInterface
        fun addReceipt(data: String) {
            //跳转添加收款页
            if (!(data.count() == 0)) {
                // An empty string is ignored. Other text must parse with toInt: "42" opens
                // AddReceiptActivity with id 42, and non-numeric text throws
                // NumberFormatException.
                AddReceiptActivity.start(this@IncomeActivity, data.toInt())
            }

        }
    }
}
