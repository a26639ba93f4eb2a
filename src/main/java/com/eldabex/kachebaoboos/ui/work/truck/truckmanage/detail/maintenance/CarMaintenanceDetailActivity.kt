/*
 * Shows one maintenance record, fetched by the id passed in the launching intent, and offers an
 * edit/delete menu that opens from the title bar. onCreate reads the id, fills the icon list and
 * builds the bubble menu, whose click listener either opens the edit screen or confirms and then
 * calls deleteCustome. onStart fetches the record again each time the screen becomes visible, so
 * changes made on the edit screen appear on return. updateUI turns the reply into label/value
 * lines coloured in two tones, fills the image list and shows a placeholder when there is no
 * remark.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.maintenance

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
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.MaintenanceBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.CustomBubbleDialog
import com.xujiaji.happybubble.BubbleDialog
import com.xujiaji.happybubble.BubbleLayout
import kotlinx.android.synthetic.main.activity_car_maintenance_detail.*

class CarMaintenanceDetailActivity : BaseActivity() {
    // Record id taken from the intent in onCreate, 0 when the extra is absent; the same value goes
    // to the getById, delete and edit calls.
    var id = 0
    val adapter1 = Com2PicAdapter()
    // Icons match strArray by index: entry 0 gets the edit icon and entry 1 the delete icon, both
    // added in onCreate before the dialog is built.
    private var iconArray = ArrayList<Int>()
    private lateinit var mBubbleLayout: BubbleLayout
    private var codDialog: BubbleDialog? = null
    // onClick picks the action by comparing the clicked label with these entries by index, so
    // reordering them swaps which action runs.
    private var strArray = arrayListOf("编辑" , "删除")

    companion object {
        private const val ID = "id"

        fun start(context: Context , id: Int) {
            var intent = Intent(context, CarMaintenanceDetailActivity::class.java)
            intent.putExtra(ID, id)
            context.startActivity(intent)
        }
    }

    // Posts the id to the delete endpoint and closes this screen only on a successful reply; an
    // unsuccessful reply only shows a toast, and onErr does nothing.
    fun deleteCustome(id: Int) {
        var params = hashMapOf<String, Any>("id" to id)
        HttpClient.getInstance().post("https://service.example/api/maintenance/delete", params, object : HttpCallBack() {
            override fun onNext(result: String?) {
                var bean = Gson().fromJson(result, BaseBean::class.java)
                if (bean.isSuccess) {
                    ToastUtil.show("删除成功")
                    finish()
                } else {
                    ToastUtil.show("删除失败")
                }
            }

            override fun onErr() {

            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_maintenance_detail)
        id = intent.getIntExtra(ID, 0)
        titleBar.moreClick {

        }
        recycler1.adapter = adapter1

        iconArray.add(R.drawable.ic_edit_blue)
        iconArray.add(R.drawable.ic_delet_blue)


        val mInflater = LayoutInflater.from(this)
        mBubbleLayout = mInflater.inflate(R.layout.bubblelayout, null) as BubbleLayout

        // The menu appears below the title bar's moreTv view and uses the bubble layout inflated
        // just above.
        codDialog = CustomBubbleDialog(this, strArray, iconArray)
                .setPosition(BubbleDialog.Position.BOTTOM)
                .setBubbleLayout(mBubbleLayout)
                .setClickedView(titleBar.findViewById<TextView>(R.id.moreTv))
        (codDialog as CustomBubbleDialog).setClickListener(object : CustomBubbleDialog.OnClickCustomButtonListener {
            // Entry 0 opens the edit screen for this id, and entry 1 asks for confirmation first;
            // the dialog is dismissed in every case, including a label that matches neither.
            override fun onClick(str: String) {
                if (str == strArray[0]) {
                    AddTruckTwoGradeMaintenanceActivity.start(this@CarMaintenanceDetailActivity , id)
                } else if (str == strArray[1]) {
                    // deleteCustome runs only when the confirm callback receives true.
                    ListDialogUtil.show(this@CarMaintenanceDetailActivity, "确定删除此二级维护记录？", "", "确定", "取消") {
                        if (it) {
                            deleteCustome(id)
                        }
                    }
                }
                codDialog!!.dismiss()
            }
        })

        titleBar.moreClick {
            // codDialog was assigned earlier in onCreate, so it is non-null by the time a click
            // arrives.
            codDialog!!.show()
        }

    }

    // Fetching here rather than in onCreate reloads the record whenever the screen comes back to
    // the foreground, for example after returning from the edit screen.
    override fun onStart() {
        super.onStart()
        quaryInsuranceDetailInfo()
    }

    // On a successful reply the bean goes to updateUI; an unsuccessful reply or an error leaves
    // the current content unchanged.
    private fun quaryInsuranceDetailInfo() {
        var params = hashMapOf<String, Any>("id" to id)
        HttpClient.getInstance()
                .get("https://service.example/api/maintenance/getById", params, object : HttpCallBack() {
                    override fun onNext(result: String?) {
                        var bean = Gson().fromJson(result, MaintenanceBean::class.java)
                        if (bean.isSuccess) {
                            updateUI(bean)
                        }
                    }

                    override fun onErr() {

                    }

                })
    }

    private fun updateUI(data: MaintenanceBean) {
        var builder = SpannableStringBuilder()
        // All five slots are filled just below, so the str!! in the loop cannot fail.
        var ss = arrayOfNulls<String>(5)
        ss[0] = "添加时间：@${data.createTime}\n"
        ss[1] = "添加人：@${data.salesmanName}\n"
        ss[2] = "维护车辆：@${data.plateNumber}\n"
        ss[3] = "车辆识别代号：@${data.frameNumber}\n"
        ss[4] = "维护日期：@${data.maintenanceTime}"

        // each line is "label@value"; label and value are coloured separately
        for (str in ss) {
            str!!
            val keyStringBuilder = SpannableStringBuilder()
            val contentStringBuilder = SpannableStringBuilder()

            // Splits at the first '@': "A：@B\n" gives the key "A：" and the content "B\n". A value
            // containing '@' stays whole because only the first index is used, and the trailing
            // newline stays with the content so each entry starts a new line.
            val indexOfStrKey = str.indexOf("@")
            val strKey = str.substring(0, indexOfStrKey)
            keyStringBuilder.append(strKey)
            // The three-space gap belongs to the key builder, so it takes the label colour.
            keyStringBuilder.append("   ")
            val indexOfStrContent = str.indexOf("@") + 1
            val strContent = str.substring(indexOfStrContent)
            contentStringBuilder.append(strContent)


            val keyForegroundColor = ForegroundColorSpan(Color.parseColor("#ff838b9d"))
            val contentForegroundColor = ForegroundColorSpan(Color.parseColor("#ff262b3e"))


            // Each span covers its builder from 0 to its full length, so the label and the value
            // each get a single colour.
            keyStringBuilder.setSpan(
                    keyForegroundColor,
                    0,
                    keyStringBuilder.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            contentStringBuilder.setSpan(
                    contentForegroundColor,
                    0,
                    contentStringBuilder.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )

            // Appending a Spanned to a SpannableStringBuilder carries its spans over, so both
            // colours survive in the combined text.
            builder.append(keyStringBuilder)
            builder.append(contentStringBuilder)
        }

        content1Tv.text = builder

        adapter1.setNewData(data.image)
        // With an empty list the no-image text is shown.
        if (data.image.size > 0) {
            noImgTv.visibility = View.GONE
        } else {
            noImgTv.visibility = View.VISIBLE
        }

        // When the remark is empty, fixed placeholder text is shown instead.
        remarkTv.text = if (data.remark.isNotEmpty()) data.remark else "暂无"
    }


}
