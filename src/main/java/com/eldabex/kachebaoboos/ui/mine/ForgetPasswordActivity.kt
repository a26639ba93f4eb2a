/*
 * Resets an account password through SMS verification. Tapping the get-code button posts the phone
 * number, stores the returned user id and starts a one-second countdown through `handler` and
 * `runnable`. Every text change calls `confirmInit`, which enables confirm only for an
 * 11-character phone number starting with 1, a 6-character code and a received user id, so a code
 * request must succeed before a reset can be sent. Confirm then checks the password, posts its MD5
 * hash with the phone, code and user id, and on success either opens the registration profile
 * screen or closes. The companion `titlee` sets the title, and the title chooses that success
 * path.
 */
package com.eldabex.kachebaoboos.ui.mine

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod

import com.google.gson.Gson
import com.jakewharton.rxbinding2.widget.textChanges
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.CodeBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil.throttleClick
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.MD5Helper
import com.eldabex.kachebaoboos.util.PwdCheckUtil
import com.eldabex.kachebaoboos.util.Prefrence
import com.eldabex.kachebaoboos.util.ToastUtil

import kotlinx.android.synthetic.main.activity_forget_password.*

import java.util.HashMap

/**
 * Resets the password with an SMS verification code.
 */
class ForgetPasswordActivity:BaseActivity() {

    /**
     * Stays 0 until a code request succeeds, and `confirmInit` keeps confirm off while it is 0.
     */
    var user_id =0

    /**
     * Seconds left before a resend is allowed. Each successful code request resets it to 60.
     */
    var duration = 60

    /**
     * `onDestroy` removes pending callbacks before setting this to null, so no queued tick reaches
     * the `!!` in `run`.
     */
    var handler : Handler?=Handler()

    /**
     * Reposts itself every second. Starting at 60 it shows 60 down to 0 over 61 ticks, and when
     * `duration` reaches -1 it restores the colour and clickability and stops reposting.
     */
    val runnable = object :Runnable{
        @SuppressLint("SetTextI18n")
        override fun run() {
            if (duration<0){
                getCodeTv.setTextColor(GlobalUtil.getColor(R.color.mainColor))
                getCodeTv.isClickable = true
                getCodeTv.text = "重新获取"
            }else{
                getCodeTv.text = "重新获取(${duration})"
                duration--
                handler!!.postDelayed(this,1000)
            }
        }
    }

    /**
     * The checked state of `confirmCtv` serves as its enabled flag, which the confirm click
     * handler tests. Passwords are not part of this test and are checked only on click.
     */
    private fun confirmInit() {
        val phone = phoneEdit.text.toString().trim()
        val authCode = verifyEdit.text.toString().trim()
        confirmCtv.isChecked = phone.length==11 && phone.startsWith("1") && authCode.length==6 && user_id !=0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forget_password)
        titleBar.setTitle(titlee)
        //验证码
        getCodeTv.throttleClick {
            var phone = phoneEdit.text.toString().trim()
            // Only short numbers are rejected here. Longer ones pass, but `confirmInit` requires
            // exactly 11 characters.
            if (phone.length<11||!phone.startsWith("1")){
                ToastUtil.show("手机号格式不正确")
                return@throttleClick
            }
            progressDialog.show()
            var mHashMap = HashMap<String, Any>()
            mHashMap["type"] = 1
            mHashMap["phone"] = phone
            HttpClient.getInstance().post("https://service.example/api/login/getVerificationCode", mHashMap,
                object :HttpCallBack(){
                    override fun onErr() {
                        progressDialog.dismiss()
                    }

                    override fun onNext(result: String?) {
                        progressDialog.dismiss()
                        var bean = Gson().fromJson(result,CodeBean::class.java)
                        // On success the button is greyed and made unclickable, and `post` runs
                        // the first countdown tick at once.
                        if(bean.isSuccess){
                            user_id =bean.userId
                            getCodeTv.setTextColor(GlobalUtil.getColor(R.color.textColorGray))
                            getCodeTv.isClickable = false
                            duration = 60
                            handler?.post(runnable)
                        }else{
                            // The generic failure toast appears only when the response carries no
                            // message.
                            if (bean.message.isNullOrEmpty()){
                                ToastUtil.show("获取验证码失败，请稍后再试")
                            }
                        }
                    }
                }
            )
        }
        showPswTv.throttleClick {
            // The checked state is flipped by hand. HideReturnsTransformationMethod shows the text
            // in plain form, and PasswordTransformationMethod masks it.
            showPswTv.isChecked = !showPswTv.isChecked
            if (showPswTv.isChecked){
                psdEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }else{
                psdEdit.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // Moves the cursor back to the end after the transformation change.
            psdEdit.setSelection(psdEdit.text!!.length)
        }
        showPswTv2.throttleClick {
            showPswTv2.isChecked = !showPswTv2.isChecked
            if (showPswTv2.isChecked){
                psdRepeatEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }else{
                psdRepeatEdit.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            psdRepeatEdit.setSelection(psdRepeatEdit.text!!.length)
        }
        // A change in any of the four fields re-runs the same check, even though the password
        // fields do not affect its result.
        phoneEdit.textChanges().subscribe {
            confirmInit()
        }
        verifyEdit.textChanges().subscribe {
            confirmInit()
        }
        psdEdit.textChanges().subscribe {
            confirmInit()
        }
        psdRepeatEdit.textChanges().subscribe {
            confirmInit()
        }
        confirmCtv.throttleClick {
            // Clicks do nothing while the button is unchecked.
            if(!confirmCtv.isChecked){
                return@throttleClick
            }
            val psw = psdEdit.text.toString().trim()
            val psw2 = psdRepeatEdit.text.toString().trim()
            // Accepted lengths run from 6 to 20 on the trimmed text, so exactly 6 passes.
            if (psw.length<6){
                ToastUtil.show("密码必须大于6位")
                return@throttleClick
            }
            if (psw.length>20){
                ToastUtil.show("密码必须小于或等于20位")
                return@throttleClick
            }
            if (!PwdCheckUtil.validatePassword(psw)) {
                ToastUtil.show("校验失败，密码由英文字母、数字或符号组成")
                return@throttleClick
            }
            if (psw2!=psw){
                ToastUtil.show("密码两次输入不一致")
                return@throttleClick
            }
            progressDialog.show()
            var phone = phoneEdit.text.toString().trim()
            var code = verifyEdit.text.toString().trim()
            var mHashMap = HashMap<String, Any>()
            mHashMap["phone"] = phone
            mHashMap["code"] = code
            // Only the MD5 hash of the password is sent, never the plain text.
            var pwd = MD5Helper.getInstance().convertToMD5(psw)
            mHashMap["password"] = pwd
            mHashMap["userId"] = user_id
            mHashMap["type"] = 1
            HttpClient.getInstance().post("https://service.example/api/login/resetPsw", mHashMap,
                object :HttpCallBack(){
                    override fun onErr() {
                        progressDialog.dismiss()
                    }

                    override fun onNext(result: String?) {
                        // Runs for any response that reaches `onNext`, since the result is not
                        // parsed here.
                        Prefrence.phone = phone
                        progressDialog.dismiss()
                        // on the registration path continue with the profile, otherwise just close
                        if (titleBar.title.contains("注册")) {
                            start(RegisterInfoActivity::class.java)
                        } else {
                            finish()
                        }
                    }
                }
            )
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops any pending countdown tick before the handler reference is dropped.
        handler!!.removeCallbacks(runnable)
        handler = null
        // Clears the shared title. A caller sets `titlee` before starting this screen to choose
        // its title and, through it, the success path.
        titlee = null
    }

    companion object {
        /**
         * Shared by every instance and read in `onCreate`. A title containing the registration
         * word sends a successful reset on to `RegisterInfoActivity`.
         */
        var titlee:String?="忘记密码"
    }
}
