/*
 * Lets the user edit their profile and save it to the server. Tapping the photo row opens a
 * picker. Each picked image is uploaded on a background thread, and the returned path is kept in
 * photo and shown through a main-thread handler. A dialog sets the sex value. The title bar's
 * right action reads the form fields, requires a name, and posts every field as one map. On
 * success it stores the returned user and closes the screen. Fields filled by the picker and
 * dialog callbacks must be set before postData reads them, or their defaults are sent.
 */
package com.eldabex.kachebaoboos.ui.mine

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.UserBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlideHelper
import com.eldabex.kachebaoboos.util.PhotoUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UpLoadUtil
import com.eldabex.kachebaoboos.util.UserUtil
import com.eldabex.kachebaoboos.view.FormView
import com.eldabex.kachebaoboos.view.SexDialog
import com.eldabex.kachebaoboos.view.TitleBar
import com.luck.picture.lib.config.PictureConfig

class EditUserInfoActivity : BaseActivity() {
    private var copyPhone: String? = ""
    private var idCard: String? = ""
    private var homeAddress: String? = ""
    private var contactPhone: String? = ""
    private var contactName: String? = ""
    /**
     * Remote path from the last finished upload; it stays empty until an upload completes and is
     * sent as portrait.
     */
    private var photo: String = ""
    private var name: String? = ""
    /**
     * Stays 0 until the dialog is used; after that it is 1 for the first choice and 2 for the
     * other.
     */
    private var sex = 0
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_userinfo)
        initSaveUi()
        (findViewById(R.id.titleBar) as TitleBar).rightClick { postData() }
    }

    private fun initSaveUi() {
        // The picked images come back through onActivityResult under PictureConfig.CHOOSE_REQUEST.
        ClickUtil.click(findViewById(R.id.photoView) as LinearLayout) { PhotoUtil.openPhoto(activity, 1) }
        val dialog = SexDialog(this)
        // The dialog reports a boolean: true shows 男 and stores 1, false shows 女 and stores 2.
        dialog.selectListener { select ->
            (findViewById(R.id.sexView) as TextView).text = if (select) "男" else "女"
            sex = if (select) 1 else 2
        }
        ClickUtil.click(findViewById(R.id.sexView) as TextView) { dialog.show() }
    }

    private fun postData() {
        copyPhone = (findViewById(R.id.copyPhoneView) as FormView).rightText
        idCard = (findViewById(R.id.idCardView) as FormView).rightText
        // A blank address leaves homeAddress untouched, so the previous value, initially empty, is
        // sent.
        if ((findViewById(R.id.homeAddressView) as FormView).rightText == null || TextUtils.isEmpty((findViewById(R.id.homeAddressView) as FormView).rightText)) {
        } else {
            homeAddress = (findViewById(R.id.homeAddressView) as FormView).rightText
        }
        contactName = (findViewById(R.id.contactNameView) as FormView).rightText
        contactPhone = (findViewById(R.id.contactNumberView) as FormView).rightText
        // Name is the only required field: a blank name shows a toast and returns before any
        // request is built.
        if ((findViewById(R.id.nameView) as FormView).rightText == null || TextUtils.isEmpty((findViewById(R.id.nameView) as FormView).rightText)) {
            ToastUtil.show("请填写名字")
            return
        } else {
            name = (findViewById(R.id.nameView) as FormView).rightText
        }
        // Every key is always included, even with null or empty values; sex is 0 if the dialog was
        // never used.
        val params: MutableMap<String, Any?> = HashMap()
        params["portrait"] = photo
        params["realname"] = name
        params["idCard"] = idCard
        params["familyAddress"] = homeAddress
        params["backupPhone"] = copyPhone
        params["emergencyContact"] = contactName
        params["emergencyContactPhone"] = contactPhone
        params["sex"] = sex
        HttpClient.getInstance().post("https://service.example/api/user/update", params, object : HttpCallBack() {
            override fun onNext(result: String?) {
                // The reply parses into UserBean; on success the stored user is replaced and the
                // screen closes, otherwise the server message is shown, or a generic failure text
                // if it is blank.
                val bean = Gson().fromJson(result, UserBean::class.java)
                if (bean.isSuccess) {
                    UserUtil.setUser(bean)
                    finish()
                } else {
                    if (bean.message == null || TextUtils.isEmpty(bean.message)) {
                        ToastUtil.show("保存失败")
                    } else {
                        ToastUtil.show(bean.message)
                    }
                }
                // The progress dialog is dismissed on both branches here and in onErr, so it never
                // stays up after a reply.
                progressDialog.dismiss()
            }

            override fun onErr() {
                progressDialog.dismiss()
            }
        })
    }

    private fun upUpdatePhoto(compressPath: String?) {
        // A null path is sent as an empty string; the callback receives the uploaded path.
        UpLoadUtil.upLoadSingle(if (compressPath == null) "" else compressPath, progressDialog) { path ->
            photo = path
            progressDialog.hide()
            Log.e("BaseActivity", "photo$photo")
            // The image is loaded through the handler, so the view update happens on the handler's
            // thread, not the upload thread; the message text is never read.
            val message = Message.obtain()
            message.obj = "更新图片"
            Log.e("BaseActivity", "出险图片$path")
            handle.sendMessage(message)
        }
    }

    /**
     * Created with the activity on the main thread, so its no-argument constructor binds it to the
     * main looper; every message just reloads photo into the image view.
     */
    val handle: Handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            GlideHelper.loadPhoto(activity!!, photo, (findViewById(R.id.photoIv) as ImageView))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful picker results are handled; cancelled or other requests are ignored.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                    for (media in selectList) {
                        // fall back to the original path when there is no compressed file
                        val compressPath = (if (media.isCompressed) media.compressPath else null) ?: media.path
                        // Each selected item gets its own upload thread, so with several items
                        // photo ends as whichever upload finishes last.
                        Thread { upUpdatePhoto(compressPath) }.start()
                        progressDialog.show()
                    }
                }
            }
        }
    }
}
