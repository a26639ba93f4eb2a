/*
 * Lets the user edit one text field of their profile (real name, email or address), chosen by an
 * int extra passed through start. onCreate reads that extra, defaulting to 0. It then sets the
 * title, prefills the edit field from the cached user and wires the title bar's right button. A
 * tap validates the input and posts only the one changed field to the update endpoint. On success
 * the response is parsed into a UserBean, stored as the current user, and the screen closes.
 */
package com.eldabex.kachebaoboos.ui.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.UserBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UserUtil
import kotlinx.android.synthetic.main.activity_modify_name.*

/**
 * 修改姓名、邮箱或地址
 */

class ModifyNameActivity : BaseActivity() {
    companion object {
        private const val TYPE = "type"

        fun start(context: Context, type: Int) {
            context.startActivity(Intent(context, ModifyNameActivity::class.java).apply { putExtra(TYPE, type) })
        }
    }

    var type = 0

    // Type 0 maps to name, 1 to email and any other value to address; the same mapping picks the
    // prefill value and the request key below.
    fun getThisTitle() = when (type) {
        0 -> "姓名"
        1 -> "邮箱"
        else -> "地址"
    }

    private fun initUi(targetText: String?) {
        nameEdit.setText(targetText)
        // Puts the cursor after the existing text, or at 0 when it is null or blank, e.g. "abc"
        // gives 3.
        nameEdit.setSelection(if (targetText.isNullOrBlank()) 0 else targetText.length)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modify_name)
        type = intent.getIntExtra(TYPE, 0)
        titleBar.setTitle(getThisTitle())
        UserUtil.getUser()?.apply {

            initUi(when (type) {
                0 -> realname
                1 -> email
                else -> address
            })
        }

        titleBar.findViewById<TextView>(R.id.rightTv).click {
            // Input is trimmed first, so whitespace-only input counts as empty and gets a toast
            // naming the field.
            val text = nameEdit.text.toString().trim()
            if (text.isBlank()) {
                ToastUtil.show("请输入${getThisTitle()}")
                return@click
            }
            val map = HashMap<String, Any>()
            when (type) {
                0 -> map["realname"] = text
                1 -> map["email"] = text
                else -> map["address"] = text
            }
            HttpClient.getInstance().post("https://api.vehicle-app.example/api/user/update", map, object : HttpCallBack() {
                // On failure nothing happens here and the screen stays open with the typed text.
                override fun onErr() {
                }

                override fun onNext(result: String?) {
                    UserUtil.setUser(Gson().fromJson(result, UserBean::class.java))
                    ToastUtil.show("更新成功")
                    finish()
                }
            })
        }
    }
}
