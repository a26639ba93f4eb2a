/*
 * A WebView that sets itself up in its constructor with JavaScript on, a script bridge, no cache
 * and a transparent background, and then keeps link navigation on the host of the last URL given
 * to loadUrl. loadUrl stores that host in a field that the WebViewClient reads on each navigation,
 * so the host check only has a value after loadUrl has run once. SSL errors cancel the load, and
 * the WebChromeClient scans page titles for error markers and calls the callback set through
 * setOnPageError.
 */
package com.eldabex.kachebaoboos.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldabex.kachebaoboos.util.JavaScriptCallBack;
import com.eldabex.kachebaoboos.util.MD5Helper;

public class XWebView extends WebView {
    private Context context;
    String sign = "10086";




    /**
     * Both shorter constructors chain down to the three-argument one, so every instance gets the
     * same settings and clients, whether it is built in code or inflated from XML.
     */
    public XWebView(Context context) {
        this(context, null);
    }


    // 同步一下cookie
    private void syncCookie(Context context, String url) {
        // createInstance has to run before CookieSyncManager.getInstance, which otherwise throws;
        // the method turns cookies on, drops session cookies and then pushes the change with sync.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        CookieSyncManager.getInstance().sync();

    }

    // Host of the page this view was asked to load; navigation stays on it.
    private String host;

    @Override
    public void loadUrl(String url) {
        // Uri.getHost returns null for a URL with no authority, such as a data: URL, and in that
        // case every later link navigation is refused.
        host = Uri.parse(url).getHost();
        super.loadUrl(url);
    }

    public XWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    public XWebView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        //获取设置实例
        WebSettings webSettings = getSettings();

        webSettings.setJavaScriptEnabled(true);
        //设置webView自适应屏幕大小
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //设置webView缩放
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        //设置是否使用缓存  不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //可以读取文件
        webSettings.setAllowFileAccess(true);
        //支持js弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        // The string from convertToMD5(sign) is appended with no separator, so it sits directly
        // against the end of the stock user agent.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + MD5Helper.getInstance().convertToMD5(sign));
        this.setBackgroundColor(Color.argb(0, 0, 0, 0));


        // 设置JS接口
        this.addJavascriptInterface(new JavaScriptCallBack(context), "jsInterface");

        Log.e("XWebAct", "1111加载异常");
        setWebViewClient(new WebViewClient() {

            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                handler.cancel();// 证书错误时不继续加载
            }

            // A link to another host is not opened here, where the page's script reaches the JS
            // interface and file access is on.
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                if (host == null || !host.equals(webResourceRequest.getUrl().getHost())) return true;
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }



        });


        // 接受网页内容的改变
        setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }


            @Override
            public void onReceivedTitle(WebView webView, java.lang.String s) {
                super.onReceivedTitle(webView, s);
                // This is a case-sensitive substring test on the title, so a lower-case error does
                // not match while any title containing 404 or 500 does.
                if (s.contains("500") || s.contains("404") || s.contains("Error") || s.contains("网页无法打开")) {
                    Log.e("XWebAct", "加载异常");
                    // The callback stays null until setOnPageError is called; until then only the
                    // log line is written.
                    if (onPageError != null) {
                        onPageError.errorView();
                    }

                }
            }
        });

    }

    protected onPageError onPageError;

    public void setOnPageError(XWebView.onPageError onPageError) {
        this.onPageError = onPageError;
    }

    /**
     * errorView runs once for every title that matches in onReceivedTitle, so it can fire more
     * than once for one page.
     */
    public interface onPageError {
        void errorView();
    }

}
