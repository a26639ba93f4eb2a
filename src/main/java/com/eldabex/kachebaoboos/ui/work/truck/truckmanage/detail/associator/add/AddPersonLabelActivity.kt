/*
 * Lets the user tick labels in xFlowLayout, whose children are all cast to CheckedTextView, and
 * submit them for one contact and driver on the current truck. The launch extras set the mode. A
 * nonzero label id first loads the saved labels and pre-checks the views whose text matches, then
 * submits to the update endpoint. Zero submits to the add endpoint. Both submits post driverId,
 * StaticUtil.TRUCK_ID, contactsId and the checked texts, and on success open the next screen. Each
 * request shows progressDialog and dismisses it on reply or on error.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.add

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CheckedTextView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.AssociatesAllInfoBean
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.DriversAssociateListActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.associatedetail.AssociatesAllInfoActivity
import com.eldabex.kachebaoboos.util.ClickUtil.singleClick
import com.eldabex.kachebaoboos.util.ToastUtil
import kotlinx.android.synthetic.main.activity_add_personlable.*

class AddPersonLabelActivity : BaseActivity() {

    // Set from the intent extras in initView; a missing extra leaves 0.
    private var contactsId=0
    private var driverId=0
    private var labelId=0
    // Rebuilt from the checked views on each submit tap and sent as "label".
    private val labelList:ArrayList<String> = arrayListOf()
    private val labelStr=StringBuilder()

    companion object{
        private const val CONTACTS_ID="contactsId"
        private const val LABLE_ID="id"
        private const val DRIVER_ID="driverId"
        // Passing 0 as labelId opens the screen in add mode; any other value opens it in edit
        // mode.
        fun start(context: Context, contactsId:Int, driverId:Int, labelId:Int){
            val intent= Intent(context, AddPersonLabelActivity::class.java)
            intent.putExtra(CONTACTS_ID,contactsId)
            intent.putExtra(DRIVER_ID,driverId)
            intent.putExtra(LABLE_ID,labelId)
            context.startActivity(intent)
        }
    }

    // Fetches the saved record for labelId and checks each view whose text equals one of the
    // returned labels.
    private fun getLabel(){
        progressDialog.show()
        HttpClient.getInstance().post("https://app.example/api/truckDriver/getGuarantee", hashMapOf<String, Any>(LABLE_ID to labelId),
            object : HttpCallBack() {
                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    val data = Gson().fromJson(result, AssociatesAllInfoBean::class.java)
                    when(data.isSuccess()){
                        true->{
                            // A null or empty label list leaves every view unchecked.
                            if(data.getLabel()!=null&&data.getLabel().isNotEmpty()){
                                for (l in data.getLabel()) {
                                    // Labels with no matching view are skipped; the break stops at
                                    // the first view with equal text.
                                    for(j in 0 until xFlowLayout.childCount){
                                        val checkBox=xFlowLayout.getChildAt(j)as CheckedTextView
                                        if(l==checkBox.text){
                                            checkBox.isChecked=true
                                            break
                                        }

                                    }
                                }
                            }

                        }
                        // On a failed reply the views stay as laid out.
                        false->{

                        }
                    }
                }

                override fun onErr() {
                    progressDialog.dismiss()
                }
            })
    }

    private fun initView(){
        contactsId=intent.getIntExtra(CONTACTS_ID,0)
        driverId=intent.getIntExtra(DRIVER_ID,0)
        labelId=intent.getIntExtra(LABLE_ID,0)
        if(labelId!=0){
            //不为0,代表是修改
            getLabel()
        }
        // Each view toggles its own checked state, so any number can be selected.
        for(i in 0 until xFlowLayout.childCount){
            val checkBoxs=xFlowLayout.getChildAt(i)as CheckedTextView
            checkBoxs.setOnClickListener {
                checkBoxs.isChecked = !checkBoxs.isChecked
            }
        }
        commitTv.singleClick {
            // Cleared first so that repeated taps do not add the same labels twice.
            labelList.clear()
            for (j in 0 until xFlowLayout.childCount) {
                val checkBox=xFlowLayout.getChildAt(j) as CheckedTextView
                if(checkBox.isChecked){
                    labelList.add(checkBox.text.toString())
                }
            }
            // Nothing is sent unless at least one label is checked.
            if(labelList.isEmpty()){
                ToastUtil.show("至少选择一个标签")
                return@singleClick
            }
            // Same zero test as above: 0 adds a new record, any other id updates the loaded one.
            when(labelId){
                0->{
                    postAddLabel()
                }
                else->{
                    postLabel()
                }
            }
        }
    }

    private fun postAddLabel(){
        progressDialog.show()
        // Example: with two checked views, "label" holds their two texts in layout order.
        HttpClient.getInstance().post("https://app.example/api/truckDriver/addGuarantee", hashMapOf<String, Any>(DRIVER_ID to driverId,
            "truckId" to StaticUtil.TRUCK_ID,CONTACTS_ID to contactsId,"label" to labelList),
            object : HttpCallBack() {
                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    val data = Gson().fromJson(result, BaseBean::class.java)
                    when(data.isSuccess()){
                        true->{
                            ToastUtil.show("操作成功")
                            // On success this opens the driver's associate list for the current
                            // truck.
                            DriversAssociateListActivity.start(this@AddPersonLabelActivity,driverId,
                                StaticUtil.TRUCK_ID,true)
                        }
                        false->{
                            // Shows the server message when there is one, and a fixed text
                            // otherwise.
                            if(data.getMessage().isNullOrBlank()){
                                ToastUtil.show("操作失败")
                            }
                            else{
                                ToastUtil.show(data.getMessage())
                            }

                        }
                    }
                }

                override fun onErr() {
                    progressDialog.dismiss()
                }
            })
    }


    private fun postLabel(){
        progressDialog.show()
        // Posts the same fields as the add request, but to the update endpoint.
        HttpClient.getInstance().post("https://app.example/api/truckDriver/updateGuarantee", hashMapOf<String, Any>(DRIVER_ID to driverId,
            "truckId" to StaticUtil.TRUCK_ID,CONTACTS_ID to contactsId,"label" to labelList),
            object : HttpCallBack() {
                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    val data = Gson().fromJson(result, BaseBean::class.java)
                    when(data.isSuccess()){
                        true->{
                            ToastUtil.show("操作成功")
                            // On success this opens the detail screen for labelId.
                            AssociatesAllInfoActivity.start(this@AddPersonLabelActivity,labelId,
                                driverId,true)
                        }
                        false->{
                            if(data.getMessage().isNullOrBlank()){
                                ToastUtil.show("操作失败")
                            }
                            else{
                                ToastUtil.show(data.getMessage())
                            }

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
        // Must come after setContentView, because the synthetic view references need the inflated
        // layout.
        initView()
    }
}
