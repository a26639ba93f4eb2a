/*
 * Sets up the Baidu OCR SDK in two steps. First it fetches an access token using the app key and
 * secret read from string resources. Only after that succeeds does it initialise the camera's
 * local quality-control model with the license held by the same OCR instance. If the token request
 * fails, the error is printed and logged and initLicense is never reached.
 */
package com.eldabex.kachebaoboos.util

import android.app.Activity
import android.util.Log

import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.AccessToken
import com.baidu.ocr.ui.camera.CameraNativeHelper
import com.eldabex.kachebaoboos.R

object OcrUtil {

    fun init(activity:Activity) {

        val instance = OCR.getInstance()

        instance.initAccessTokenWithAkSk(object :OnResultListener<AccessToken>{
            override fun onError(error: OCRError) {
               error.printStackTrace()
                Log.e("OrcUtil", "onError: ${error.message}")
            }

            override fun onResult(result: AccessToken) {
                // Called only after a token is obtained, because initLicense reads the license
                // from the OCR instance that this step authenticated.
                initLicense(activity)
                Log.d("OrcUtil", "onResult: $result")
            }
        },activity.application,
            GlobalUtil.context.getString(R.string.baidu_app_key),
            GlobalUtil.context.getString(R.string.baidu_app_secret)
        )

    }

    /**
     * Reached only from the token success callback, so OCR.getInstance().getLicense() is requested
     * after authentication.
     */
    private fun initLicense(application:Activity) {

        // 初始化本地质量控制模型
        CameraNativeHelper.init(application, OCR.getInstance().getLicense(),
            object: CameraNativeHelper.CameraNativeInitCallback {
                override fun onError(errorCode: Int, e: Throwable?) {
                    // 初始化失败时只区分错误码，不做其他处理
                    when (errorCode) {
                        10, 11, 12 -> {
                        }
                        else -> errorCode.toString()
                    }
                }
            })
    }
}
