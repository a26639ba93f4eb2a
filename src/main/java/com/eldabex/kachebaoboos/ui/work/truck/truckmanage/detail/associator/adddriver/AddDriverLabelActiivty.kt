/*
 * Lets the user pick labels for one driver of the current truck from a fixed set of checkable
 * views in a flow layout. onCreate reads the driver id from the launching intent, then initView
 * wires toggle clicks, asks the server for the driver's saved labels to pre-check matching views,
 * and binds the submit button. Submitting gathers the texts of checked views into labelList and
 * posts them with the driver and truck ids. On success the screen closes; otherwise the server
 * message or a fallback text is shown.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.adddriver

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CheckedTextView
import androidx.core.view.forEach
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.AddAssociateBean
import com.eldabex.kachebaoboos.bean.AssociatedPersonBean
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.DriverLabelBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil.clickWithDelay
import com.eldabex.kachebaoboos.util.ToastUtil
import kotlinx.android.synthetic.main.activity_add_personlable.*

class AddDriverLabelActiivty :BaseActivity() {



    // Set from the intent in onCreate, falls back to 0 when the extra is absent, and is sent
    // unchanged in both requests.
    private var driverId = 0
    private var associateData = AssociatedPersonBean()
    private var postData = AddAssociateBean()
    // Rebuilt on every submit tap and passed directly as the label field of the update request.
    private val labelList = arrayListOf<String>()
    private val labelStr = StringBuilder()

    companion object {
        private const val CUSTOMER_ID = "driverId"
        /**
         * 关联人数据
         */
        private const val ASSOCIATOR_DATA = "driverId"


        // Only the driver id travels in the intent; both requests take the truck id from
        // StaticUtil when they are built.
        fun start(
            context: Context,
            driverId: Int
        ) {
            val intent = Intent(context, AddDriverLabelActiivty::class.java)
            intent.putExtra(CUSTOMER_ID, driverId)
            context.startActivity(intent)
        }
    }

    private fun getLabel() {
        progressDialog.show()
        val dataMap = HashMap<String, Any>()
        dataMap["driverId"] = driverId
        dataMap["truckId"] = StaticUtil.TRUCK_ID

        // The reply only pre-checks views. Labels with no view of equal text are ignored, and a
        // failed or empty reply leaves every view as laid out.
        HttpClient.getInstance().post("https://app.example/api/truckDriver/getDriverLabel", dataMap, object : HttpCallBack() {
            override fun onNext(result: String?) {
                progressDialog.dismiss()
                val resultBean = Gson().fromJson(result, DriverLabelBean::class.java)
                if (resultBean.isSuccess) {
                    val label = resultBean.label
                    if (!label.isNullOrEmpty()) {
                        label.forEach { item->
                            // check the first label view whose text matches
                            for (i in 0 until xFlowLayout.childCount) {
                                // The cast assumes every child of the flow layout is a
                                // CheckedTextView; any other child type would throw here and in
                                // initView.
                                val view = xFlowLayout.getChildAt(i) as CheckedTextView
                                if (item==view.text){
                                    view.isChecked = true
                                    break
                                }
                            }
                        }
                    }

                }
            }

            override fun onErr() {
                progressDialog.dismiss()
            }

        })

    }

    private fun initView() {

        // Each child toggles only its own checked state, and any number of views may be checked at
        // once.
        xFlowLayout.forEach {
            val view = it as CheckedTextView
            view.setOnClickListener {
                view.isChecked = !view.isChecked
            }
        }
        // The fetch starts after the toggle listeners are attached, so views checked by the reply
        // can still be unchecked by the user.
        getLabel()
        commitTv.clickWithDelay {
            labelStr.clear()
            labelList.clear()
            // Example: if the views read A, B, C and A and C are checked, labelList becomes [A,
            // C], in layout order.
            xFlowLayout.forEach {
                val view = it as CheckedTextView
                if (view.isChecked) {
                    labelList.add(view.text.toString())
                }
            }


            // Blocks a request with no labels; the user stays on the screen with their current
            // choices.
            if (labelList.isEmpty()) {
                ToastUtil.show("至少选择一个标签")
                return@clickWithDelay
            }
            postLabel()
        }
    }

    private fun postLabel() {
        progressDialog.show()
        val dataMap = HashMap<String, Any>()
        dataMap["driverId"] = driverId
        dataMap["truckId"] = StaticUtil.TRUCK_ID
        dataMap["label"] = labelList

        HttpClient.getInstance()
            .post("https://app.example/api/truckDriver/updateDriverLabel", dataMap, object : HttpCallBack() {
                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    // Only a success response closes the screen; a network error just hides the
                    // dialog and keeps the choices.
                    val resultBean = Gson().fromJson(result, BaseBean::class.java)
                    if (resultBean.isSuccess) {
                        ToastUtil.show("操作成功")
                        finish()
                    } else {
                        if (resultBean.message.isNullOrBlank()) {
                            ToastUtil.show("操作失败")
                        } else {
                            ToastUtil.show(resultBean.message)
                        }
                    }
                }

                override fun onErr() {
                    progressDialog.dismiss()
                }

            })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_personlable)

        driverId = intent.getIntExtra(CUSTOMER_ID, 0)
        initView()

    }

}
