/*
 * Uploads local files to an object-storage bucket and downloads objects from it, fetching
 * temporary STS credentials from a server before every operation. getStsToken posts to one of two
 * token endpoints and stores the returned bucket, endpoint and prefix in the object's shared
 * fields. It then hands the keys to a callback, which builds a fresh OSSClient for that one
 * operation. List uploads chain: upLoad handles one index and calls itself from the success
 * callback for the next, so files go up strictly in order. Each token response overwrites the
 * shared fields, so operations running at once read whichever values arrived last.
 */
package com.eldabex.kachebaoboos.view

import android.os.Environment
import android.util.Log
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.bean.StsBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ArithUtil
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.HorizontalProgress
import com.eldabex.kachebaoboos.util.LogUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import java.io.EOFException
import java.io.FileOutputStream

object UpLoadPdfUtil {
    /**
     * Base path for downloaded files, computed once when the object is first initialized;
     * downSingleFile appends the file name to it directly.
     */
    private val DOWN_ADDRESS = Environment.getExternalStorageDirectory().path + "/dxDownload"
    /**
     * bucketName, endpoint and prefix are written only by a successful getStsToken and stay empty
     * or null until then.
     */
    private var bucketName: String = ""
    private var endpoint: String = ""
    private var prefix: String? = null

    /**
     * gemp selects the contract token URL when true and the private one otherwise; on error the
     * listener gets three nulls and false.
     */
    private fun getStsToken(gemp: Boolean = false, listener: ((accessKeyId: String?, accessKeySecret: String?, securityToken: String?, success: Boolean) -> Unit)) {
        HttpManager.getInstance().post(if (gemp) "https://api.example/api/upload/getContractSTSToken" else "https://api.example/api/upload/getPrivateSTSToken", object : HttpCallBack() {
            override fun onNext(result: String?) {
                val stsBean = Gson().fromJson(result, StsBean::class.java)
                // The fields are written before the listener runs, which is what lets the callers
                // read endpoint and bucketName inside their callbacks.
                bucketName = stsBean.bucket
                prefix = stsBean.prefix
                endpoint = stsBean.endpoint
                listener(stsBean.accessKeyId, stsBean.accessKeySecret, stsBean.securityToken, true)
            }

            override fun onErr() {
                listener(null, null, null, false)
            }

        })
    }

    /**
     * URLs collect in mPhotos in the same order as paths, and the listener receives them only once
     * the last path is handled; paths must hold at least one entry, since upLoad starts by reading
     * index 0.
     */
    fun upLoadArray(paths: ArrayList<String>, progressDialog: ProgressDialog, listener: ((ArrayList<String>) -> Unit)) {
        val mPhotos: ArrayList<String> = arrayListOf()

        getStsToken(false) { accessKeyId, accessKeySecret, securityToken, success ->
            if (success) {
                val credentialProvider = OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken)
                val oss = OSSClient(GlobalUtil.context, endpoint, credentialProvider)
//                    仅上传文件
                upLoad(progressDialog, oss, paths, mPhotos, 0, listener)
            } else {
                // On token failure nothing is uploaded and the listener is never called; only the
                // toast and the dismissed dialog signal it.
                ToastUtil.show("上传失败")
                progressDialog.dismiss()
            }
        }

    }

    fun upLoad(dialog: ProgressDialog, oss: OSSClient, filePath: ArrayList<String>, urls: ArrayList<String>, index: Int, listener: ((ArrayList<String>) -> Unit)) {
        val pathAll = filePath[index]
        // Keeps the text after the last "/", so "/sd/img/b.jpg" gives "b.jpg"; a path with no "/"
        // is kept whole because lastIndexOf returns -1.
        val path = pathAll.substring(pathAll.lastIndexOf("/") + 1)
        // This key is built from the bucket name and, unlike in upLoadSingle, ignores prefix.
        val realPath = String.format("%s_%s", bucketName, path)
        if (pathAll.startsWith("http")) {
            urls.add(pathAll)
//            同一张片不需要在上传
            if (index == filePath.size - 1) {
                listener(urls)
            } else {
                upLoad(dialog, oss, filePath, urls, index + 1, listener)
            }
        } else {
            val upLoadPut = PutObjectRequest(bucketName, realPath, pathAll)
            oss.asyncPutObject(upLoadPut, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                // A failed file stops the chain: later files are not uploaded and the listener is
                // not called.
                override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                    ToastUtil.show("上传失败")
                    dialog.dismiss()
                }

                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    // The URL is added at the same position as its source path, so urls stays
                    // aligned with filePath.
                    val url = oss.presignPublicObjectURL(bucketName, realPath)
                    urls.add(url)
                    if (index == filePath.size - 1) {
                        listener(urls)
                    } else {
                        upLoad(dialog, oss, filePath, urls, index + 1, listener)
                    }
                }

            })
        }
    }

    /**
     * Uploads one file and reports progress to the HorizontalProgress. On success the dialog is
     * left as it is and the listener gets the object's URL.
     */
    fun upLoadSingle(path: String, progressDialog: HorizontalProgress, listener: ((String) -> Unit)) {
        getStsToken(false) { accessKeyId, accessKeySecret, securityToken, success ->
            if (success) {
                val credentialProvider = OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken)
                val oss = OSSClient(GlobalUtil.context, endpoint, credentialProvider)
//                    仅上传文件
                val prefixString = if (prefix.isNullOrBlank()) "" else "$prefix/"
                val filePath = path.substring(path.lastIndexOf("/") + 1)
                val realPath = String.format("%s_%s", prefixString, filePath)
                val upLoadPut = PutObjectRequest(bucketName, realPath, path)

//                进度展示
                progressDialog.progressBar!!.startProgressAnimation()
                // The value passed to the bar is currentSize times 100 divided by totalSize
                // through ArithUtil.div, a percentage of the bytes sent so far.
                upLoadPut.progressCallback = OSSProgressCallback<PutObjectRequest> { request, currentSize, totalSize ->
                    progressDialog.progressBar!!.setCurrentProgress(ArithUtil.div(currentSize.toDouble() * 100, totalSize.toDouble()).toFloat())
                }
                oss.asyncPutObject(upLoadPut, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                    override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                        ToastUtil.show("上传失败")
                        progressDialog.hideDialog()
                    }

                    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                        val url = oss.presignPublicObjectURL(bucketName, realPath)
                        listener(url)
                    }

                })
            } else {
                ToastUtil.show("上传失败")
                progressDialog.hideDialog()
            }
        }
    }
    /**
     * Same flow as the other upLoadSingle, but the key uses the caller's fileName, and path serves
     * only as the local source.
     */
    fun upLoadSingle(fileName:String,path: String, progressDialog: HorizontalProgress, listener: ((String) -> Unit)) {
        getStsToken(false) { accessKeyId, accessKeySecret, securityToken, success ->
            if (success) {
                val credentialProvider = OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken)
                val oss = OSSClient(GlobalUtil.context, endpoint, credentialProvider)
//                    仅上传文件
                val prefixString = if (prefix.isNullOrBlank()) "" else "$prefix/"
                // With prefix "docs" and fileName "x.pdf" the key is "docs/_x.pdf".
                val realPath = String.format("%s_%s", prefixString, fileName)
                val upLoadPut = PutObjectRequest(bucketName, realPath, path)
//                进度展示
                progressDialog.progressBar!!.startProgressAnimation()
                upLoadPut.progressCallback = OSSProgressCallback<PutObjectRequest> { request, currentSize, totalSize ->
                    progressDialog.progressBar!!.setCurrentProgress(ArithUtil.div(currentSize.toDouble() * 100, totalSize.toDouble()).toFloat())
                }
                oss.asyncPutObject(upLoadPut, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                    override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                        ToastUtil.show("上传失败")
                        progressDialog.hideDialog()
                    }

                    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                        val url = oss.presignPublicObjectURL(bucketName, realPath)
                        listener(url)
                    }

                })
            } else {
                ToastUtil.show("上传失败")
                progressDialog.hideDialog()
            }
        }
    }
     /**
      * Downloads the object named by a URL into DOWN_ADDRESS, holding the whole object in memory
      * first; gemp picks the token endpoint as in getStsToken.
      */
     fun downSingleFile(path: String, progressDialog: ProgressDialog,gemp:Boolean=false, listener: ((String) -> Unit)) {
        getStsToken(gemp) { accessKeyId, accessKeySecret, securityToken, success ->
            if (success) {
                val credentialProvider = OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken)
                val oss = OSSClient(GlobalUtil.context, endpoint, credentialProvider)
//        需要传入一个与Bucket在同一区域并且已经存在的Object的名字
                val endIndex = path.indexOf("/", endpoint.length) + 1
                val objectName = path.substring(endIndex)
                Log.e("UpLogPdf","path.lastIndexOf=$objectName")
                val get = GetObjectRequest(bucketName, objectName)
                // getObject blocks, so it runs on a new thread. The listener and
                // progressDialog.dismiss() are therefore called off the main thread; dismiss,
                // unlike hide, may be called from any thread.
                Thread(Runnable {
                    try {
                        val result = oss.getObject(get)
                        // 获取Object的输入流
                        val inputStream = result.objectContent
                        val length = result.contentLength
                        // The buffer is sized from contentLength, so the object's size must fit in
                        // an Int.
                        val buffer = ByteArray(length.toInt())

                        var offset = 0
                        // use closes the stream even when the EOFException below is thrown.
                        inputStream.use {
                            while (offset < length) {
                                // read may return fewer bytes than asked, so the loop continues until
                                // length bytes are in the buffer. If the stream ends early, read
                                // returns -1 and the download fails.
                                val read = inputStream.read(buffer, offset, (length - offset).toInt())
                                if (read == -1) throw EOFException("stream ended before contentLength")
                                offset += read
                            }
                        }

                        // The local name is the last segment of path; FileOutputStream replaces
                        // any existing file of that name.
                        val out = FileOutputStream(DOWN_ADDRESS + path.substring(path.lastIndexOf("/") + 1))
                        out.use { it.write(buffer) }
                        // The listener gets the same path that was just written, and only after
                        // the write has finished.
                        listener(DOWN_ADDRESS + path.substring(path.lastIndexOf("/") + 1))
                        progressDialog.dismiss()
                    } catch (e: Exception) {
                        // Any failure is logged and the dialog is dismissed. The listener is
                        // not called.
                        LogUtil.d("exception--->", e.message)
                        progressDialog.dismiss()
                    }

                }).start()
            } else {
                // Token failure downloads nothing and never calls the listener.
                ToastUtil.show("上传失败")
                progressDialog.hide()
            }
        }

    }
}
