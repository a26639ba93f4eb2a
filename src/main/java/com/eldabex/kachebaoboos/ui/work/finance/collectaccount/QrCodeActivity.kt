/*
 * Shows the checked company's name, then posts a request with type 0 and, if the response succeeds
 * with a non-empty code, displays the code as text and as a QR image. The image is written to a
 * file in the cache directory on a background thread, then decoded and set on the UI thread. Both
 * the success and error callbacks dismiss the progress dialog.
 */
package com.eldabex.kachebaoboos.ui.work.finance.collectaccount

import android.graphics.BitmapFactory
import android.os.Bundle
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.QrCodeBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.home.companychange.CompanyUtil
import com.eldabex.kachebaoboos.util.QRCodeUtil
import kotlinx.android.synthetic.main.activity_qr_code.*
import java.io.File
import kotlin.concurrent.thread

/**
 * 二维码: the current company's code, fetched as the company code screen fetches it and drawn as a
 * QR image; opened from the account tab of the collection lists.
 */
class QrCodeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_code)
        companyNameTv.text = CompanyUtil.getCheckedCompany()?.companyName
        progressDialog.show()
        // The progress dialog shown above stays up until one of the two callbacks runs.
        HttpHelper.getInstance().post("https://app.service.example/api/application/addQRcode", hashMapOf<String, Any>("type" to 0), object : HttpCallBack() {
            override fun onNext(result: String?) {
                progressDialog.dismiss()
                val bean = Gson().fromJson(result, QrCodeBean::class.java)
                // A failed response or an empty code leaves only the company name on screen, with
                // no message.
                if (bean.isSuccess && !bean.qrCode.isNullOrEmpty()) show(bean.qrCode)
            }

            override fun onErr() {
                progressDialog.dismiss()
            }
        })
    }

    private fun show(code: String) {
        codeTv.text = code
        // The file is named by the current millisecond, so each call writes a new file instead of
        // overwriting an earlier image.
        val file = File(cacheDir, "qr_" + System.currentTimeMillis() + ".jpg").absolutePath
        // The square side is two thirds of the screen width; for example, a 1080 px wide screen
        // gives 720 px.
        val size = resources.displayMetrics.widthPixels * 2 / 3
        // Generation runs off the main thread, and the view is only touched inside runOnUiThread
        // after createQRImage returns true.
        thread {
            if (QRCodeUtil.createQRImage(code, size, size, null, file)) {
                runOnUiThread { qrIv.setImageBitmap(BitmapFactory.decodeFile(file)) }
            }
        }
    }
}
