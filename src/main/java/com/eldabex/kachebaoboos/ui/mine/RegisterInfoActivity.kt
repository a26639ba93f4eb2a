/*
 * Collects a new user's profile from the form, uploads an optional portrait, and posts everything
 * to the registration endpoint. Picking a photo starts its upload at once, and the upload callback
 * stores the returned value in photo. The confirm button reads every field, checks that name and
 * ID card are filled in, then posts. On a success reply, each non-blank value is copied into the
 * cached user, the user state is marked, and the screen hands over to the main activity.
 */
package com.eldabex.kachebaoboos.ui.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.MainActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlideHelper
import com.eldabex.kachebaoboos.util.PhotoUtil
import com.eldabex.kachebaoboos.util.Prefrence
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UpLoadUtil
import com.eldabex.kachebaoboos.util.UserUtil
import com.eldabex.kachebaoboos.view.SexDialog

import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager

import kotlinx.android.synthetic.main.activity_register_info.*
import com.luck.picture.lib.config.PictureConfig

class RegisterInfoActivity : BaseActivity() {

    /**
     * Zero means unset; 1 or 2 come from the sex label, and only a non-zero value overwrites the
     * cached user's sex.
     */
    private var sex: Int = 0
    private var name: String = ""
    private var copyPhone: String = ""
    private var idCard: String = ""
    private var homeAddress: String = ""
    private var contactPhone: String = ""
    private var contactName: String = ""

    /**
     * Holds the value returned by the upload callback and stays empty until that callback runs.
     */
    private var photo: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_info)

        ClickUtil.clicks(nameView) {

        }

        // Created once and reused on every tap; picking an option rewrites both the label and sex.
        val sexDialog = SexDialog(this)
        sexDialog.selectListener {
            sexView.text = if (it) "男" else "女"
            sex = if (it) 2 else 1
        }
        ClickUtil.clicks(sexView) {
            sexDialog.show()
        }

        ClickUtil.clicks(photoView) {
            PhotoUtil.openPhoto(activity, 1)
        }

        ClickUtil.clicks(makeSureView) {
            save()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored, so the photo and preview stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)

                    // Only the first selected item is used, and an empty list would throw; compressPath is
                    // preferred and path is the fallback when it is null.
                    val path = if (selectList[0].compressPath != null) {
                        selectList[0].compressPath
                    } else {
                        selectList[0].path
                    }
                    // The upload and the local preview both use the same local path; the preview
                    // does not wait for the upload.
                    upUpdatePhoto(path)

                    GlideHelper.loadPhoto(activity, path, photoIv)

                }
            }
        }
    }

    private fun save() {
        // All fields are reread on every confirm, so edits made after a failed attempt are picked
        // up.
        name = nameView.getRightText()
        copyPhone = copyPhoneView.getRightText()
        idCard = idCardView.getRightText()
        homeAddress = homeAddressView.getRightText()
        contactName = contactNameView.getRightText()
        contactPhone = contactNumberView.getRightText()
        // Sex is derived again from the label text, replacing what the dialog listener set. For
        // example, a label that matches neither string gives 0, so the cached sex is left alone
        // later.
        sex = if (sexView.text == "女") {
            2
        } else if (sexView.text == "男") {
            1
        } else {
            0
        }

        // Name uses isBlank, so whitespace alone is rejected, while the ID card uses isEmpty, so
        // spaces pass. All other fields are optional.
        if (name.isBlank()) {
            ToastUtil.show("请输入姓名")
            return
        }
        if (idCard.isEmpty()) {
            ToastUtil.show("请填写身份证号")
            return
        }
        postData()
    }

    private fun postData() {
        val params = HashMap<String, Any>()
        // If the upload has not finished yet, an empty portrait is sent.
        params["portrait"] = photo
        params.put("realname", name)
        params.put("idCard", idCard)
        params.put("familyAddress", homeAddress)
        params.put("backupPhone", copyPhone)
        params.put("emergencyContact", contactName)
        params.put("emergencyContactPhone", contactPhone)
        params.put("sex", sex)

        HttpManager.getInstance().post("https://app.example/api/user/addUserInformation", params, object : HttpCallBack() {
            override fun onNext(result: String?) {
                val bean = Gson().fromJson(result, BaseBean::class.java)
                if (bean.isSuccess) {
                    // A cached user must exist, or the !! below throws. Blank fields leave the
                    // stored values unchanged rather than clearing them.
                    val user = UserUtil.getUser()
                    if (photo.isNotBlank()) {
                        user!!.portrait = photo
                    }
                    if (name.isNotBlank()) {
                        user!!.realname = name
                    }
                    if (idCard.isNotBlank()) {
                        user!!.idCard = idCard
                    }
                    if (homeAddress.isNotBlank()) {
                        user!!.familyAddress = homeAddress
                    }
                    if (copyPhone.isNotBlank()) {
                        user!!.backupPhone = copyPhone
                    }
                    if (contactName.isNotBlank()) {
                        user!!.emergencyContact = contactName
                    }
                    if (contactPhone.isNotBlank()) {
                        user!!.emergencyContactPhone = contactPhone
                    }
                    if (sex != 0) {
                        user!!.sex = sex
                    }
                    // The state flag and the user are saved before finishing, so the main activity
                    // starts with the updated profile.
                    Prefrence.usrState = "1"
                    UserUtil.setUser(user!!)

                    finish()
                    MainActivity.start(this@RegisterInfoActivity, 0)
                } else {
                    ToastUtil.show("注册失败")
                }
                // The progress dialog is dismissed on both the success and failure branches, and
                // also in onErr.
                progressDialog.dismiss()
            }

            override fun onErr() {
                progressDialog.dismiss()
            }

        })
    }

    private fun upUpdatePhoto(path: String?) {
        // The same progress dialog is handed to the uploader and dismissed in the completion
        // callback. A null path throws on the !! below.
        progressDialog.show()
        UpLoadUtil.upLoadSingle(path!!, progressDialog) {
            photo = it
            progressDialog.dismiss()
        }
    }

}
