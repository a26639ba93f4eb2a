/*
 * Lets the user pick a gender, and each tap saves it at once. onCreate reads the cached user's
 * sex, where only 1 counts as man, and shows the matching check mark. Each tap sets man and then
 * calls net. net shows a progress dialog, posts sex as 1 or 2, and on success stores the returned
 * user and closes the screen.
 */
package com.eldabex.kachebaoboos.ui.mine

import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.UserBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.util.UserUtil
import com.eldabex.kachebaoboos.view.ProgressDialog
import kotlinx.android.synthetic.main.activity_modify_sex.*

/**
 * 修改性别
 */
class ModifySexActivity : BaseActivity() {
    var man = true

    private fun checkChange() {
        if (man) {
            checkManIv.visibility = View.VISIBLE
            checkWomanIv.visibility = View.GONE
        } else {
            checkManIv.visibility = View.GONE
            checkWomanIv.visibility = View.VISIBLE
        }
    }

    // Created in onCreate before the click listeners are set, so it exists whenever net runs.
    private lateinit var progressDialog: ProgressDialog

    private fun net() {
        progressDialog.show()
        val map = HashMap<String, Any>()
        // Man is sent as 1 and woman as 2, matching the check in onCreate.
        map["sex"] = if (man) 1 else 2
        HttpClient.getInstance().post("https://api.vehicle-app.example/api/user/update", map, object : HttpCallBack() {
            // The dialog is dismissed on both failure and success; the check marks are only set at
            // start, not after a tap.
            override fun onErr() {
                progressDialog.dismiss()
            }

            override fun onNext(result: String?) {
                progressDialog.dismiss()
                UserUtil.setUser(Gson().fromJson(result, UserBean::class.java))
                finish()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modify_sex)
        progressDialog = ProgressDialog(this)
        UserUtil.getUser()?.apply {
            // With no cached user, man keeps its default true and the man option shows as checked.
            man = sex == 1
        }
        checkChange()

        manView.click {
            man = true
            net()
        }
        womanView.click {
            man = false
            net()
        }
    }
}
