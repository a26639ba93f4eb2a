/*
 * Lets the user type a new truck brand name and, on commit, posts it as "brandModel" to the
 * brand-add endpoint. On a successful reply it builds a TruckMarkBean.ListBean from the returned
 * id and the entered text, sends it on the Bus as a ChooseAddTruckEvent, and opens
 * AddTruckActivity. A rejected reply shows the server's message, or a fixed fallback toast when
 * that message is blank.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.choose

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.eightbitlab.rxbus.Bus
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.IDBean
import com.eldabex.kachebaoboos.bean.TruckMarkBean
import com.eldabex.kachebaoboos.event.ChooseAddTruckEvent
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.AddTruckActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import kotlinx.android.synthetic.main.activity_add_truckmark.*

class AddTruckMarkActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_truckmark)
        ClickUtil.clickWithTrigger(commitTv) {
            val nulls = HashMap<String, Any>()
            // An empty field only shows a prompt toast, so no request is sent.
            if (fileNumView.getValue().isEmpty()) {
                ToastUtil.show("请输入品牌名称")
            } else {
                nulls["brandModel"] = fileNumView.getValue()

                HttpManager.getInstance()
                    .post("https://app.example/api/truckbrand/add", nulls, object : HttpCallBack() {
                        // A transport error leaves the screen as it is and shows nothing.
                        override fun onErr() {}

                        override fun onNext(t: String?) {
                            val baseBean = Gson().fromJson(t, IDBean::class.java)
                            if (baseBean.isSuccess) {
                                ToastUtil.show("添加成功")
                                var bean = TruckMarkBean.ListBean()
                                bean.id = baseBean.id
                                // The field is read again when the reply arrives, so the event
                                // carries whatever text is in the field at that moment.
                                bean.brandModel = fileNumView.getValue()
                                Bus.send(ChooseAddTruckEvent(bean))
                                // The screen moves on to AddTruckActivity instead of finishing, so
                                // this screen stays on the back stack.
                                AddTruckActivity.start(this@AddTruckMarkActivity)
                            } else {
                                // The server's own message takes priority, and the generic failure
                                // toast is shown only when that message is null or blank.
                                if (!baseBean.message.isNullOrBlank()) {
                                    ToastUtil.show(baseBean.message)
                                } else {
                                    ToastUtil.show("添加失败")
                                }
                            }
                        }
                    })
            }

        }
    }


    companion object {
        private const val ID = "id"

        /**
         * The id is stored as an Int extra under the "id" key.
         */
        fun start(context: Context, id: Int) {
            val it = Intent(context, AddTruckMarkActivity::class.java)
            it.putExtra(ID, id)
            context.startActivity(it)
        }
    }
}
