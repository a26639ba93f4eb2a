/*
 * Sends SMS collection notices for a list of child beans passed in through the intent. On create
 * it fetches the remaining SMS quota and shows it next to the list size. The next button stays
 * blocked until that quota covers the list, then it posts the whole list and opens the result
 * screen. The back button posts a refresh event and closes the screen. messageNum is shared by the
 * fetch callback and the click check, so until a fetch succeeds it stays 0 and any non-empty list
 * is refused.
 */
package com.eldabex.kachebaoboos.ui.work.finance.collection.sendmessage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.CollectionMessageBean
import com.eldabex.kachebaoboos.bean.CollectionParentBean
import com.eldabex.kachebaoboos.event.NoticeRefreshEvent
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import kotlinx.android.synthetic.main.activity_collection_message.*
import org.greenrobot.eventbus.EventBus

//短信催收
class CollectionMeassageActivity : BaseActivity() {

    var messageNum = 0
    var truckList: ArrayList<CollectionParentBean.CollectionChildBean> = ArrayList()


    companion object {
        private const val TRUCK_LIST = "truckList"

        // The elements must be parcelable, because onCreate reads the list back with
        // getParcelableArrayListExtra under the same key.
        fun start(
            context: Context,
            truckList: java.util.ArrayList<CollectionParentBean.CollectionChildBean>
        ) {
            val intent = Intent(context, CollectionMeassageActivity::class.java)
            intent.putExtra(TRUCK_LIST, truckList)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collection_message)

        // This replaces the empty default with the list put in by start, so the key must match
        // TRUCK_LIST.
        truckList = intent.getParcelableArrayListExtra(TRUCK_LIST)

        ClickUtil.throttleClick(lastStep) {
            //通过eventbus刷新按钮的选中状态
            EventBus.getDefault().post(NoticeRefreshEvent("justRefreshButtonState"))
            finish()
        }
        ClickUtil.throttleClick(nextStep) {
            // Each list entry costs one message: a quota of 3 with 5 entries shows the toast and
            // sends nothing, while a quota of 5 with 5 entries goes ahead.
            if (messageNum < truckList.size) {
                ToastUtil.show("剩余短信条数不足")
                return@throttleClick
            }
            postData()
        }
        requestMessageNum()
    }


    /**
     * 获得短信催收剩余可用条数
     */
    private fun requestMessageNum() {
        val mRequestBaseBean = HashMap<String, Any>()
        HttpManager.getInstance().get(
            "https://app.fleet.example/api/feeCollection/getSmsNumber",
            mRequestBaseBean,
            object : HttpCallBack() {
                override fun onNext(result: String?) {
                    val bean = Gson().fromJson(result, CollectionMessageBean::class.java)
                    if (bean.isSuccess()) {
                        Log.e("CM", "222222催收成功了")
                        val smsNumber = bean.smsNumber
                        // A null or empty count becomes 0; any other text is parsed with toInt,
                        // which throws on non-numeric text.
                        messageNum = if (smsNumber == null || smsNumber.isEmpty()) {
                            0
                        } else {
                            smsNumber.toInt()
                        }
                        // Negative values are clamped to 0, so the quota check and the info text
                        // never use a negative count.
                        if (messageNum < 0) {
                            messageNum = 0
                        }

                        findViewById<TextView>(R.id.infoTv).text =
                            "短信剩余" + messageNum + "条，本次将消耗" + truckList.size + "条短信\n确定进行催收"
                    }
                }

                // A failed request leaves messageNum at its last value, which is 0 if no fetch has
                // succeeded.
                override fun onErr() {
                }
            })

    }

    /**
     * 发起短信催收信息
     */
    private fun postData() {
        // Both callbacks hide this dialog, so it never stays up after the request ends.
        progressDialog.show()
        val map = HashMap<String, Any>()
        map["truckList"] = truckList
        HttpManager.getInstance()
            .post(
                "https://app.fleet.example/api/feeCollection/addCollection",
                map,
                object : HttpCallBack() {
                    override fun onErr() {
                        progressDialog.hide()
                    }

                    override fun onNext(result: String?) {
                        val bean = Gson().fromJson<BaseBean>(result, BaseBean::class.java)
                        // The dialog is hidden before the success check, so an unsuccessful reply
                        // leaves the user on this screen without a message.
                        progressDialog.hide()
                        if (bean.isSuccess()) {
                            Log.e("CM", "222222催收成功了")
                            // This screen is finished after the result screen opens, so going back
                            // skips it.
                            start(SendResultActivity::class.java)
                            finish()
                        }
                    }
                })
    }

}
