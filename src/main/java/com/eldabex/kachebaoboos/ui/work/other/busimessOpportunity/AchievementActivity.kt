/*
 * Hosts a web page in a WebView and adapts the native title bar to whichever page is loaded. The
 * first URL carries the stored user id and token as query parameters. When a page finishes, a URL
 * containing "achievement" switches the bar to list mode, and any other URL switches it to detail
 * mode. A chrome client drives the progress bar and shows an empty-state view for error titles.
 * Back presses walk the web history first, and the WebView is reloaded on every start and torn
 * down on destroy.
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

class AchievementActivity : BaseActivity() {
    override fun isWhiteStateView(): Boolean {
        return true
    }


    companion object {

        /**
         * NEW_TASK lets callers start this from a non-activity context, and CLEAR_TOP clears
         * activities above an existing instance in the task.
         */
        fun start(context: Context) {
            val intent = Intent(context, AchievementActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private var codDialog: BubbleDialog? = null
    // Read once per activity instance, at construction, as is userId below.
    val utoken: String = Prefrence.getUtoken()
    // Detail mode hides the more and right buttons and resets the right handler to do nothing.
    private fun initDetailMore() {
        titleBar.moreClick {
            codDialog!!.show()
        }
        titleBar.rightClick {

        }
        titleBar.setMoreVisible(false)
        titleBar.setRightVisible(false)
    }

    // List mode replaces the right icon with a text action that opens AddAccountsActivity with 0,
    // and it gives the more button an empty handler.
    private fun initListMore() {
        titleBar.setMoreVisible(false)
        titleBar.setRightVisible(false)
        titleBar.clearRightIcon(0)
        titleBar.setRightText("缴费办理")
        titleBar.rightClick {
            AddAccountsActivity.start(this, 0)
        }
        titleBar.moreClick {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_receipt)
        view_no_data.visibility = View.GONE
        webView.getSettings()
        initView()
    }


    public val userId: String = Prefrence.getUsrId()
    private fun initView() {
        titleBar.setLeftTvClick { finish() }
        var settings = webView.getSettings()
        var url = "https://app.service-host.example/page/chance/achievement.html" + "?userId=" + userId + "&uToken=" + utoken
        webView.loadUrl(url)
        settings.javaScriptEnabled = true
        webView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // For example, the first page's URL contains "achievement", so it gets the fixed
                // title and list mode; a linked page without that word gets the page's own title
                // and detail mode.
                if (url.toString().contains("achievement")) {
                    titleBar.title = "业绩"
                    titleBar.setBackgroundColor(GlobalUtil.getColor(R.color.mainColor))
                    initListMore()
                } else {
                    titleBar.title = webView.title
                    titleBar.setBackgroundColor(GlobalUtil.getColor(R.color.mainColor))
                    initDetailMore()
                }
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // Cancelling aborts the load of any page that has a certificate error.
                handler!!.cancel()
            }
        })
        // The mixed-content setting needs API 21, and this check applies it only from API 22 on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            var settings = webView.getSettings()
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        settings = webView.getSettings()
        settings.blockNetworkImage = false
        webView.setWebChromeClient(object : WebChromeClient() {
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
                // Query strings carry the user token, so only the part before '?' is logged
                Log.e("ReceptActivity--url", view!!.url.substringBefore("?"))
                Log.e("Recepge-url", view.originalUrl.substringBefore("?"))
                // A title containing "Error" or "网页无法打开" is treated as a failed load; any
                // other title hides this view again.
                if (title!!.contains("Error") || title.contains("网页无法打开")) {
                    view_no_data.visibility = View.VISIBLE
                } else {
                    view_no_data.visibility = View.GONE
                }

            }
        })

    }

    // Steps back through the pages visited inside the WebView before leaving the activity.
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Blanks the page and its history, then detaches the WebView from its parent before
        // destroy(). The cast assumes the view is still attached to a ViewGroup.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        webView.clearHistory()
        (webView.parent as ViewGroup).removeView(webView)
        webView.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Forwards the lifecycle to the WebView so it pauses and resumes its own processing along
        // with the activity.
        webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from AddAccountsActivity, so the page is fetched
        // again each time the activity becomes visible.
        webView.reload();
    }
}
