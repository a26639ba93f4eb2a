/*
 * A settings screen with three rows: the password row opens the password screen with a title, the
 * cache row calls GlideHelper.clear, and the logout row posts to the logout endpoint. Only a
 * successful logout response clears the stored user, removes the push alias and tags, closes this
 * screen and opens the login screen.
 */
package com.eldabex.kachebaoboos.ui.mine

import android.os.Bundle
import android.util.Log
import cn.jpush.android.api.JPushInterface
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlideHelper
import com.eldabex.kachebaoboos.util.UserUtil
import kotlinx.android.synthetic.main.activity_setting.*

class SettingActivity : BaseActivity() {

    /**
     * 退出登录
     */
    private fun  outLogin(){

        HttpHelper.getInstance().post("https://app.example/api/login/loginOut", object : com.eldabex.kachebaoboos.net.HttpCallBack(){
            override fun onNext(result: String?) {

                var set = hashSetOf<String>()
                var baseBean: BaseBean = Gson().fromJson(result, BaseBean::class.java)
                // A non-success body leaves the local login state and push registration untouched,
                // so the user stays signed in on this device.
                if (baseBean.isSuccess()) {
                    UserUtil.clear()
                    Log.e("BaseActivity", "退出登录")
                    JPushInterface.deleteAlias(activity, 1)
                    JPushInterface.cleanTags(activity, 2)
                    finish()
                    LoginActivity.start()
                }
            }

            // Request errors are ignored: the screen stays open and nothing is cleared.
            override fun onErr() {

            }
        })

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        ClickUtil.click(modifyPswView) {
            // titlee is set before the screen starts so it opens titled 修改密码.
            ForgetPasswordActivity.titlee = "修改密码"
            start(ForgetPasswordActivity::class.java)
        }
        // Clearing runs on every tap, and this screen shows no confirmation or result.
        ClickUtil.click(clearCacheView) {
            GlideHelper.clear()
        }


        ClickUtil.click(logoutView) {
            outLogin()
        }

}

}
