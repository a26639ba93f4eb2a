/*
 * Ends a fee record on the server. Callers open the screen through start with an id and a fee
 * state. The user may type a remark, and tapping the commit view posts the id, a fixed state and
 * any remark. On a success response the screen shows a toast and closes; otherwise it stays open.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.fee.detail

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
import kotlinx.android.synthetic.main.activity_end_fee.*

class EndFeeActivity : BaseActivity() {
    private var itemId = 0
    private var feeState = 0
    private var remark = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_end_fee)
        ClickUtil.onClick(commitTv) { postData() }
    }

    private fun postData() {
        // The remark is copied only when the field has text, so after a commit the old remark is
        // kept if the field is cleared and the user commits again.
        if (remarkEdit.text != null && remarkEdit.text.isNotEmpty()) {
            remark = remarkEdit.text.toString()
        }
        val map = hashMapOf<String, Any>()
        // The extras are read on each tap, and missing extras give 0.
        itemId = intent.getIntExtra(ID, 0)
        feeState = intent.getIntExtra(FEE_STATE, 0)
        map["id"] = itemId
        // The request always marks the fee as ended, whatever state was passed in
        map["feeState"] = 2
        // When there is no remark the key is left out, so the body holds only id and feeState.
        if (remark.isNotEmpty()) {
            map["remark"] = remark
        }
        HttpManager.getInstance().post("https://api.example/api/feetemplate/obsolete", map, object : HttpCallBack() {
            override fun onNext(result: String?) {
                val baseBean = Gson().fromJson(result, BaseBean::class.java)
                if (baseBean.isSuccess) {
                    ToastUtil.show("操作成功")
                    finish()
                }
            }

            override fun onErr() {
            }
        })
    }

    companion object {
        private const val ID = "id"
        private const val FEE_STATE = "feeState"

        /**
         * This writes the same extra keys that postData reads back.
         */
        fun start(context: Context, id: Int, feeState: Int) {
            val intent = Intent(context, EndFeeActivity::class.java)
            intent.putExtra(ID, id)
            intent.putExtra(FEE_STATE, feeState)
            context.startActivity(intent)
        }
    }
}
