/*
 * Runs the login screen, which enables login only once the account and password are non-blank and
 * the agreement box is ticked. On a successful login it sends the MD5 of the password along with
 * device details, then stores menus, company, token, user id and phone. After that it pulls unsent
 * messages page by page into the local message table, resets the push alias and opens
 * MainActivity. The page field is shared state across the recursive getOutLineMessage calls, and
 * loginCtv.isChecked is the gate that login() reads before sending anything.
 */
package com.eldabex.kachebaoboos.ui.mine

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.text.InputFilter
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import cn.jpush.android.api.JPushInterface
import com.google.gson.Gson
import com.jakewharton.rxbinding2.widget.RxTextView
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpUtil
import com.tencent.bugly.beta.Beta
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.CompanyBean
import com.eldabex.kachebaoboos.bean.ParentMessageBean
import com.eldabex.kachebaoboos.bean.UserBean
import com.eldabex.kachebaoboos.db.bean.MessageEntity
import com.eldabex.kachebaoboos.db.operate.DaoMessage
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.MainActivity
import com.eldabex.kachebaoboos.ui.home.companychange.CompanyUtil
import com.eldabex.kachebaoboos.ui.web.WebActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.MD5Helper
import com.eldabex.kachebaoboos.util.PhoneUtil
import com.eldabex.kachebaoboos.util.Prefrence
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UserUtil
import com.eldabex.kachebaoboos.util.message.MessageHelper
import com.eldabex.kachebaoboos.util.time.TimeUtils
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_login_2.*

/**
 * 登录
 */
class LoginActivity : BaseActivity() {
    // start() launches this screen through the implicit "eldabex.login" action from the global
    // context, so it can be called without an activity at hand; NEW_TASK is needed for that
    // non-activity context, and CLEAR_TOP drops whatever sits above an existing login instance.
    companion object {
        var TAG = "LoginActivity"

        fun start() {
            val intent = Intent("eldabex.login")
            Log.e(TAG, "onStart")
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            // The first assignment replaces any existing flags, and this OR keeps CLEAR_TOP, so
            // the intent ends up carrying both flags.
            intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
            GlobalUtil.context
                    .startActivity(intent)
        }
    }

    // Drops an inserted chunk only when it is exactly one space or one newline, so typing a space
    // adds nothing; pasting "a b" is kept whole because the source is not exactly " ".
    val filter=
            InputFilter { source, start, end, dest, dstart, dend -> if (source.toString() == " " || source.toString() == "\n")"" else source.toString()
            }
    // One-based page index for the unsent-message fetch; it is only ever incremented, between
    // recursive getOutLineMessage calls.
    private var page = 1

    // Back sends the user to the home screen instead of finishing, so the login screen stays in
    // the task.
    override fun onBackPressed() {
        Log.e(TAG, "onBackPressed")
        val home = Intent(Intent.ACTION_MAIN)
        home.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        home.addCategory(Intent.CATEGORY_HOME)
        startActivity(home)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_2)
        //允许在主线程访问网络和磁盘
        if (Build.VERSION.SDK_INT > 9) {
            val policy = StrictMode.ThreadPolicy.Builder()
                    .permitAll()
                    .build()
            StrictMode.setThreadPolicy(policy)
        }

        listener()

        // Runs on every creation of this screen, before any login attempt is made.
        UserUtil.clear()

    }

    // Posts an empty body to delete all aliases; on a success reply it sets the push alias to the
    // saved phone with sequence 0, and on a non-success reply it calls itself again and repeats
    // the request; a null parse result does nothing.
    private fun initJpush() {
        val formBody = HashMap<String, Any>()
        HttpUtil.getInstance().post("https://app.service.example/api/message/deleteAliasAll", formBody,object:HttpCallBack(){
            override fun onErr() {
                progressDialog.dismiss()
            }
            override fun onNext(result: String?) {
                progressDialog.dismiss()
                val userBean = Gson().fromJson<BaseBean>(result, BaseBean::class.java)
                if (userBean != null) {
                    if (userBean.isSuccess) {
                        JPushInterface.setAlias(activity, 0, Prefrence.getPhone())
                        Log.e(TAG, "极光初始化成功")
                    } else {
                        initJpush()
                    }
                }
            }
        } )
    }

    private fun listener() {
        // Taps within 2000 ms of each other count once; login() itself still checks
        // loginCtv.isChecked.
        ClickUtil.throttleClick(loginCtv, 2000) { login() }
        // Recomputes the same condition as textChange, so ticking or unticking the box updates the
        // button without any text edit.
        cbAgree.setOnCheckedChangeListener { _, isChecked ->
            loginCtv.isChecked = isChecked && accountNumberEdit.text.toString().trim().isNotBlank() && psdEdit.text.toString().trim().isNotBlank()
        }
        // Either field changing triggers textChange; textChanges also emits each field's current
        // text on subscribe, so the button state is set at start.
        Observable.merge(RxTextView.textChanges(accountNumberEdit), RxTextView.textChanges(psdEdit))
                .subscribe {
                    textChange()
                }
        ClickUtil.throttleClick(registerTv) {
            // The title is set on a static field before launch, so it must be assigned before
            // start().
            RegisterActivity.titlee = "注册"
            start(RegisterActivity::class.java)
        }
        ClickUtil.throttleClick(dialPhoneView) { PhoneUtil.dial(this, getString(R.string.custom_phone)) }
        psdEdit.setFilters(arrayOf(filter))
        ClickUtil.throttleClick(showPswTv) {
            // The checked state is toggled by hand here; checked means the password is shown as
            // plain text.
            showPswTv.isChecked = !showPswTv.isChecked
            if (showPswTv.isChecked) psdEdit.transformationMethod = HideReturnsTransformationMethod.getInstance() else
                psdEdit.transformationMethod = PasswordTransformationMethod.getInstance()
            // Changing the transformation method can move the cursor, so it is put back at the end
            // of the text.
            psdEdit.setSelection(psdEdit.text!!.length)
        }
        ClickUtil.throttleClick(forgetPsdTv) {
            ForgetPasswordActivity.titlee = "忘记密码"
            start(ForgetPasswordActivity::class.java)
        }
        ClickUtil.throttleClick(requestAccountTv) { start(RequestAccountActivity::class.java) }

        ClickUtil.throttleClick(userAgreementTv) {
            // Saving the typed account before leaving lets onStart restore it when the user
            // returns.
            Prefrence.setPhone(accountNumberEdit.text.toString())
            WebActivity.start(this@LoginActivity, "用户协议", "https://app.service.example/page/news/service.html")
        }
        ClickUtil.throttleClick(tvPrivacyPolicy) {
            Prefrence.setPhone(accountNumberEdit.text.toString())
            WebActivity.start(this@LoginActivity, "隐私政策", "https://app.service.example/page/news/agreement.html")
        }
    }

    override fun onStart() {
        super.onStart()
        // Refills the account field from the saved phone every time the screen becomes visible,
        // overwriting any unsaved edit.
        accountNumberEdit.setText(Prefrence.getPhone())
    }

    override fun onResume() {
        super.onResume()
        // An upgrade check is only triggered when Beta already holds upgrade info.
        if (Beta.getUpgradeInfo() != null) {
            Beta.checkUpgrade()
        }
    }

    private fun login() {
        if (!loginCtv.isChecked) return
        val accout = accountNumberEdit.text.toString().trim()
        val formBody = HashMap<String, Any>()
        formBody["loginName"] = accout
        // Both fields are trimmed, and only the MD5 of the trimmed password is sent.
        formBody["password"] = MD5Helper.getInstance().convertToMD5(psdEdit.text.toString().trim())
        formBody["loginType"] = 1
        formBody["deviceType"] = 1
        formBody["deviceName"] = Build.MODEL
        formBody["deviceId"] = JPushInterface.getRegistrationID(this)
        progressDialog.show()

        HttpUtil.getInstance().post("https://app.service.example/api/login/login", formBody,object:HttpCallBack() {
            override fun onErr() {
                progressDialog.dismiss()
            }

            // Server codes outside the normal path show the server message, close the dialog and
            // return true.
            override fun otherCode(code: Int, msg: String?): Boolean {
                progressDialog.dismiss()
                ToastUtil.show(msg)
                return true
            }

            override fun onNext(result: String?) {
                progressDialog.dismiss()
                val user = Gson().fromJson<UserBean>(result, UserBean::class.java)
                val bean = CompanyBean()
                if (user != null) {
                    // Code "90001" is treated as a refusal: its message is shown and nothing is
                    // stored.
                    if ("90001" == user.code) {
                        ToastUtil.show(user.message)
                        return
                    }
                    // Non-empty menus replace the stored ones, while an empty or missing list
                    // clears any stored menus.
                    if (user.menus != null && !user.menus
                                    .isEmpty()) {
                        CompanyUtil.saveAppMenus(user.menus)
                    } else {
                        if (CompanyUtil.getAppMenus() != null) {
                            CompanyUtil.clearMenus()
                        }
                    }
                    // The checked company is built from the login reply with isHasMessage false.
                    bean.companyId = user.companyId
                    bean.companyName = user.companyName
                    bean.companyPortrait = user.companyPortrait
                    bean.realname = user.realname
                    bean.isHasMessage = false

                    CompanyUtil.saveCheckedCompany(bean)
                    val utoken = user.utoken
                    Prefrence.saveUtoken(utoken)
                    Prefrence.setUsrId(user.userId.toString())
                    UserUtil.setUser(user)
                    Prefrence.setPhone(accout)
                    // These requests are started only after the token, user id and phone have been
                    // stored, and MainActivity is opened without waiting for them.
                    getOutLineMessage()
                    initJpush()
                    Prefrence.setUsrState("${user.status}")
                    MainActivity.start(this@LoginActivity, 0)
                    finish()
                }
            }})
    }

    // For each message on the page, a row is added only if no row with the same messageId exists,
    // so refetched messages are not duplicated.
    private fun getOutLineMessage() {
        val formBody = HashMap<String, Any>()
        formBody["page"] = page

        HttpUtil.getInstance().post("https://app.service.example/api/message/selectUnsent",formBody, object:HttpCallBack() {
            override fun onErr() {
                progressDialog.dismiss()
            }

            override fun onNext(result: String?) {
                progressDialog.dismiss()
                val data = Gson().fromJson<ParentMessageBean>(result, ParentMessageBean::class.java)
                if (data.isSuccess) {
                    val secretaryEntity = data.messages
                    for (bean in secretaryEntity) {
                        val entity = MessageEntity()
                        entity.title = bean.title
                        entity.content = bean.content
                        entity.messageType = bean.messageType
                        entity.messageId = bean.messageId
                        entity.json = bean.json
                        entity.companyId = bean.companyId
                        // sendTime is stored as milliseconds in createTime, and every new row
                        // starts unread.
                        entity.createTime = TimeUtils.string2Millis(bean.sendTime)
                        entity.setIsRead(false)
                        val messageId = bean.messageId
                        if (DaoMessage.getInstance().queryByMessageId(bean.messageId) == null) {
                            DaoMessage.getInstance().add(entity)
                        }
                    }
                    //还有下一页则继续请求
                    if (data.totalPage > page) {
                        page++
                        Log.e("LoginActivi", "page=$page")
                        getOutLineMessage()
                    } else {
                        Log.e("LoginActivi", "请求完了=")
                        val messages = data.messages
                        if (messages != null && messages.isNotEmpty()) {
                            // Takes the last message of the final page and reports its createTime
                            // to the server.
                            val messageBean = data.messages[data.messages.size - 1]
                            postMessageStatus(messageBean.createTime.toString())
                        }
                    }
                    // The unread count is refreshed after every successful page, not only the
                    // last.
                    MessageHelper.getUnreadMsgCount()
                }
            }})
    }

    // Sends the given createTime as the cutoff and logs on any reply that parses to a non-null
    // bean, whatever its success flag.
    private fun postMessageStatus(lastMessageTime: String) {
        val formBody = HashMap<String, Any>()
        formBody["createTime"] = lastMessageTime
        HttpUtil.getInstance().post(
                "https://app.service.example/api/message/updateSendStatusByCreateTime", formBody, object:HttpCallBack() {
            override fun onErr() {
                progressDialog.dismiss()
            }

            override fun onNext(result: String?) {
                progressDialog.dismiss()
                val data = Gson().fromJson<BaseBean>(result, BaseBean::class.java)
                if (data != null) {
                    Log.e("Login", "更新成功")
                }
            }
        })
    }

    // The button is enabled only when both trimmed fields are non-blank and the agreement box is
    // ticked; a password of only spaces keeps it disabled.
    private fun textChange() {
        val username = accountNumberEdit.text.toString().trim()
        val account = psdEdit.text.toString().trim()
        loginCtv.isChecked = !username.isBlank() && !account.isBlank() && cbAgree.isChecked
    }
}
