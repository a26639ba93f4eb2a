/*
 * Fetches a token by POSTing to the token endpoint, parses the JSON reply into ArToken and caches
 * its token field in DiskCache under one key, where getArToken reads it. quaryToken refreshes
 * silently, while net refreshes and then resumes the caller through a callback.
 */
package com.eldabex.kachebaoboos.util

import android.util.Log
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.cache.DiskCache
import com.lib.kong.eldabex_android_common.http.api.ResponseCallback
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.bean.ArToken
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.view.ProgressDialog

object ArTokenUtil {
    private var KEY = "artoken"

    fun getArToken() : String? {
        val cache = DiskCache.get(GlobalUtil.context)
        return cache.getAsString(KEY)
    }

    fun setArToken(artoken : String?) {
        if (artoken != null) {
            val cache = DiskCache.get(GlobalUtil.context)
            // 60000 is the cache lifetime passed to DiskCache; a null token is skipped, leaving
            // any earlier cached value.
            cache.put(KEY, artoken, 60000)
        }
    }

    fun quaryToken() {
        HttpClient.getInstance().post("https://api.service.example/rToken/getRToken", object : ResponseCallback {
            // Failures are ignored, so the cached token stays unchanged.
            override fun onFailed(reason: String?) {

            }

            override fun onSuccess(result: String?) {
                var arToken = Gson().fromJson(result, ArToken::class.java)
                setArToken(arToken.token)
                Log.e("log_tag artoken", "arToken.token received")
            }

        })
    }

    fun net(progressDialog: ProgressDialog, listener: () -> Unit) {
        HttpClient.getInstance().post("https://api.service.example/rToken/getRToken", object : HttpCallBack() {
            override fun onNext(result: String?) {
                var arToken = Gson().fromJson(result, ArToken::class.java)
                setArToken(arToken.token)
                Log.e("log_tag artoken", "arToken.token received")
                // The listener runs only after the token is cached, so it can read it with
                // getArToken.
                listener()
            }
            // On error the listener is never called and the dialog is dismissed here; on success,
            // dismissing it is left to the listener.
            override fun onErr() {
                ToastUtil.show("提交失败")
                progressDialog.dismiss()
            }

        })
    }
}
