/*
 * Uploads local files to OSS object storage and hands back public URLs for them. Every entry point
 * first calls getStsToken, which posts to the token service, parses the reply into StsBean, stores
 * endpoint, bucketName and prefix in this object's fields, and then passes temporary credentials
 * to a lambda. The caller builds an OSSClient from those credentials and the freshly stored
 * endpoint. upLoadArray chains one upload per path through upLoad, while upLoadSingle and
 * upLoadImage each put one object, and the shared fields always hold the values of the most recent
 * token reply.
 */
package com.eldabex.kachebaoboos.util

import android.util.Log
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.bean.StsBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.view.ProgressDialog

object UpLoadUtil {

    /**
     * Blank until a token reply arrives, and every upload method checks it before building a
     * client.
     */
    private var endpoint = ""
    /**
     * Used as the OSS bucket, and in upLoad also as the leading part of each object name.
     */
    private var bucketName = ""
    /**
     * Null until the first token reply; only upLoadSingle and upLoadImage use it when building
     * object names.
     */
    private var prefix:String?=null

    /**
     * 获取sts token
     */
    private fun getStsToken(listener: (key: String?, secret: String?, token: String?, ok: Boolean) -> Unit) {
        // On a request error the listener gets ok=false with null credentials, so callers must
        // check ok before using the strings.
        HttpClient.getInstance().post(
            "https://upload.example/api/upload/getSTSToken",
            object : HttpCallBack() {
                override fun onErr() {
                    listener.invoke(null, null, null, false)
                }

                override fun onNext(result: String?) {
                    val stsBean = Gson().fromJson(result, StsBean::class.java)
                    // The fields are written before the listener runs because every caller reads
                    // endpoint, bucketName or prefix inside that listener.
                    endpoint = stsBean.endpoint
                    bucketName = stsBean.bucket
                    prefix = stsBean.prefix
                    listener.invoke(
                        stsBean.accessKeyId,
                        stsBean.accessKeySecret,
                        stsBean.securityToken,
                        true
                    )
                }
            })
    }

    /**
     * 上传图片到oss
     */
    fun upLoad(
        progressDialog: ProgressDialog,
        client: OSSClient,
        paths: ArrayList<String>,
        results: ArrayList<String>,
        index: Int,
        listener: (objectNameList: ArrayList<String>) -> Unit
    ) {
        // Callers must pass an index that exists in paths, since it is read before anything else.
        val urlPath = paths[index]
        // Keeps the text after the first '/'. With bucket "bkt", "/storage/emulated/0/a.jpg"
        // becomes "bkt_storage/emulated/0/a.jpg". A path without '/' gives indexOf -1, so the
        // whole path is kept.
        val substring = urlPath.substring(urlPath.indexOf("/") + 1, urlPath.length)
        val objectName = String.format("%s_%s", bucketName, substring)
        // Entries that are already remote URLs are passed through unchanged and are not uploaded,
        // so one list can mix kept and new images.
        if (urlPath.startsWith("http")) {
            results.add(urlPath)
            // results follows the order of paths because the next index starts only after the
            // current one has finished. The listener fires once, after the last path.
            if (index == paths.size - 1) {
                listener.invoke(results)
            } else {
                upLoad(progressDialog, client, paths, results, index + 1, listener)
            }
        } else {
            // The recursion to the next index happens inside this callback, so the uploads run one
            // after another and never in parallel.
            client.asyncPutObject(PutObjectRequest(bucketName, objectName, urlPath),
                object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

                    override fun onSuccess(
                        request: PutObjectRequest?,
                        result: PutObjectResult?
                    ) {
                        // Stores a public URL built from the bucket and the key, not the key
                        // itself.
                        val objectName1 = client.presignPublicObjectURL(bucketName, objectName)
                        results.add(objectName1)
                        if (index == paths.size - 1) {
                            listener.invoke(results)
                        } else {
                            upLoad(progressDialog, client, paths, results, index + 1, listener)
                        }
                    }

                    // A failure ends the chain: the remaining paths are skipped, the listener is
                    // never called and the dialog is dismissed. upLoad dismisses the dialog only
                    // here.
                    override fun onFailure(
                        request: PutObjectRequest?,
                        clientException: ClientException?,
                        serviceException: ServiceException?
                    ) {
                        //如果上传失败
                        ToastUtil.show("上传失败")
                        progressDialog.dismiss()
                    }
                })
        }
    }

    fun upLoadArray(
        paths: ArrayList<String>,
        progressDialog: ProgressDialog,
        listener: (objectNameList: ArrayList<String>) -> Unit
    ) {
        // A new list is made for each call, and upLoad appends this batch's URLs to it.
        var result = arrayListOf<String>()
        getStsToken { key, secret, token, ok ->
            if (ok) {
                val credentialProvider = OSSStsTokenCredentialProvider(
                    key,
                    secret,
                    token
                )//获取临时通行证
                // A blank endpoint is handled like a failed token request: toast and dismiss the
                // dialog, without a listener call.
                if (endpoint.isBlank()) {
                    ToastUtil.show("上传失败")
                    progressDialog.dismiss()
                    return@getStsToken
                }
                val oss = OSSClient(
                    GlobalUtil.context,
                    endpoint, credentialProvider
                )//创建上传图片到OSS的client
                // paths must not be empty, because upLoad reads paths[0] first.
                upLoad(
                    progressDialog,
                    oss,
                    paths,
                    result,
                    0,
                    listener
                )
            } else {
                // The token request failed, so the user gets a toast and the listener is not
                // called.
                ToastUtil.show("上传失败")
                progressDialog.dismiss()
            }
        }
    }

    /**
     * Uploads one file. Failures toast and dismiss the dialog, while success only calls the
     * listener with the URL and leaves the dialog untouched.
     */
    fun upLoadSingle(
        path: String,
        progressDialog: ProgressDialog,
        listener: (String) -> Unit
    ) {
        getStsToken { key, secret, token, ok ->
            if (ok) {
                val credentialProvider = OSSStsTokenCredentialProvider(
                    key,
                    secret,
                    token
                )//获取临时通行证
                if (endpoint.isBlank()) {
                    ToastUtil.show("上传失败")
                    progressDialog.dismiss()
                    return@getStsToken
                }
                val oss = OSSClient(
                    GlobalUtil.context,
                    endpoint, credentialProvider
                )//创建上传图片到OSS的client
                val substring = path.substring(path.indexOf("/") + 1, path.length)
                // With prefix "img", "/sdcard/a.jpg" becomes "img/_sdcard/a.jpg". With a null or
                // blank prefix it becomes "_sdcard/a.jpg".
                val objectName = String.format("%s_%s", if(prefix.isNullOrBlank()) "" else "$prefix/", substring)
                oss.asyncPutObject(PutObjectRequest(bucketName, objectName, path),
                    object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

                        override fun onSuccess(
                            request: PutObjectRequest?,
                            result: PutObjectResult?
                        ) {
                            val url = oss.presignPublicObjectURL(bucketName, objectName)
                            Log.e("UpLoadUtil", "UpLoadUtil---成功" + url)
                            listener.invoke(url)
                        }

                        override fun onFailure(
                            request: PutObjectRequest?,
                            clientException: ClientException?,
                            serviceException: ServiceException?
                        ) {
                            //如果上传失败
                            ToastUtil.show("上传失败")
                            // Logs the request and both exception messages. Either message may be
                            // null, depending on whether the client or the service failed.
                            LogUtil.d(
                                "upload--->",
                                "$request\n${clientException?.message.toString()}\n${serviceException?.message}"
                            )
                            progressDialog.dismiss()
                        }
                    })

            } else {
                ToastUtil.show("上传失败")
                progressDialog.dismiss()
            }
        }
    }

    /**
     * Reports every outcome through success and passes index back unchanged so the caller can
     * place the result. Instead of a URL it passes "error" when the token or endpoint step fails
     * and "failure" when the put fails, so callers must test for these strings. No dialog is
     * involved.
     */
    fun upLoadImage(path:String,index:Int,success:(url:String,position: Int)->Unit){
        getStsToken { key, secret, token, ok ->
            if (ok) {
                val credentialProvider = OSSStsTokenCredentialProvider(
                    key,
                    secret,
                    token
                )//获取临时通行证
                // A blank endpoint is reported like a failed token request, with "error".
                if (endpoint.isBlank()) {
                    success.invoke("error",index)
                    return@getStsToken
                }
                val oss = OSSClient(
                    GlobalUtil.context,
                    endpoint, credentialProvider
                )//创建上传图片到OSS的client
                // Object names follow the same prefix scheme as upLoadSingle.
                val substring = path.substring(path.indexOf("/") + 1, path.length)
                val objectName = String.format("%s_%s", if(prefix.isNullOrBlank()) "" else "$prefix/", substring)
                oss.asyncPutObject(PutObjectRequest(bucketName, objectName, path),
                    object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

                        override fun onSuccess(
                            request: PutObjectRequest?,
                            result: PutObjectResult?
                        ) {
                            val url = oss.presignPublicObjectURL(bucketName, objectName)
                            success.invoke(url,index)
                        }

                        override fun onFailure(
                            request: PutObjectRequest?,
                            clientException: ClientException?,
                            serviceException: ServiceException?
                        ) {
                            //如果上传失败
                            success.invoke("failure",index)
                        }
                    })

            } else {
                //如果上传失败
                success.invoke("error",index)
            }
        }
    }
}
