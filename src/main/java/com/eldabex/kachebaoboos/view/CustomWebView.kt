/*
 * Configures a WebView with caching off, JavaScript on and an extended user agent, and overlays a
 * thin horizontal progress bar. Every constructor runs initView, so mProgressBar is set once
 * construction finishes.
 */
package com.eldabex.kachebaoboos.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.util.MD5Helper

/**
 * 自定义WebView
 */
class CustomWebView : WebView {

    //进度条
    lateinit var mProgressBar: ProgressBar

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        settings.apply {
            cacheMode = WebSettings.LOAD_NO_CACHE
            // Appends the MD5Helper result for a fixed string to the default user agent instead of
            // replacing it.
            userAgentString = userAgentString + MD5Helper.getInstance().convertToMD5("xlt-user-agent")
            javaScriptEnabled = true

        }
        progress(context)

    }

    fun progress(context: Context) {
        mProgressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
        mProgressBar.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // This height is in raw pixels, so the bar is 8 px tall on every screen density.
            height = 8
        }
        mProgressBar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.webview_progress_style)
        // The bar starts at 10 so it shows some progress before any load reports its own.
        mProgressBar.progress = 10 //默认进度
        addView(mProgressBar)
    }

}
