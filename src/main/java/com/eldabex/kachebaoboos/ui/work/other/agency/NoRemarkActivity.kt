/*
 * Collects a required remark for one agency business item and posts it with state 4 to the update
 * endpoint. The activity closes only when the server reports success. The caller passes the item
 * id through start, and initView reads it during onCreate. The submit button calls confirm, which
 * checks the remark before any request is sent.
 */
package com.eldabex.kachebaoboos.ui.work.other.agency

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import kotlinx.android.synthetic.main.activity_no_remark.*

class NoRemarkActivity : BaseActivity() {

    // This holds 0 when the intent carries no id, because that is the getIntExtra default.
    private var id = 0

    private fun confirm() {
        val map = HashMap<String, Any>()
        map["id"] = id
        map["state"] = 4
        // An empty remark shows a toast and returns before any request. The partly built map is
        // then discarded.
        if (remarkTv.text == null || remarkTv.text.isEmpty()) {
            ToastUtil.show("请填写备注")
            return
        } else {
            map["osRemark"] = remarkTv.text.toString()
            // The dialog is dismissed in both onNext and onErr, so it never stays up after the
            // request ends.
            progressDialog.show()
            HttpManager.getInstance().post("https://app.example/api/agentBusiness/update", map, object : HttpCallBack() {
                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    val bean = Gson().fromJson(result, BaseBean::class.java)
                    if (bean.isSuccess) {
                        ToastUtil.show("修改成功")
                        // On failure the activity stays open and shows the server's message, so
                        // the user can edit and resend.
                        finish()
                    }else{
                        ToastUtil.show( bean.message)
                    }
                }

                override fun onErr() {
                    progressDialog.dismiss()
                }
            })
        }
    }

    private fun initView() {
        id = intent.getIntExtra(ID, 0)
        ClickUtil.throttleClick(commitTv) {
            confirm()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_no_remark)
        initView()
    }

    companion object {
        private const val ID = "id"
        fun start(context: Context, id: Int) {
            val intent = Intent(context, NoRemarkActivity::class.java)
            intent.putExtra(ID, id)
            context.startActivity(intent)
        }
    }
}
