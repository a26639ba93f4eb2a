/*
 * Lets the user change a truck's signing date. The start method passes the truck id and the
 * current date as Intent extras, and the date is shown in a CostView. A date picker popup replaces
 * that date with a "year-month-day" string. On commit the id and date are posted to the server,
 * and the screen finishes only when the parsed BaseBean reports success. dateTime is the state
 * shared by the picker and the commit handler, so it must come from the extra or a pick before
 * submit can proceed.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.other

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.CostView
import com.eldabex.kachebaoboos.view.NextView
import com.eldabex.kachebaoboos.view.popup.PopDatePick

/**
 *签约时间
 */
class UpdateAssignDateActivity : BaseActivity(){
    /**
     * Sent under the "id" key in the post; it is 0 when the extra is absent.
     */
    private var truckId=0
    private var popDate: PopDatePick?=null
    private var year="2018"
    private var month="5"
    private var day="12"
    /**
     * Posted as signDate. It starts as the passed time and is replaced by each picker selection,
     * so an empty value blocks submit.
     */
    private var dateTime=""
    companion object {

        private val ID= "id"
        /**
         * refundId is stored under the "id" key and read back into truckId in onCreate.
         */
        fun start(context: Context, refundId: Int,time:String) {
            val intent = Intent(context, UpdateAssignDateActivity::class.java)
            intent.putExtra(ID, refundId)
            intent.putExtra("time",time)
            context.startActivity(intent)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_updatetime)
        truckId=intent.getIntExtra(ID,0)

        var time=intent.getStringExtra("time") ?:""
        findViewById<CostView>(R.id.makeOrderTimeView).setValue(time)
        dateTime=time

        // Created once and reused; it is shown from the CostView's right-click listener.
        popDate=PopDatePick(this,false,false)
        popDate?.setOnPopItemClick {
            year=it[0]
            month=it[1]
            day=it[2]
            // The parts are joined as given, e.g. picks "2018", "5" and "12" give "2018-5-12".
            dateTime="$year-$month-$day"
           findViewById<CostView>(R.id.makeOrderTimeView).setValue(dateTime)
        }
        findViewById<CostView>(R.id.makeOrderTimeView).setRightClickListener {
            popDate?.showPopupWindow()
        }
        with(ClickUtil) {
            findViewById<NextView>(R.id.commitTv).singleClick {
                // Covers both a missing time extra and no pick having been made.
                if (dateTime.isEmpty()){
                    ToastUtil.show("请选择签约时间")
                    return@singleClick
                }
                var map= java.util.HashMap<String,Any>()
                map.put("id",truckId)
                map.put("signDate",dateTime)
                HttpClient.getInstance().post("https://app.example/api/truck/updateSignDate",map,object :HttpCallBack(){
                    override fun onErr() {

                    }

                    override fun onNext(result: String?) {
                        var bean=Gson().fromJson<BaseBean>(result,BaseBean::class.java)
                        // Only a successful response closes the screen; otherwise it stays open
                        // for another try.
                        if (bean.isSuccess){
                            ToastUtil.show("修改成功")
                            finish()
                        }
                    }
                })
            }
        }
    }
}
