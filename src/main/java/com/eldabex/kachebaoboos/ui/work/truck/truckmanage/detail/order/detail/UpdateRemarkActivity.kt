/*
 * Screen for editing a business order's remark. start puts the id and current remark into the
 * Intent. onCreate sets the layout, and initView reads the values back, fills the text field and
 * wires the title bar's right action to confirm. confirm rejects empty text, posts the id and
 * remark, shows a progress dialog while waiting, then closes the screen on success or shows the
 * server's message.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ToastUtil
import kotlinx.android.synthetic.main.activity_update_remark.*

class UpdateRemarkActivity:BaseActivity() {
    private var id = 0
    private var remark = ""
    companion object {
        private const val ID = "id"
        private const val REMARK = "remark"
        fun start(context: Context,   id: Int,  remark: String) {
            val intent = Intent(context, UpdateRemarkActivity::class.java)
            intent.putExtra(ID, id)
            intent.putExtra(REMARK, remark)
            context.startActivity(intent)
        }
    }

    private fun confirm() {
        val map: MutableMap<String, Any> = HashMap()
        map["id"] = id

        // Only zero-length text is rejected, so whitespace-only text is sent as is. The check runs
        // before the dialog is shown, so an early return leaves no dialog open.
        if (remarkTv.text == null || remarkTv.text.isEmpty()){
            ToastUtil.show("请填写备注")
            return
        }
        map["remark"] = remarkTv.text.toString()

        // Both onNext and onErr dismiss the dialog, so it closes whether the request succeeds or
        // fails.
        progressDialog.show()
        HttpClient.getInstance().post("https://app.example/api/businessOrder/updateBusinessOrderRemark", map, object : HttpCallBack() {
            override fun onNext(result: String?) {
                progressDialog.dismiss()
                val gson = Gson()
                val bean = gson.fromJson(result, BaseBean::class.java)

                if (bean.isSuccess) {
                    ToastUtil.show("修改成功")
                    finish()
                }else {
                    ToastUtil.show(bean.message)
                }
            }
            override fun onErr() {
                progressDialog.dismiss()
            }

        })
    }

    private  fun initView(){
        // If the Intent has no id extra, id stays 0 and that value is posted.
        id = intent.getIntExtra(ID, 0)
        remark = intent.getStringExtra(REMARK)
        remarkTv.setText(remark)

        // The right action of the title bar is the only way the save is triggered.
        titleBar.rightClick {
            confirm()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_remark)
        initView()
    }


}
