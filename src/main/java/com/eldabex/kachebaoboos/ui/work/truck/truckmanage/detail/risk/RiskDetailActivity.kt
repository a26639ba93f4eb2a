/*
 * Shows one loss (accident) record looked up by the id in the launching intent, and lets the user
 * delete the record or mark it finished. onCreate sets up the two list adapters, the add-progress
 * button and the bubble menu that offers deletion. onStart calls quaryData each time the screen
 * becomes visible, and a successful response goes to updateUI. updateUI fills the views and
 * decides whether the finish button shows. endRisk posts the record with state 2 and then queries
 * again, while deleteCustome posts only the id and closes the screen on success.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.risk

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.Com2PicAdapter
import com.eldabex.kachebaoboos.adapter.RiskProgressAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.AddRiskBean
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.CustomBubbleDialog
import com.eldabex.kachebaoboos.view.RemarkView
import com.eldabex.kachebaoboos.view.TitleBar
import com.xujiaji.happybubble.BubbleDialog
import com.xujiaji.happybubble.BubbleLayout
import kotlinx.android.synthetic.main.activity_risk_detail.*

class RiskDetailActivity : BaseActivity() {

    private var mBubbleLayout: BubbleLayout? = null
    // stateType and colors are indexed in parallel by lossState: states 0 and 1 share the first
    // label and the orange background, and state 2 gets the other label and the red background.
    private val stateType= arrayListOf("未完结","未完结","已完结")
    private val colors= arrayListOf(R.drawable.orange_retangle_corner,R.drawable.orange_retangle_corner,R.drawable.red_retangle_corner)
    // iconArray and strArray go to CustomBubbleDialog side by side; iconArray gets its single icon
    // in onCreate before the dialog is built, so the one menu entry has one icon.
    private var iconArray= arrayListOf<Int>()
    private var strArray= arrayListOf("删除")
    private var codDialog: BubbleDialog? = null
    // Record id read from the intent extra; it is 0 when the extra is absent.
    private var id = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_risk_detail)
        // adapter and progressAdapter are property initializers declared further down, but they
        // run during construction, so they are already set here.
        picRecycler.adapter = adapter
        progressRecycler.adapter = progressAdapter
        iconArray.add(R.drawable.ic_delet_blue)
        id = intent.getIntExtra(ID, 0)
        addPayPlanTv.click {
            AddRiskProgressActivity.start(this,id)
        }
        mBubbleLayout =
            LayoutInflater.from(this).inflate(R.layout.bubblelayout, null) as BubbleLayout
        // The bubble is anchored to the title bar's moreTv view and opens below it.
        codDialog = CustomBubbleDialog(this, strArray, iconArray)
            .setPosition(BubbleDialog.Position.BOTTOM)
            .setBubbleLayout(mBubbleLayout)
            .setClickedView(titleBar.findViewById<TextView>(R.id.moreTv))
        (codDialog as CustomBubbleDialog).setClickListener(object :
            CustomBubbleDialog.OnClickCustomButtonListener {
            override fun onClick(str: String) {
                // Only the single entry, strArray[0], leads to deletion, and only after the
                // confirm dialog passes true; the bubble is dismissed whatever was tapped.
                if (str == strArray[0]) {
                    ListDialogUtil.show(this@RiskDetailActivity,
                        "确定删除此条出险信息？",
                        "",
                        "确定","取消") {
                        if(it)
                            deleteCustome(id)
                    }
                }
                codDialog!!.dismiss()
            }
        })
        titleBar.moreClick {
            codDialog!!.show()

        }



    }
    override fun onStart() {
        super.onStart()
        // Querying in onStart rather than onCreate reloads the record whenever the screen returns
        // to the foreground, for example after AddRiskProgressActivity closes.
        quaryData()
    }

    val adapter : Com2PicAdapter = Com2PicAdapter()
    val progressAdapter : RiskProgressAdapter = RiskProgressAdapter()
    private fun deleteCustome(id: Int){
        val params = mutableMapOf<String, Any>()
        params["id"] = id
        HttpManager.getInstance().post("https://app.service.example/api/loss/delete", params, object :
            HttpCallBack() {
            override fun onNext(result: String?) {
                val bean = Gson().fromJson(result, BaseBean::class.java)
                // On success the screen finishes, so the user goes back to the previous screen; on
                // failure only a toast appears and the screen stays.
                if(bean.isSuccess){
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
    private fun endRisk(bean:AddRiskBean){
        // Changes the same bean that updateUI displayed to state 2, the finished entry of
        // stateType, and posts the whole bean as the update body.
        bean.setLossState(2)
        HttpManager.getInstance()
            .post("https://app.service.example/api/loss/update", bean, object :
                HttpCallBack() {
                override fun onNext(result: String?) {
                    var bean = Gson().fromJson(result, BaseBean::class.java)
                    if(bean.isSuccess){
                        // The button is hidden at once, and the follow-up query runs updateUI
                        // again, whose state-2 branch also hides addPayPlanTv.
                        endRiskTv.visibility = View.GONE
                        ToastUtil.show("成功")
                        quaryData()
                    }
                }

                override fun onErr() {
                }

            })
    }
    private fun quaryData(){
        var map: MutableMap<String?, Any?> = mutableMapOf()
        id = intent.getIntExtra(ID, 0)
        map["id"] = id
        HttpManager.getInstance()
            .post("https://app.service.example/api/loss/getById", map, object :
                HttpCallBack() {
                override fun onNext(result: String?) {
                    val bean = Gson().fromJson(result, AddRiskBean::class.java)
                    if (bean.isSuccess) {
                        updateUI(bean)
                    }
                }

                override fun onErr() {
                }

            })
    }

    // Called only from quaryData's success path, and each call rebuilds every field from the
    // fetched bean.
    private fun updateUI(bean: AddRiskBean){
        riskNameTv.text = bean.accidentGrade
        truckInfoTv.text = "${bean.plateNumber}  ${bean.frameNumber}"
        accidentLevelView.text = "${bean.accidentGrade}"
        val builder = SpannableStringBuilder()
        // Each entry is "label@value". The loop splits every entry at its first '@', so a value
        // that itself contains '@' stays whole. A null field shows up as the text "null" through
        // the string template.
        val message =
            arrayOf<String>(
                "报案时间@${bean.reportDate}\n",
                "事故时间@${bean.accidentDate}\n",
                "事故地点@${bean.accidentLocation}\n","报案人@${bean.reportName}\n",
                "联系电话@${bean.reportPhone}\n",
                "保险公司@${bean.insuranceCompany}"
            )

        for (i in 0 until message.size) {
            val textView = message[i]
            //定义两个 SpannableStringBuilder，一个保存 text1 ,另一个保存 text2
            val builder1 = SpannableStringBuilder()
            val builder2 = SpannableStringBuilder()
            // Example: "报案人@abc\n" becomes the label "报案人" plus three spaces in gray, followed by
            // "abc\n" in dark text; the trailing newlines put each pair on its own line.
            builder1.append(textView.substring(0, textView.indexOf("@")))
            builder1.append("   ")

            builder2.append(textView.substring(textView.indexOf("@") + 1))

            //new一个 ForegroundColorSpan ,这里是灰色字体
            val blackSpan1 = ForegroundColorSpan(Color.parseColor("#ff838b9d"))

            //new一个 ForegroundColorSpan ,这里是黑色字体
            val blackSpan2 = ForegroundColorSpan(Color.parseColor("#ff262b3e"))

            //使用 ForegroundColorSpan 设置 builder1 ，并保存
            builder1.setSpan(blackSpan1, 0, builder1.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            builder2.setSpan(blackSpan2, 0, builder2.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            builder.append(builder1)
            builder.append(builder2)

        }
        content1Tv.text = builder
        accidentDes.text = bean.accidentDescription
        // A null or blank remark shows a placeholder instead of an empty view.
        if(bean.remarks.isNullOrBlank()){
            remarkView.setValue("无")
        }else{
            remarkView.setValue(bean.remarks)
        }
        // This check keeps the index inside 0..2 of stateType and colors; any other state leaves
        // stateTv as it is.
        if(bean.lossState>-1&&bean.lossState<3){
            stateTv.text = stateType[bean.lossState]
            stateTv.setBackgroundResource(colors[bean.lossState])
        }
        hurtTv.text="${bean!!.injuredNumber}人"
        deadTv.text="${bean!!.deathNumber}人"
        // Images are replaced only when the list is non-empty, so an empty list leaves the
        // adapter's earlier data in place.
        if(!bean.lossImage.isNullOrEmpty()){
            adapter.setNewData(bean!!.lossImage)
        }
        progressAdapter.setNewData(bean.scheduleBaseResList)
        // For any state other than 2 the finish button is shown, and its listener is set again on
        // every update, so it holds the bean from the latest query.
        if(bean.lossState!=2) {
            endRiskTv.visibility = View.VISIBLE
            endRiskTv.click {
                ListDialogUtil.show(this@RiskDetailActivity,
                    "是否完结事故？",
                    "",
                    "确定","取消") {
                    if(it)
                        endRisk(bean)
                }
            }
        }else{
            endRiskTv.visibility = View.GONE
            addPayPlanTv.visibility = View.GONE
        }
    }


    companion object {
        /**
         * Extra key shared by start() and by the reads in onCreate and quaryData.
         */
        private val ID = "id"
        fun start(context: Context,id:Int) {
            context.startActivity(Intent(context, RiskDetailActivity::class.java).apply {
                putExtra(ID, id)
            })
        }
    }
}
