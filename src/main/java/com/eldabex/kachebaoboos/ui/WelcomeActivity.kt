/*
 * Launch screen that decides which screen the user goes to next. onCreate reads the saved token,
 * user id, user state and first-run flag, then runs requestPermission at once if an agreement
 * value is stored, or else only after the privacy dialog's agree click. requestPermission routes
 * directly when storage and phone-state permissions are held; otherwise it asks for them, and the
 * listener routes on both grant and denial. A first run goes to GuideActivity. Otherwise a stored
 * user is restored into UserUtil when needed, and only a non-blank id, a non-blank token and a
 * state other than "0" lead to MainActivity, while every other case leads to LoginActivity.
 */
package com.eldabex.kachebaoboos.ui

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.misatix.baselibrary.network.UserUtils
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.ui.dialog.PrivacyDialog
import com.eldabex.kachebaoboos.ui.mine.LoginActivity
import com.eldabex.kachebaoboos.util.OcrUtil
import com.eldabex.kachebaoboos.util.Prefrence
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UserUtil
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.PermissionListener

class WelcomeActivity : BaseActivity() {

    private val dialog : PrivacyDialog by lazy { PrivacyDialog() }

    /**
     * These fields are filled in onCreate before requestPermission can run, and both
     * requestPermission and the listener read them to pick the next screen.
     */
    var utoken: String? = null  // 登录密钥
    var usrId: String? = null
    var usrState: String? = null
    /**
     * When true, every routing path sends the user to GuideActivity, whatever login data is
     * stored.
     */
    var isFirstIn = false   //是否第一次进入


    private val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    )

    /**
     * The listener ignores any grant or denial result whose code differs from this value.
     */
    private val requestCode = 291
    /**
     * 申请权限
     */
    private fun requestPermission(){
        // Starting false means an exception from hasPermission counts as "not granted", so the
        // code falls through to the permission request.
        var has=false
        try {
            has = AndPermission.hasPermission(this@WelcomeActivity,*permissions)
        }catch (e:Exception){

        }
        if (has) {
            //有权限
            if (!isFirstIn) {
                if (!usrId.isNullOrBlank()) {
                    if (UserUtil.getUser() == null) {
                        // If an id is stored but no user is held in memory, the saved user info is
                        // restored. If none is saved, the code goes to login and returns, so the
                        // checks below cannot start a second activity.
                        if (Prefrence.getUserInfo() != null) UserUtil.setUser(Prefrence.getUserInfo()!!) else { startWe(LoginActivity::class.java); return }
                    }
                }

                if (!usrId.isNullOrBlank()) {
                    if (!utoken.isNullOrBlank()) {
                        if(!usrState.isNullOrBlank()){
                            // Example: with id and token both set, state "0" opens LoginActivity
                            // and state "1" opens MainActivity.
                            if(usrState == "0"){
                                startWe(LoginActivity::class.java)
                            }else {
                                // 去主页
                                startWe(MainActivity::class.java)
                            }
                        }else{
                            startWe(LoginActivity::class.java)
                        }
                    } else {
                        // 没有登录凭证 统一登录
                        startWe(LoginActivity::class.java)
                    }
                } else {
                    // 没有用户id 统一登录
                    startWe(LoginActivity::class.java)
                }
            } else {
                // 首次启动
                startWe(GuideActivity::class.java)
            }
        }else{
            // Asks for all three permissions at once. The outcome comes back to the listener
            // tagged with the same request code.
            AndPermission.with(this)
                    .requestCode(requestCode)
                    .permission(*permissions)
                    .callback(listener)
                    .start()
        }
    }


    /**
     * 监听回调
     */
    private val listener = object : PermissionListener {
        override fun onSucceed(requestCode: Int, grantedPermissions: List<String>) {
            // 权限申请成功回调。
            // 这里的requestCode就是申请时设置的requestCode。
            if (requestCode == this@WelcomeActivity.requestCode) {

                // 是否第一次启动
                if (isFirstIn) {
                    //第一次运行
                    startWe(GuideActivity::class.java)
                } else {
                    //有权限
                    if (!usrId.isNullOrBlank()) {
                        if (UserUtil.getUser() == null) {
                            // Same restore as in requestPermission, with an early return to login
                            // when no saved user exists.
                            if (Prefrence.getUserInfo() != null) UserUtil.setUser(Prefrence.getUserInfo()!!) else { startWe(LoginActivity::class.java); return }
                        }
                    }

                    if (usrId.isNullOrBlank()) {
                        startWe(LoginActivity::class.java)
                    } else if (utoken.isNullOrBlank()) {
                        startWe(LoginActivity::class.java)
                    } else {
                        if (usrState.isNullOrBlank()) {
                            startWe(LoginActivity::class.java)
                        } else if (usrState == "0") {
                            startWe(LoginActivity::class.java)
                        } else {
                            startWe(MainActivity::class.java)
                        }
                    }
                }

            }

        }

        override fun onFailed(requestCode: Int, deniedPermissions: List<String>) {
            // 权限申请失败回调。
            if (requestCode == this@WelcomeActivity.requestCode) {
                if (isFirstIn) {
                    //第一次运行
                    startWe(GuideActivity::class.java)
                } else {
                    if (!usrId.isNullOrBlank()) {
                        if (UserUtil.getUser() == null) {
                            // There is no early return here. If the restore finds nothing, the
                            // user check below sends the user to login instead.
                            if (Prefrence.getUserInfo() != null) UserUtil.setUser(Prefrence.getUserInfo()!!)
                        }
                    }

                    if (usrId.isNullOrBlank() || UserUtil.getUser() == null) {
                        startWe(LoginActivity::class.java)
                    } else if (utoken.isNullOrBlank()) {
                        startWe(LoginActivity::class.java)
                    } else {
                        if (usrState.isNullOrBlank()) {
                            startWe(LoginActivity::class.java)
                        } else if (usrState == "0") {
                            startWe(LoginActivity::class.java)
                        } else {
                            startWe(MainActivity::class.java)
                        }
                    }
                }

                // The toast is shown after routing, on every denial, whichever screen was opened.
                ToastUtil.show("\u62d2\u7edd\u6743\u9650\u4f1a\u5bfc\u81f4\u90e8\u5206\u529f\u80fd\u65e0\u6cd5\u4f7f\u7528,\u8bf7\u5728\u8bbe\u7f6e\u4e2d\u624b\u52a8\u5f00\u542f")

            }

        }
    }


    override fun onBackPressed() {
        super.onBackPressed()
        // After the default back handling, the home screen is launched in a new task.
        Log.e("WelcomAc", "onBackPressed")

        var intent = Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        utoken = Prefrence.getUtoken()
        usrId = Prefrence.getUsrId()
        isFirstIn = UserUtils.isFirstIn(this)
        usrState = Prefrence.getUsrState()

        // A non-empty stored agreement means the privacy terms were already accepted, so the
        // dialog is skipped.
        if(Prefrence.getAgree().length > 0){
            requestPermission()
        }else{
            dialog.show(supportFragmentManager, "")
            // No routing happens until the user taps agree, because requestPermission runs only
            // from this callback.
            dialog.clickAgree {
                requestPermission() // 获取权限并进入应用
            }

        }

        // Runs on every creation, whether or not the dialog is still waiting for an answer.
        OcrUtil.init(this)
    }

}
