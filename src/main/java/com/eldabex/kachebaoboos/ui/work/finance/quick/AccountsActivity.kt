/*
 * Hosts a WebView that shows a remote record list, with the stored user id and token appended to
 * the URL as query parameters. onCreate inflates the layout and calls initView, which loads the
 * page and installs a WebViewClient and a WebChromeClient. When a page finishes loading, the
 * client checks whether its URL contains "accounts_record" and switches the title bar between list
 * mode and detail mode. The chrome client drives the progress bar and shows the no-data view when
 * the page title signals an error. onStart reloads the page each time the screen becomes visible,
 * and back presses step through the web history before closing.
 */
package com.eldabex.kachebaoboos.ui.work.finance.quick

import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.ui.work.finance.quick.add.AddAccountsActivity
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.Prefrence
import com.xujiaji.happybubble.BubbleDialog
import kotlinx.android.synthetic.main.activity_receipt.*

class   AccountsActivity : BaseActivity() {
     private var codDialog: BubbleDialog?=null
    // Both values are read once, when the activity instance is constructed, so the URL built in
    // initView uses whatever Prefrence held at that moment.
    val utoken =  Prefrence.utoken
    val userId= Prefrence.usrId

    companion object {
        fun start(context: Context) {
            val starter = Intent(context, AccountsActivity::class.java)
            // NEW_TASK allows starting from a non-Activity context; CLEAR_TOP removes activities
            // above an existing instance of this screen.
            starter.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(starter)
        }
    }

    private fun initDetailMore() {
        titleBar.moreClick { codDialog!!.show() }
        titleBar.rightClick {  }
        // Detail mode hides both title bar buttons, so the click handlers set above have no
        // visible trigger.
        titleBar.setMoreVisible(false)
        titleBar.setRightVisible(false)
    }

    /**
     * 设置右上角
     */
    private fun initListMore() {
        titleBar.setMoreVisible(false)
        titleBar.setRightVisible(true)
        titleBar.clearRightIcon(0)
        titleBar.setRightText("快速登账")
        // List mode shows a text button on the right that opens AddAccountsActivity.
        titleBar.rightClick { AddAccountsActivity.start(this, 0) }
        titleBar.moreClick { }
    }

    override fun onBackPressed() {
        // Back first walks the WebView history, for example from a detail page back to the list,
        // and only leaves the activity when there is no page to return to.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    private fun initView() {
        titleBar.setLeftTvClick { finish() }
        val setting = webView.settings
        val url  = "https://app.quickledger.example/page/quick/accounts_record.html?userId=" +
                userId + "&uToken=" + utoken
        webView.loadUrl(url)
        setting.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // url.toString() turns a null URL into "null", which sends it to the detail
                // branch.
                if (url.toString().contains("accounts_record")) {
                    /**
                     *此时WEB页面为列表页面
                     */
                    titleBar.setTitle("快速登账记录")
                    titleBar.setBackgroundColor(GlobalUtil.getColor(R.color.mainColor))
                    initListMore()
                } else {
                    titleBar.setTitle(webView.title)
                    titleBar.setBackgroundColor(GlobalUtil.getColor(R.color.mainColor))
                    initDetailMore()
                }
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                //证书校验失败时不继续加载
                handler!!.cancel()
            }
        }

        // The mixed-content setting is applied only above API 21, so API 21 itself keeps the
        // default.
        if (Build.VERSION.SDK_INT > 21) {
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        webView.settings.blockNetworkImage = false

        webView.setWebChromeClient(object : WebChromeClient() {

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // A value of 100 hides the bar; any other value, such as 40, shows it and sets its
                // progress to that value.
                if (newProgress == 100) {
                    webView.mProgressBar.visibility = View.GONE
                } else {
                    webView.mProgressBar.visibility = View.VISIBLE
                    webView.mProgressBar.progress = newProgress
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // 只记录不含参数的地址,避免输出登录凭证
                Log.e("ReceptActivity--url", view!!.url.toString().substringBefore("?"))
                Log.e("Recepge-url", view!!.originalUrl.toString().substringBefore("?"))
                // A title containing "Error" or the Chinese page-cannot-open text shows the
                // no-data view; any other title hides it again.
                if (title!!.contains("Error") || title!!.contains("网页无法打开")) {
                    view_no_data.visibility = View.VISIBLE
                } else {
                    view_no_data.visibility = View.GONE
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_receipt)

        // The no-data view starts hidden and is shown only by onReceivedTitle.
        view_no_data.visibility = View.GONE

        initView()
    }


    override fun onStart() {
        super.onStart()
        // Reloads on every start, including on return from AddAccountsActivity, so the list
        // reflects changes made while the screen was hidden.
        webView.reload()
    }
}
