/*
 * Shows the stored user's profile read-only and switches it to an editable form when the title
 * bar's right button is tapped. The button's own text is the mode flag: initScanUi sets it to "编辑"
 * and fills the form from UserUtil.getUser(), while initSaveUi sets it to "保存" and arms the sex
 * and photo pickers. A picked photo comes back through onActivityResult and is uploaded by
 * upUpdatePhoto, which stores the returned path in photo. postData posts the form plus photo and
 * sex, and on success copies the same values into the stored user and returns to read-only mode.
 */
package com.eldabex.kachebaoboos.ui.mine

import android.content.Intent
import android.os.Bundle
import android.text.method.DigitsKeyListener
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.UserBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlideHelper
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.PhotoUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UpLoadUtil
import com.eldabex.kachebaoboos.util.UserUtil
import com.eldabex.kachebaoboos.view.FormView
import com.eldabex.kachebaoboos.view.SexDialog
import com.eldabex.kachebaoboos.view.TitleBar

import java.util.HashMap
import com.luck.picture.lib.config.PictureConfig

class UserInfoActivity : BaseActivity() {

    /**
     * These form fields are filled by postData just before the request and read back in its
     * success callback to update the stored user.
     */
    private var name: String = ""
    private var copyPhone: String = ""
    private var idCard: String = ""
    private var homeAddress: String = ""
    private var contactName: String = ""
    private var contactPhone: String = ""
    /**
     * 0 means unset, 1 is shown as "男" and 2 as "女", as written by initScanUi and the sex dialog.
     */
    private var sex: Int = 0
    /**
     * Assigned only in initScanUi when a stored user exists; initSaveUi reads isAuthenticate from
     * it.
     */
    private lateinit var userBean: UserBean

    /**
     * Sent as "portrait"; it starts as the stored portrait and is replaced by each finished
     * upload.
     */
    private var photo: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_detail)
        // Runs first so the screen opens read-only and userBean is loaded before edit mode can be
        // entered.
        initScanUi()


        findViewById<TitleBar>(R.id.titleBar).rightClick {
            // The label is read at tap time and the save check comes first: if the edit check ran
            // first, initSaveUi would switch the label to "保存" and the next check would post at
            // once on the same tap.
            if ("保存" == findViewById<TitleBar>(R.id.titleBar).findViewById<TextView>(R.id.rightTv).text.toString()) {
                postData()
            }
            if ("编辑" == findViewById<TitleBar>(R.id.titleBar).findViewById<TextView>(R.id.rightTv).text.toString()) {
                initSaveUi()
            }
        }
        // The ID card field accepts only the characters listed in the id_card_digits string
        // resource.
        findViewById<FormView>(R.id.idCardView).findViewById<EditText>(R.id.contentEdit).keyListener =
            DigitsKeyListener.getInstance(resources.getString(R.string.id_card_digits))
    }


    private fun initSaveUi() {
        findViewById<TextView>(R.id.sexView).isClickable = true
        findViewById<LinearLayout>(R.id.photoView).isClickable = true


        findViewById<FormView>(R.id.nameView).canSoftKeyboard(false)
        findViewById<FormView>(R.id.copyPhoneView).canSoftKeyboard(false)
        findViewById<FormView>(R.id.idCardView).canSoftKeyboard(false)
        findViewById<FormView>(R.id.homeAddressView).canSoftKeyboard(false)
        findViewById<FormView>(R.id.contactNumberView).canSoftKeyboard(false)
        findViewById<FormView>(R.id.contactNameView).canSoftKeyboard(false)

        findViewById<TextView>(R.id.phoneTv).setTextColor(GlobalUtil.getColor(R.color.textColorGray))
        findViewById<TextView>(R.id.phoneView).setTextColor(GlobalUtil.getColor(R.color.textColorGray))

        // For a user with isAuthenticate == 1, name and ID card stay unfocusable and grayed even
        // in edit mode.
        if (userBean.isAuthenticate == 1){
            findViewById<FormView>(R.id.nameView).setFocus(false)
            findViewById<FormView>(R.id.idCardView).setFocus(false)
            findViewById<FormView>(R.id.nameView).setRightTextColor(R.color.textColorGray)
            findViewById<FormView>(R.id.idCardView).setRightTextColor(R.color.textColorGray)
        }

        val findViewById = findViewById<TitleBar>(R.id.titleBar)
        val rightTv = findViewById.findViewById<TextView>(R.id.rightTv)
        rightTv.text = "保存"
        // Tapping the photo row opens the picker; its result arrives in onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        ClickUtil.onClick(findViewById<LinearLayout>(R.id.photoView)) {
            PhotoUtil.openPhoto(activity, 1, true)
        }
        val sexDialog = SexDialog(this)
        // The callback gets true for the first choice, which sets label "男" and sex 1, otherwise
        // "女" and 2.
        sexDialog.selectListener {
            findViewById<TextView>(R.id.sexView).text = if (it) "男" else "女"
            sex = if (it) 1 else 2
        }

        ClickUtil.onClick(findViewById<TextView>(R.id.sexView)) {
            sexDialog.show()
        }
    }

    private fun initScanUi() {

        // Read-only mode marks the sex and photo rows unclickable and sets the right button back
        // to "编辑".
        findViewById<TextView>(R.id.sexView).isClickable = false
        findViewById<LinearLayout>(R.id.photoView).isClickable = false

        findViewById<FormView>(R.id.nameView).disableSoftKeyboard()
        findViewById<FormView>(R.id.copyPhoneView).disableSoftKeyboard()
        findViewById<FormView>(R.id.idCardView).disableSoftKeyboard()
        findViewById<FormView>(R.id.homeAddressView).disableSoftKeyboard()
        findViewById<FormView>(R.id.contactNumberView).disableSoftKeyboard()
        findViewById<FormView>(R.id.contactNameView).disableSoftKeyboard()

        findViewById<TextView>(R.id.phoneTv).setTextColor(GlobalUtil.getColor(R.color.textColorLight))
        findViewById<TextView>(R.id.phoneView).setTextColor(GlobalUtil.getColor(R.color.textColorLight))

        val findViewById = findViewById<TitleBar>(R.id.titleBar)
        val rightTv = findViewById.findViewById<TextView>(R.id.rightTv)
        rightTv.text = "编辑"
        // The local value shadows the field; if no user is stored, the field and form are left as
        // they were.
        val userBean = UserUtil.getUser()
        if (userBean != null) {
            this.userBean = userBean
            findViewById<FormView>(R.id.homeAddressView).setValue(this.userBean.familyAddress)
            findViewById<FormView>(R.id.nameView).setValue(this.userBean.realname)
            findViewById<FormView>(R.id.idCardView).setValue(this.userBean.idCard)
            findViewById<FormView>(R.id.contactNameView).setValue(this.userBean.emergencyContact)
            findViewById<FormView>(R.id.contactNumberView).setValue(this.userBean.emergencyContactPhone)
            // The main phone number is only displayed, with "无" when null or empty, and it is not
            // part of the posted map.
            if (!this.userBean.phone.isNullOrEmpty()) {
                findViewById<TextView>(R.id.phoneTv).text = this.userBean.phone
            } else {
                findViewById<TextView>(R.id.phoneTv).text = "无"
            }
            findViewById<FormView>(R.id.copyPhoneView).setValue(this.userBean.backupPhone)
            // A stored sex of 0 shows a blank label and leaves the sex field unchanged.
            if (this.userBean.sex != 0) {
                if (this.userBean.sex == 1) {
                    findViewById<TextView>(R.id.sexView).text = "男"
                    sex = 1
                } else {
                    findViewById<TextView>(R.id.sexView).text = "女"
                    sex = 2
                }
            } else {
                findViewById<TextView>(R.id.sexView).text = ""
            }
            // An empty stored portrait keeps the current photo value rather than clearing it.
            if (!this.userBean.portrait.isNullOrEmpty()) {
                photo = this.userBean.portrait
            }
            GlideHelper.loadPhoto(
                activity,
                this.userBean.portrait,
                findViewById<ImageView>(R.id.photoIv)
            )
        }
    }


    private fun postData() {
        // Each optional field that shows "无" is posted as an empty string, so a backup phone of
        // "无" is sent as backupPhone "".
        copyPhone =
            if (findViewById<FormView>(R.id.copyPhoneView).getRightText().equals("无")) "" else findViewById<FormView>(
                R.id.copyPhoneView
            ).getRightText()
        idCard =
            if (findViewById<FormView>(R.id.idCardView).getRightText().equals("无")) "" else findViewById<FormView>(
                R.id.idCardView
            ).getRightText()
        homeAddress =
            if (findViewById<FormView>(R.id.homeAddressView).getRightText()
                    .equals("无")
            ) "" else findViewById<FormView>(
                R.id.homeAddressView
            ).getRightText()
        contactName =
            if (findViewById<FormView>(R.id.contactNameView).getRightText().equals("无")) "" else findViewById<FormView>(
                R.id.contactNameView
            ).getRightText()
        contactPhone =
            if (findViewById<FormView>(R.id.contactNumberView).getRightText()
                    .equals("无")
            ) "" else findViewById<FormView>(
                R.id.contactNumberView
            ).getRightText()

        // Name is the only required field; when it is empty the method shows a toast and returns
        // before any request, so the screen stays in edit mode.
        if (!findViewById<FormView>(R.id.nameView).getRightText().isNullOrEmpty()) {
            name = findViewById<FormView>(R.id.nameView).getRightText()
        } else {
            ToastUtil.show("请填写名字")
            return
        }


        // The keys match the UserBean properties that the success callback updates.
        val map: MutableMap<String, Any> = HashMap()
        map["portrait"] = photo
        map["realname"] = name
        map["idCard"] = idCard
        map["familyAddress"] = homeAddress
        map["backupPhone"] = copyPhone
        map["emergencyContact"] = contactName
        map["emergencyContactPhone"] = contactPhone
        map["sex"] = sex
        HttpClient.getInstance().post(
            "https://app.example/api/user/update",
            map,
            object : HttpCallBack() {
                // On a network error the method only dismisses the dialog, so edit mode and the
                // typed values remain.
                override fun onErr() {
                    progressDialog.dismiss()
                }

                override fun onNext(string: String?) {
                    // The response is parsed as a UserBean only to read isSuccess and message.
                    val userBean = Gson().fromJson(string, UserBean::class.java)
                    if (userBean.isSuccess) {
                        // The stored user is updated from the values that were posted, not from
                        // the response, and then initScanUi reloads the form from it.
                        val userBean = UserUtil.getUser()
                        userBean!!.portrait = photo
                        userBean.realname = name
                        userBean.idCard = idCard
                        userBean.familyAddress = homeAddress
                        userBean.backupPhone = copyPhone
                        userBean.emergencyContact = contactName
                        userBean.emergencyContactPhone = contactPhone
                        userBean.sex = sex
                        UserUtil.setUser(userBean)
                        initScanUi()
                    } else {
                        // A failure shows the server's message, or "保存失败" when there is none.
                        if (!userBean.message.isNullOrEmpty()) {
                            ToastUtil.show(userBean.message)
                        } else {
                            ToastUtil.show("保存失败")
                        }

                    }
                    progressDialog.dismiss()
                }
            })
    }

    /**
     * A null path is passed on as an empty string. photo changes only when the upload callback
     * fires, so a save made before then posts the previous portrait.
     */
    private fun upUpdatePhoto(pathName: String?) {
        progressDialog.show()
        UpLoadUtil.upLoadSingle(pathName ?: "", progressDialog) { path: String ->
            progressDialog.dismiss()
            photo = path
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result of the picture picker is handled, and only its first selected
        // item is used, with the cropped path preferred when the item was cut.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            //图片选择结果回调
            val localMedia = PictureSelector.obtainMultipleResult(data)[0]
            val picPathName = if (localMedia.isCut) localMedia.cutPath else localMedia.path
            upUpdatePhoto(picPathName)
            // The preview loads from the local file right away, without waiting for the upload to
            // finish.
            GlideHelper.loadPhoto(activity, picPathName, findViewById<ImageView>(R.id.photoIv))
        }
    }
}
