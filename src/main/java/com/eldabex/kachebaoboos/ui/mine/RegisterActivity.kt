/*
 * Drives phone-number registration. The user requests an SMS code and fills in a password, name
 * and ID card number. The activity then posts a registration request and logs in with the same
 * credentials. A successful code request starts a countdown in which runnable reposts itself
 * through handler every second, lowering duration until it falls below zero and re-enables the
 * button. Text-change subscriptions on the four inputs call confirmInit, whose checked state on
 * confirmCtv gates the submit click. After registration, login() reads the phone and password
 * fields again, stores token, user, company and menus, and opens MainActivity.
 */
package com.eldabex.kachebaoboos.ui.mine

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.InputFilter
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import cn.jpush.android.api.JPushInterface
import com.google.gson.Gson
import com.jakewharton.rxbinding2.widget.RxTextView
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.CodeBean
import com.eldabex.kachebaoboos.bean.CompanyBean
import com.eldabex.kachebaoboos.bean.UserBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.MainActivity
import com.eldabex.kachebaoboos.ui.home.companychange.CompanyUtil
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.MD5Helper
import com.eldabex.kachebaoboos.util.PwdCheckUtil
import com.eldabex.kachebaoboos.util.Prefrence
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UserUtil
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_register.*

class RegisterActivity : BaseActivity() {
    private var page = 1
    var user_id: Int = 0
    var TAG = "RegisterActivity"
    // Seconds left on the resend countdown; set to 60 before each countdown and decremented by
    // runnable.
    var duration = 60
    // Nullable so onDestroy can drop it; onDestroy removes pending callbacks before nulling it, so
    // no queued tick reaches the !! below.
    var handler: Handler? = Handler()
    val runnable = object : Runnable {
        @SuppressLint("SetTextI18n")
        override fun run() {
            // Each tick shows duration before decrementing it, so starting from 60 the label
            // counts 60 down to 0 over about 61 seconds, and the run with duration -1 restores the
            // colour, clickability and plain label.
            if (duration < 0) {
                getCodeTv.setTextColor(GlobalUtil.getColor(R.color.mainColor))
                getCodeTv.setClickable(true)
                getCodeTv.text = "重新获取"
            } else {
                getCodeTv.text = "重新获取(${duration})"
                duration -= 1
                handler!!.postDelayed(this, 1000)
            }
        }
    }
    // One stateless filter instance, shared by both password fields, that strips spaces and
    // newlines from typed or pasted text.
    val filter: InputFilter = SpaceAndNewlineFilter

    // Enables confirm only for an 11-character phone starting with 1 plus a 6-character code, e.g.
    // 13800000000 with 123456; passwords are checked only at submit time.
    private fun confirmInit() {
        val phone = phoneEdit.text.toString().trim()
        val code = verifyEdit.text.toString().trim()
        val psd = psdEdit.text.toString().trim()
        val psdR = psdRepeatEdit.text.toString().trim()
        confirmCtv.isChecked = phone.length == 11 && phone.startsWith("1") && code.length == 6
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a running countdown before the handler is dropped, so no queued tick touches views
        // of a destroyed activity.
        handler!!.removeCallbacks(runnable)
        handler = null
        // Clears the shared title, so a later instance shows no title unless a caller assigns it
        // again.
        titlee = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        Log.e(TAG, "onCreate")
        // Title is read from the companion field, so it can be set before this activity starts.
        titleBar.setTitle(titlee)
        ClickUtil.click(getCodeTv) {
            val phone = phoneEdit.text.toString().trim()
            //检查手机号是否符合规则
            if (phone.length < 11 || !phone.startsWith("1")) {
                ToastUtil.show("手机号格式不正确")
                return@click
            }
            val hashMap = HashMap<String, Any>()
            hashMap["phone"] = phone

            progressDialog.show()
            HttpClient.getInstance().post("https://api.service.example/api/user/getVerificationCode", hashMap, object : HttpCallBack() {

                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    val codeBean = Gson().fromJson(result, CodeBean::class.java)
                    val isSuccess = codeBean.isSuccess
                    if (isSuccess) {
                        user_id = codeBean.getUserId()
                        getCodeTv.setTextColor(GlobalUtil.getColor(R.color.textColorGray))
                        // Resend stays disabled until runnable sees duration below zero and
                        // re-enables it.
                        getCodeTv.setClickable(false)
                        duration = 60
                        // Resetting duration first makes each successful request restart the count
                        // at 60.
                        handler?.post(runnable)
                    } else {
                        val message = codeBean.message
                        // A toast appears only when the server sent no message; a non-empty
                        // message is not shown here.
                        if (message == null || message.isEmpty()) {
                            ToastUtil.show("获取验证码失败，请稍后再试")
                        }
                    }
                }

                override fun onErr() {
                    progressDialog.dismiss()
                }
            })
        }

        ClickUtil.click(showPswTv) {
            showPswTv.isChecked = !showPswTv.isChecked
            if (showPswTv.isChecked) {
                //显示密码
                psdEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                //隐藏密码
                psdEdit.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // Puts the cursor back at the end of the text after the transformation method is
            // swapped.
            psdEdit.setSelection(psdEdit.text!!.length)
        }
        psdEdit.filters = arrayOf(filter)
        psdRepeatEdit.filters = arrayOf(filter)
        ClickUtil.click(showPswTv2) {
            showPswTv2.isChecked = !showPswTv2.isChecked
            if (showPswTv2.isChecked) {
                //显示密码
                psdRepeatEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                //隐藏密码
                psdRepeatEdit.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            psdRepeatEdit.setSelection(psdRepeatEdit.text!!.length)
        }

        // Every change in any of the four fields re-evaluates the confirm state; RxTextView also
        // emits the current text on subscribe, so the state is set once at startup.
        RxTextView.textChanges(phoneEdit)
            .subscribe(object : Consumer<CharSequence> {
                @Throws(Exception::class)
                override fun accept(charSequence: CharSequence) {
                    confirmInit()
                }
            })

        RxTextView.textChanges(verifyEdit).subscribe(object : Consumer<CharSequence> {
            @Throws(Exception::class)
            override fun accept(charSequence: CharSequence) {
                confirmInit()
            }
        })

        RxTextView.textChanges(psdEdit).subscribe(object : Consumer<CharSequence> {
            @Throws(Exception::class)
            override fun accept(charSequence: CharSequence) {
                confirmInit()
            }
        })

        RxTextView.textChanges(psdRepeatEdit).subscribe(object : Consumer<CharSequence> {
            @Throws(Exception::class)
            override fun accept(charSequence: CharSequence) {
                confirmInit()
            }
        })


        ClickUtil.click(confirmCtv) {
            //确定
            if (!confirmCtv.isChecked) {
                return@click
            }
            val code = verifyEdit.text.toString().trim()
            val password = psdEdit.text.toString().trim()
            val passwordAgain = psdRepeatEdit.text.toString().trim()
            // Checks run in order and stop at the first failure: length 6 to 20, allowed
            // characters, repeat match, then name and ID card.
            if (password.length < 6) {
                ToastUtil.show("密码必须大于6位")
                return@click
            }
            if (password.length > 20) {
                ToastUtil.show("密码必须小于或等于20位")
                return@click
            }
            if (!PwdCheckUtil.validatePassword(password)) {
                ToastUtil.show("校验失败，密码由英文字母、数字或符号组成")
                return@click
            }
            if (passwordAgain != password) {
                ToastUtil.show("密码两次输入不一致")
                return@click
            }

            val phone = phoneEdit.text.toString().trim()
            val name = nameView.text.toString().trim()
            if (name.isBlank()) {
                ToastUtil.show("请输入姓名")
                return@click
            }
            val idCard = idCardView.text.toString().trim()
            if (idCard.isEmpty()) {
                ToastUtil.show("请填写身份证号")
                return@click
            }
            if (idCard.length != 18) {
                ToastUtil.show("请填写18位数的身份证号")
                return@click
            }
            // Index 16 is the 17th character; an odd digit gives 1 and an even one 2, e.g.
            // 110101199001011234 has 3 there, so sex is 1; a non-digit there throws and aborts
            // with a toast.
            val sex = try {
                val parseInt = idCard.substring(16, 17).toInt()
                if (parseInt % 2 == 0) 2 else 1
            } catch (e: NumberFormatException) {
                ToastUtil.show("请填写正确的身份证号")
                return@click
            }

            progressDialog.show()
            val hashMap = HashMap<String, Any>()
            hashMap["phone"] = phone
            hashMap["code"] = code
            // Only the MD5 digest of the trimmed password is sent; login() hashes the same field
            // the same way, so the two match.
            hashMap["password"] = MD5Helper.getInstance().convertToMD5(password)
            hashMap["realname"] = name
            hashMap["idCard"] = idCard
            hashMap["sex"] = sex

            HttpClient.getInstance().post("https://api.service.example/api/user/add", hashMap, object : HttpCallBack() {

                override fun onNext(result: String?) {
                    //注册成功跳转
                    Prefrence.setPhone(phone)
                    // The progress dialog stays open here and is dismissed by login()'s callbacks.
                    login()
                }

                override fun onErr() {
                    progressDialog.dismiss()
                }
            })
        }
    }

    // Takes phone and password from the fields, not from parameters, so it relies on them being
    // unchanged since registration; loginType and deviceType are fixed at 1, and the push
    // registration id identifies the device.
    fun login() {

        val phone = phoneEdit.text.toString().trim()
        val hashMap = HashMap<String, Any>()
        hashMap["loginName"] = phone
        val psdStr = psdEdit.text.toString().trim()
        hashMap["password"] = MD5Helper.getInstance().convertToMD5(psdStr)
        hashMap["loginType"] = 1
        hashMap["deviceType"] = 1
        hashMap["deviceName"] = Build.MODEL
        hashMap["deviceId"] = JPushInterface.getRegistrationID(this)

        HttpClient.getInstance().post("https://api.service.example/api/login/login", hashMap, object : HttpCallBack() {
            override fun onErr() {
                progressDialog.dismiss()
            }

            override fun onNext(result: String?) {
                progressDialog.dismiss()
                val bean = Gson().fromJson(result, UserBean::class.java)
                val companyBean = CompanyBean()
                // Gson returns null for empty input, in which case nothing is stored and the
                // screen stays open.
                if (bean == null) {
                    return
                }
                //保存菜单列表，没有菜单时清除已保存的菜单
                if (bean.menus != null && bean.menus!!.isNotEmpty()) {
                    CompanyUtil.saveAppMenus(bean.menus)
                } else if (CompanyUtil.getAppMenus() != null) {
                    CompanyUtil.clearMenus()
                }
                // The account's company becomes the selected company, with hasMessage starting
                // false.
                companyBean.companyId = bean.companyId
                companyBean.companyName = bean.companyName
                companyBean.companyPortrait = bean.companyPortrait
                companyBean.realname = bean.realname
                companyBean.hasMessage = false
                CompanyUtil.saveCheckedCompany(companyBean)
                val utoken = bean.utoken
                Prefrence.saveUtoken(utoken)
                Prefrence.setUsrId(bean.userId.toString())
                UserUtil.setUser(bean)
                Prefrence.setPhone(phone)
                // The phone number serves as the push alias for this device.
                JPushInterface.setAlias(activity, 0, phone)
                Prefrence.setUsrState(bean.status.toString())
                // Navigates only after all session data above has been saved.
                start(MainActivity::class.java)
            }
        })
    }

    companion object {
        /**
         * Shared by all instances; onDestroy sets it to null.
         */
        var titlee: String? = "注册"
    }
}
