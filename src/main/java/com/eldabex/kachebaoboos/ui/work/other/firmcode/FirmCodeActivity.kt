/*
 * Shows a QR code for the company selected in CompanyUtil. On start it asks a server for the code
 * text, draws it as a QR image with the company portrait as the logo, and shows both the image and
 * the text. Each network callback passes the returned code to generateQrCode, which writes a JPEG
 * on a worker thread and then shows it on the UI thread. progressDialog is shared: getScanInfo
 * shows it, and its failure branches and both outcomes of image generation dismiss it.
 */
package com.eldabex.kachebaoboos.ui.work.other.firmcode

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.QrCodeBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.home.companychange.CompanyUtil
import com.eldabex.kachebaoboos.util.ArTokenUtil
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.util.ImageUtils
import com.eldabex.kachebaoboos.util.QRCodeUtil
import com.eldabex.kachebaoboos.util.SaveImageUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import kotlinx.android.synthetic.main.activity_firm_code.*
import java.io.File
import java.util.HashMap
import kotlin.concurrent.thread

class FirmCodeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_firm_code)
        ArTokenUtil.quaryToken()
        initView()
    }


    /**
     * 生成一个二维码
     */
    private fun generateQrCode(codeStr: String) {
        // An empty code only shows a toast and returns, so the progress dialog is not dismissed on
        // this path.
        if (codeStr.isEmpty()) {
            ToastUtil.show("\u4e8c\u7ef4\u7801\u94fe\u63a5\u6709\u8bef")
            return
        }
        val company = CompanyUtil.getCheckedCompany()
        // Each call writes a new file named with the current milliseconds, for example
        // "<root>/qr_<millis>.jpg", so older files are not overwritten.
        val res = getFileRoot() + File.separator + "qr_" + System.currentTimeMillis() + ".jpg"
        // Fetching the logo and encoding the QR image run on a background thread; views are only
        // changed inside runOnUiThread.
        thread {
            // start of async

            val logo = if (company?.companyPortrait != null && company.companyPortrait.startsWith("http")) {

               // A portrait value starting with "http" is loaded from the network. Any other
               // value, including null, goes to ImageUtils.getBitmap as a local source.
               ImageUtils.getUrlBitmap(company.companyPortrait)

            } else {
                ImageUtils.getBitmap(company?.companyPortrait)
            }

            // The image is sized to the current pixel width and height of picView and is written
            // to res; the result only says whether the write succeeded.
            val isSucc = QRCodeUtil.createQRImage(
                codeStr, picView.width, picView.height,
                logo, res
            )
            // A successful write dismisses the dialog and shows the image; a failed write only dismisses the dialog.
            if (isSucc) {
                // back on the UI thread
                runOnUiThread {
                    // The dialog may not be showing, because getNewScanInfo reaches this method
                    // without opening it.
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                    // The image is read back from the file just written, not from memory.
                    picView.setImageBitmap(BitmapFactory.decodeFile(res))
                }
            } else {
                runOnUiThread {
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Uses the app's external files directory when external storage is mounted, and falls back to
     * internal filesDir when that directory is missing or null.
     */
    private fun getFileRoot(): String {
        var context: Context = this
        var dir: File? = null
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            dir = context.getExternalFilesDir(null)
        }
        if (dir == null) {
            dir = context.filesDir
        }
        return dir!!.absolutePath
    }

    /**
     * 获取一个新的二维码
     */
    private fun getNewScanInfo(type: Int) {
        val params = HashMap<String, Any>()
        params["type"] = type
        HttpManager.getInstance().post(
            "https://app.service.example/api/application/updateQRcode",
            params,
            object : HttpCallBack() {
                override fun onNext(t: String?) {

                    val bean = Gson().fromJson(t, QrCodeBean::class.java)
                    // Unlike getScanInfo, this path never opens the progress dialog, so nothing
                    // needs dismissing when the response is empty.
                    if (bean.isSuccess) {
                        if (bean.qrCode.isNullOrEmpty()) {
                            return
                        }
                        generateQrCode(bean.qrCode)
                        codeCompanyTv.text = bean.qrCode
                    }
                }

                override fun onErr() {

                }
            })
    }


    /**
     * 获取二维码内容
     */
    private fun getScanInfo(type: Int) {
        progressDialog.show()
        val params = HashMap<String, Any>()
        params["type"] = type
        HttpManager.getInstance().post(
            "https://app.service.example/api/application/addQRcode",
            params,
            object : HttpCallBack() {
                override fun onNext(t: String?) {

                    val bean = Gson().fromJson(t, QrCodeBean::class.java)
                    // The code is handed off before the text view is updated, so the text appears
                    // while the image is still being generated.
                    if (bean.isSuccess) {
                        if (bean.qrCode.isNullOrEmpty()) {
                            progressDialog.dismiss()
                            return
                        }
                        generateQrCode(bean.qrCode)
                        codeCompanyTv.text = bean.qrCode
                    } else {
                        progressDialog.dismiss()
                    }
                }

                override fun onErr() {
                    progressDialog.dismiss()
                }
            }
        )
    }


    /**
     * Type 0 asks for the current code when the screen opens, and type 1 asks for a replacement
     * when the user taps the button.
     */
    private fun initView() {

        val checkedCompany = CompanyUtil.getCheckedCompany()
        firmNameTv.text = checkedCompany?.companyName



        // 默认获取二维码
        getScanInfo(0)

        getNewCodeTv.click {
            getNewScanInfo(1)
        }


        commitTv.click {
            // Saves what picView is currently showing; a toast appears only when saving returns
            // true.
            val isSave = SaveImageUtil(this).SaveBitmapFromView(picView)
            if (isSave) {
                ToastUtil.show("\u4fdd\u5b58\u56fe\u7247\u6210\u529f")
            }
        }



        copyCodeTv.click {
            val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the text view's content, which holds the last code received from the server.
            val clipData = ClipData.newPlainText("Label", codeCompanyTv.text)
            cmb.setPrimaryClip(clipData)
            ToastUtil.show("\u590d\u5236\u6210\u529f")
        }

    }

}
