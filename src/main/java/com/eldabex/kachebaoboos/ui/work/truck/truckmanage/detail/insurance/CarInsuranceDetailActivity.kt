/*
 * Shows one insurance record for a vehicle and lets the user edit or delete it. The ids and
 * insurance type come from the launching intent, and the record is fetched again from the server
 * each time the screen starts. The response then fills the title, a status badge, a two-colour
 * details block, the image lists and the file list. The title bar's "more" button opens a bubble
 * menu. Its edit entry opens the edit screen with the same five values, and its delete entry posts
 * a delete request after confirmation and closes the screen on success.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.insurance

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.Com2PicAdapter
import com.eldabex.kachebaoboos.adapter.FilePdfListAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.InsuranceDetailBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.CustomBubbleDialog
import com.xujiaji.happybubble.BubbleDialog
import com.xujiaji.happybubble.BubbleLayout
import kotlinx.android.synthetic.main.activity_car_insurance_detail.*

class CarInsuranceDetailActivity : BaseActivity() {

    // Inflated in onCreate and handed to the menu dialog as its bubble shape.
    private var mBubbleLayout: BubbleLayout? = null
    // Assigned in onCreate before the click handler that shows it is set, so the `!!` uses rely on
    // onCreate having run first.
    private var codDialog: BubbleDialog? = null

    val adapter1 = Com2PicAdapter()
    val adapter2 = Com2PicAdapter()
    val filePdfRv = FilePdfListAdapter()
    // Indexed by insuranceState: 0 gives no background (the badge is hidden anyway), 1 gives red
    // and 2 gives gray. Any other state throws at the badge lookup in updateUI.
    val textcolors = arrayListOf(0, R.drawable.red_retangle_corner, R.drawable.gray_retangle_corner)
    private var iconArray: ArrayList<Int> = ArrayList()
    // The menu reports clicks by label, and the handler compares against these entries. The icons
    // in iconArray are added in the same order: edit, then delete.
    private var strArray = arrayListOf("编辑","删除")
    private var insuranceType = 0//保险类型 1交强险 2商业险 3意外险 4超赔险
    private var truckId = 0
    private var trailerId = 0
    private var driverId = 0
    // Used as the record id for edit and delete. It is re-read from the intent on every fetch.
    var id = 0


    companion object {
        private const val TRUCK_ID = "truckId"
        private const val TRAILED_ID = "trailerId"
        private const val DRIVERID_ID = "driverId"
        private const val INSURANCETYPE = "insuranceType"
        private const val INSURANCE_ID = "insuranceId"

        /**
         * A missing extra reads back as 0 in onCreate.
         */
        fun start(context: Context, truckId: Int, trailerId: Int, driverId: Int, insuranceType: Int, insuranceId: Int) {
            val intent = Intent(context, CarInsuranceDetailActivity::class.java)
            intent.putExtra(TRUCK_ID, truckId)
            intent.putExtra(TRAILED_ID, trailerId)
            intent.putExtra(DRIVERID_ID, driverId)
            intent.putExtra(INSURANCETYPE, insuranceType)
            intent.putExtra(INSURANCE_ID, insuranceId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_insurance_detail)

        insuranceType = intent.getIntExtra(INSURANCETYPE, 0)
        truckId = intent.getIntExtra(TRUCK_ID, 0)
        trailerId = intent.getIntExtra(TRAILED_ID, 0)
        driverId = intent.getIntExtra(DRIVERID_ID, 0)
        id = intent.getIntExtra(INSURANCE_ID, 0)

        titleBar.moreClick {
        }

        // Decided by the intent's type, not the fetched one. updateUI likewise hides divider1 and
        // skips adapter1 for type 1.
        if (insuranceType == 1) {//交强险
            containerView.visibility = View.GONE
            recycler1.visibility = View.GONE
        }

        recycler1.adapter = adapter1
        recycler2.adapter = adapter2
        recycler3.adapter = filePdfRv

        iconArray.add(R.drawable.ic_edit_blue)
        iconArray.add(R.drawable.ic_delet_blue)
        mBubbleLayout = LayoutInflater.from(this).inflate(R.layout.bubblelayout, null) as BubbleLayout

        // Anchored under the title bar's moreTv and opening below it.
        codDialog = CustomBubbleDialog(this, strArray, iconArray)
                .setPosition(BubbleDialog.Position.BOTTOM)
                .setBubbleLayout(mBubbleLayout)
                .setClickedView(titleBar.findViewById<TextView>(R.id.moreTv))
        (codDialog as CustomBubbleDialog).setClickListener(object : CustomBubbleDialog.OnClickCustomButtonListener {
            override fun onClick(str: String) {
                // The edit screen gets the same five values this screen was started with.
                if (str == strArray[0]) {
                    AddCarInsuranceActivity.start(this@CarInsuranceDetailActivity,truckId, trailerId, driverId, insuranceType,id)
                } else if (str == strArray[1]) {
                    ListDialogUtil.show(this@CarInsuranceDetailActivity, "确定删除此保险？", "", "确定", "取消") { isSure ->
                        if (isSure){
                            deleteCustome(id)
                        }
                    }
                }
                // Runs after either branch, so the menu closes even while the delete confirmation
                // is showing.
                codDialog!!.dismiss()
            }
        })

        titleBar.moreClick {
            codDialog!!.show()
        }
    }

    // Posts {"id": i}. On success it toasts and finishes; on a failed response it only toasts.
    // onErr is empty, so a transport error gives no feedback and the screen stays open.
    fun deleteCustome(i: Int) {
        val map = HashMap<String,Any>()
        map["id"] = i
        HttpClient.getInstance().post("https://app.service.example/api/insurance/delete",map,object : HttpCallBack(){
            override fun onNext(result: String?) {
                val bean = Gson().fromJson(result, BaseBean::class.java)
                if (bean.isSuccess()){
                    ToastUtil.show("删除成功")
                    finish()
                }else{
                    ToastUtil.show("删除失败")
                }
            }

            override fun onErr() {
            }

        })
    }

    // Refetching here rather than in onCreate means that returning from the edit screen shows the
    // updated record.
    override fun onStart() {
        super.onStart()
        quaryInsuranceDetailInfo()
    }

    private fun quaryInsuranceDetailInfo() {
        val map = HashMap<String, Any>()
        id = intent.getIntExtra(INSURANCE_ID, 0)

        map["id"] = id

        HttpClient.getInstance().post("https://app.service.example/api/insurance/getById", map, object : HttpCallBack() {
            override fun onNext(result: String?) {
                val bean = Gson().fromJson(result, InsuranceDetailBean::class.java)
                // An unsuccessful response is ignored, and the views keep whatever they showed
                // before.
                if (bean.isSuccess()) {
                    updateUI(bean)
                }
            }

            override fun onErr() {

            }

        })
    }


    // Shows the type name only for types 1 to 4; any other value leaves the text unchanged.
    private fun updateUI(data: InsuranceDetailBean) {
        //保险类型
        if (data.insuranceType == 1) {
            insuranceNameTv.text = "交强险"
        } else if (data.insuranceType == 2) {
            insuranceNameTv.text = "商业险"
        } else if (data.insuranceType == 3) {
            insuranceNameTv.text = "意外险"
        } else if (data.insuranceType == 4) {
            insuranceNameTv.text = "超赔险"
        }
        //保险状态
        stateTv.visibility = View.VISIBLE
        // State 1 and 2 set the text; state 0 hides the badge. The background is applied in every
        // case from textcolors.
        if (data.insuranceState == 1) {
            stateTv.text = "即将过期"
        }
        if (data.insuranceState == 2) {
            stateTv.text = "已过期"
        }
        if (data.insuranceState == 0) {
            stateTv.visibility = View.GONE
        }
        stateTv.setBackgroundResource(textcolors[data.insuranceState])

        val spannableStringBuilder = SpannableStringBuilder()
        // Each entry is "label@value". The labels contain no "@", so the first "@" always marks
        // the split.
        val contents = arrayOf(
                "车牌号@" + data.plateNumber + "\n",
                "车辆识别代号@" + data.frameNumber + "\n",
                "保险公司@" + data.insuranceCompany + "\n",
                "保单号@" + data.insuranceNumber + "\n",
                "有效期@" + data.guaranteeTime + "至" + data.expireTime
        )
        // Example: "保单号@A1\n" becomes "保单号" plus three spaces in gray, followed by "A1\n" in dark
        // text. All rows end in a newline except the last one, the validity range.
        for (content in contents) {

            val firstSpan = SpannableStringBuilder()
            val secondSpan = SpannableStringBuilder()
            firstSpan.append(content.substring(0, content.indexOf("@")))
            firstSpan.append("   ")
            secondSpan.append(content.substring(content.indexOf("@") + 1))
            val firstColorSpan = ForegroundColorSpan(Color.parseColor("#ff838b9d"))
            val secondColorSpan = ForegroundColorSpan(Color.parseColor("#ff262b3e"))
            // Each piece is coloured over its full length before being appended, so the colours
            // carry into the combined text.
            firstSpan.setSpan(firstColorSpan, 0, firstSpan.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            secondSpan.setSpan(secondColorSpan, 0, secondSpan.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

            spannableStringBuilder.append(firstSpan)
            spannableStringBuilder.append(secondSpan)
        }
        content1Tv.text = spannableStringBuilder

        // Only 0 means hidden; any other value reads as shown. The same rule applies to
        // fileVisible below.
        if (data.premiumVisible == 0){
            isView.text = "不对车主展示保单"
        }else{
            isView.text = "对车主展示保单"
        }

        if (data.fileVisible == 0){
            isFileView.text = "不对车主展示"
        }else{
            isFileView.text = "对车主展示"
        }

        //保险图片
        if (insuranceType == 1) {
            divider1.visibility = View.GONE
        } else {
            adapter1.setNewData(data.image)
            adapter1.notifyDataSetChanged()
        }

        // Loaded for every type, unlike adapter1.
        adapter2.setNewData(data.insuranceImage)
        adapter2.notifyDataSetChanged()

        filePdfRv.setNewData(data.insuranceFile)
        filePdfRv.notifyDataSetChanged()

        // The row is hidden when the remark is empty. It is still filled and set read-only either
        // way.
        tvRemark.visibility = if (data.remark.isNotEmpty()) View.VISIBLE else View.GONE
        tvRemark.setValue(data.remark)
        tvRemark.setStyle()
        tvRemark.setEditCanInput(false)

    }
}
