/*
 * Form for adding or editing one insurance record of a truck, shown as a tab of
 * AddTruckTabActivity and reading that activity's truck id, driver id, plate number, switch status
 * and insurer list. The user fills in text fields, picks dates from one shared popup and an
 * insurer from a list dialog, and builds two attachment lists: an image grid and a PDF list, each
 * ending in a blank add tile. Picked files come back as RxBus BusEvents, which the subscription in
 * initView inserts before that tile. saveData checks the fields in a fixed order, copies them into
 * the shared postData bean and posts an add or an update depending on editId. The host drives the
 * fragment through upDataFragment, submitAllData and checkParams.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.RecyclerAdapter
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.InsuranceDetailBean
import com.eldabex.kachebaoboos.bean.PicBean
import com.eldabex.kachebaoboos.bean.TabItem
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.AddTruckTabActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.BusEvent
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.protocol.detail.ProtocolDetailActivity
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.util.DataUtil
import com.eldabex.kachebaoboos.util.DateUtils
import com.eldabex.kachebaoboos.util.GlideHelper
import com.eldabex.kachebaoboos.util.PhotoUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.CostView
import com.eldabex.kachebaoboos.view.ItemCheckBox
import com.eldabex.kachebaoboos.view.NextView
import com.eldabex.kachebaoboos.view.RemarkView
import com.eldabex.kachebaoboos.view.popup.PopDatePick
import org.json.JSONObject
import kotlin.math.min

/**
 * 汽车类资料添加子页面4
 */
class AddCardChildFragment4 : TabBaseFragment() {
    /**
     * Zero until an add request succeeds; then holds the id from the response, so later saves send
     * updates, and the blank add tile is only appended while it is zero.
     */
    private var editId = 0
    private var isCheck = false
    /**
     * Starts from the "isMain" argument in initView and is later replaced by element 4 of the
     * array passed to upDataFragment.
     */
    private var isMain = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_add_card_child4
    }

    /**
     * The host passes an array that must have at least seven elements, with a Boolean at index 4.
     * Index 5 sets the group title and index 6 may clear the form; both are type-checked, so
     * values of another type are ignored.
     */
    override fun upDataFragment(o: Any?) {
        super.upDataFragment(o)
        var data = o as Array<*>
        // The stored flag changes only when the incoming value differs; the branches below only
        // log the new state.
        if (isMain != data[4] as Boolean) {
            println("说明更新了--4-------" + isMain + "---变成" + !isMain)
            isMain = data[4] as Boolean
            if (isMain) {
                println("说明更新了--4-------主/整车")
            } else {
                println("说明更新了--4-------挂车")
            }
        }
        if (data[5] is Int) {
            updateContent(data[5] as Int)
        }
        if (data[6] is Boolean) {
            clearCancelData(data[6] as Boolean)
        }
    }

    /**
     * Chains two DateUtils calls: first the date one year after time, then the day before that
     * date. The result pre-fills the end date when a start date is picked.
     */
    private fun caculateDate(time: String): String {
        val oneYearAfter = DateUtils.getSpecifiedDayAfterOneYear(time)
        Log.e("Insurance", oneYearAfter)
        val oneDayBeforeOneYearAfter = DateUtils.getSpecifiedDayBefore(oneYearAfter)
        return oneDayBeforeOneYearAfter
    }

    /**
     * 注销相关
     */
    private fun clearCancelData(isCancel: Boolean) {
        if (isCancel) {
            try {
                pdfAdapter.data.clear()
                pdfAdapter.notifyDataSetChanged()
            } catch (e: Exception) {
            }
            try {
                insuranceImageAdapter.data.clear()
                insuranceImageAdapter.notifyDataSetChanged()
            } catch (e: Exception) {
            }
            if (requireView().findViewById<RecyclerView>(R.id.recycler3).adapter == null) {
                requireView().findViewById<RecyclerView>(R.id.recycler3).adapter = pdfAdapter
            }
            if (requireView().findViewById<RecyclerView>(R.id.recycler2).adapter == null) {
                requireView().findViewById<RecyclerView>(R.id.recycler2).adapter = insuranceImageAdapter
            }
            try {
                // A PicBean with an empty picture is the add tile that both adapters draw as the
                // add button.
                if (editId == 0) {
                    pdfAdapter.addData(PicBean(""))
                    insuranceImageAdapter.addData(PicBean(""))
                }
            } catch (e: Exception) {
            }
            requireView().findViewById<CostView>(R.id.truckNumView)?.setValue("")
            requireView().findViewById<CostView>(R.id.insuranceCompanyView)?.setValue("")
            requireView().findViewById<CostView>(R.id.insuranceNumberView)?.setValue("")
            requireView().findViewById<CostView>(R.id.startTimeView)?.setValue("")
            requireView().findViewById<CostView>(R.id.endTimeView)?.setValue("")
            requireView().findViewById<CostView>(R.id.endTimeView)?.setValue("")
            requireView().findViewById<RemarkView>(R.id.remarkView)?.setValue("")
        }
    }

    /**
     * Status 0, 1 and 2 each select one group title. Any other value leaves the title as it is.
     */
    private fun updateContent(switchStatus: Int) {
        if (switchStatus == 0) {
            requireView().findViewById<TextView>(R.id.tv_group_title).text = "挂车-保险信息-交强险"
        } else if (switchStatus == 1) {
            requireView().findViewById<TextView>(R.id.tv_group_title).text = "保险信息-交强险"
        } else if (switchStatus == 2) {
            requireView().findViewById<TextView>(R.id.tv_group_title).text = "整车-保险信息-交强险"
        }
    }

    /**
     * Type 0 is copied into typeTag when its add tile is tapped, and the image-update event is
     * only applied while typeTag is 0.
     */
    val insuranceImageAdapter: PicAdapter by lazy { PicAdapter(0) }
    val pdfAdapter: PdfAdapter by lazy { PdfAdapter() }
    /**
     * Hold the last date picked in the popup. The defaults are overwritten on every pick and are
     * not read anywhere else here.
     */
    private var year = "2018"
    private var month = "5"
    private var day = "12"
    private var dateTime = ""
    /**
     * Sent as the insurance type on every save.
     */
    private var insuranceType = 1//交强险1
    /**
     * Tells the shared date popup which field to fill. The start and end listeners set it just
     * before showing the popup.
     */
    private var isStartTime = false
    private var popDate: PopDatePick? = null
    private var typeTag = 0
    /**
     * Cap on grid entries, used for the picker's remaining count and for re-adding the add tile
     * after a delete.
     */
    var maxCount = 9
    val imageList = ArrayList<String>()
    val insuranceImageList = ArrayList<String>()

    companion object {
        // Packs the arguments into a Bundle. Within this class only "isMain" is read back, in
        // initView.
        fun instance(
            type: Int, truckId: Int, driverId: Int, trailerId: Int, source: Int = 0, isMain: Boolean = true
        ): AddCardChildFragment4 {
            val fragment = AddCardChildFragment4()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("source", source)
            bundle.putInt("truckId", truckId)
            bundle.putInt("driverId", driverId)
            bundle.putInt("trailerId", trailerId)
            bundle.putBoolean("isMain", isMain)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Runs from onViewCreated, so requireView is available. The bus subscription is set up before
     * the adapters get their first add tile, and the insurer list is requested before the company
     * field can be tapped.
     */
    private fun initView() {
        editId = 0
        if (arguments != null) {
            isMain = arguments!!.getBoolean("isMain", true)
        }
        initTitle()
        //注册事件，回调取照片的视图
        Bus.bus.ofType(BusEvent::class.java).subscribe {
            if (it.title.isNullOrEmpty()) {
            } else if (it.title == "无需营运证") {
                isCheck = it.data as Boolean
            } else if ("保险文件移除" == it.title) {
                // When the file list has more than 9 entries, the entry at index 9 is dropped.
                if (pdfAdapter.data.size > 9) pdfAdapter.remove(9)
            } else if ("保险文件更新" == it.title) {
                // Adapter changes from bus events are posted to the UI thread through
                // runOnUiThread.
                activity?.runOnUiThread {
                    val picBean = it.data as PicBean
                    pdfAdapter.addData(pdfAdapter.data.size - 1, picBean)
                }
            } else if ("保险图片更新" == it.title) {
                val pic = it.data as PicBean
                activity?.runOnUiThread {
                    if (typeTag == 0) {
                        insuranceImageAdapter.addData(insuranceImageAdapter.data.size - 1, pic)
                        // Trims the grid to nine entries. With 8 images plus the tile, adding one
                        // gives 10 entries, and remove(9) drops the tile, leaving 9 images and no
                        // add button.
                        if (insuranceImageAdapter.data.size > 9) insuranceImageAdapter.remove(9)
                    }
                }
            } else if ("主车行驶证车牌更新" == it.title) {
                //更新车牌
                try {
                    // The plate comes from another tab's event. The try covers the case where the
                    // view is no longer available.
                    requireView().findViewById<CostView>(R.id.truckNumView)?.setValue(it.data.toString())
                } catch (e: Exception) {
                }
            }
        }.registerInBus(this)


        //提交事件
        requireView().findViewById<NextView>(R.id.commitView).click { saveData() }
        requireView().findViewById<RecyclerView>(R.id.recycler3).adapter = pdfAdapter
        if (editId == 0) pdfAdapter.addData(PicBean(""))
        requireView().findViewById<RecyclerView>(R.id.recycler2).adapter = insuranceImageAdapter
        if (editId == 0) insuranceImageAdapter.addData(PicBean(""))
        popDate = PopDatePick(activity, false, false)
        popDate?.setOnPopItemClick(object : PopDatePick.OnDatePopItemSelect {
            override fun onDateItemSelected(times: Array<out String>?) {
                // The popup must return a non-null array of at least three parts. The date is
                // joined without zero padding, for example 2018-5-12.
                year = times!![0]
                month = times[1]
                day = times[2]
                dateTime = "$year-$month-$day"
                // Picking a start date also overwrites the end date with the computed one. Picking
                // an end date leaves the start date alone.
                if (isStartTime) {
                    requireView().findViewById<CostView>(R.id.startTimeView).setValue(dateTime)
                    requireView().findViewById<CostView>(R.id.endTimeView).setValue(caculateDate(dateTime))
                } else {
                    requireView().findViewById<CostView>(R.id.endTimeView).setValue(dateTime)
                }
            }
        })
        requireView().findViewById<CostView>(R.id.startTimeView).setRightClickListener {
            isStartTime = true
            popDate!!.showPopupWindow()
        }
        requireView().findViewById<CostView>(R.id.endTimeView).setRightClickListener {
            isStartTime = false
            popDate!!.showPopupWindow()
        }
        // Resets both lists to empty, non-null values so saveData can clear and fill them.
        postData.setInsuranceImage(ArrayList())
        postData.setImage(ArrayList())
        (activity as AddTruckTabActivity).getBaoXian(0)
        requireView().findViewById<CostView>(R.id.insuranceCompanyView)?.setEditInput(false)
        requireView().findViewById<CostView>(R.id.insuranceCompanyView)?.setRightClickListener {
            // If the list is still missing, it is requested again, but this tap goes on with
            // whatever is present now. In that case the dialog opens with an empty list.
            if ((activity as AddTruckTabActivity).mTruckBaoXianBean == null) {
                (activity as AddTruckTabActivity).getBaoXian(0)
            }
            var list = ArrayList<String>()
            if ((activity as AddTruckTabActivity).mTruckBaoXianBean != null) {
                var truckBaoXianBean = (activity as AddTruckTabActivity).mTruckBaoXianBean
                list = truckBaoXianBean!!.list
            }
            if (list.isNullOrEmpty()) {
                list = ArrayList()
            }
            val list2 = ArrayList<TabItem>()
            for (type in list) {
                list2.add(TabItem(type))
            }
            // Three insurers per row at 50 each, plus 60, capped at 300. With 7 insurers: 7/3 = 2
            // rows = 100, the remainder adds 50 to make 150, and +60 gives 210. With 20 insurers,
            // 410 is capped to 300. An empty list gives 0.
            val height = if (list.size > 0) {
                var h = list2.size / 3 * 50f
                if (list2.size % 3 != 0) {
                    h += 50f
                }
                min(300f, h + 60)
            } else {
                0f
            }
            // The current field value is passed in as the preselected item, and the chosen name is
            // written back into the field.
            ListDialogUtil.showListDialog(
                activity!!,
                "选择保险公司",
                requireView().findViewById<CostView>(R.id.insuranceCompanyView)?.getValue(),
                height,
                list2,
                true,
                {
                    requireView().findViewById<CostView>(R.id.insuranceCompanyView)?.setValue(it)

                },
                true
            )
        }
    }

    private fun initTitle() {
    }

    private fun isMainTruck(): Boolean {
        return (activity as AddTruckTabActivity).isMainTruck
    }

    private var postData = InsuranceDetailBean()
    /**
     * On success, the record id is read from the raw JSON into editId, isSaveSuccess lets
     * checkParams pass, and an event carrying this class's simple name is sent. An error only
     * dismisses the progress dialog.
     */
    private fun postAddData() {
        progressDialog.show()
        HttpManager.getInstance().post("https://service.example/api/insurance/add", postData, object : HttpCallBack() {
            override fun onErr() {
                progressDialog.dismiss()
            }

            override fun onNext(result: String?) {
                if (context == null || activity == null) return
                progressDialog.dismiss()
                var bean = Gson().fromJson(result, BaseBean::class.java)
                if (bean.isSuccess()) {
                    val jsonO = JSONObject(result)
                    // optInt returns 0 when the response has no id. editId then stays 0, so the
                    // next save posts a new record again.
                    editId = jsonO.optInt("id", 0)
                    isSaveSuccess = true
                    ToastUtil.show(DataUtil.getTitleByMap(81))
                    Bus.send(BusEvent("图标更新状态", "${this@AddCardChildFragment4.javaClass.simpleName}"))
                } else {
                    ToastUtil.show(DataUtil.getTitleByMap(82))
                }
            }
        })

    }

    /**
     * Sends the same bean with editId as its id. The result only shows a toast and changes no
     * state.
     */
    private fun postEditData() {
        progressDialog.show()
        postData.setId(editId)
        HttpManager.getInstance().post("https://service.example/api/insurance/update", postData, object : HttpCallBack() {
            override fun onErr() {
                progressDialog.dismiss()
            }

            override fun onNext(result: String?) {
                progressDialog.dismiss()
                var bean = Gson().fromJson(result, BaseBean::class.java)
                if (bean.isSuccess()) {
                    ToastUtil.show(DataUtil.getTitleByMap(79))
                } else {
                    ToastUtil.show(DataUtil.getTitleByMap(80))
                }
            }
        })

    }

    /**
     * The checks run in order: truck id, driver id, plate present and equal to the activity's
     * cardNumber, start date, end date, company, policy number. The first failure shows a toast
     * and returns before any request is made.
     */
    private fun saveData() {
        postData.setInsuranceType(insuranceType)
        postData.setDriverId((activity as AddTruckTabActivity).queryUserId)
        if ((activity as AddTruckTabActivity).switchStatus == 1) {
            postData.setTruckId((activity as AddTruckTabActivity).truckId)
        } else if ((activity as AddTruckTabActivity).switchStatus == 2) {
            postData.setTruckId((activity as AddTruckTabActivity).truckId)
        } else {
            postData.setTruckId((activity as AddTruckTabActivity).truckId)
        }
        // An id of zero or less means no truck is available yet, so the save stops here.
        if (postData.getTruckId() <= 0) {
            ToastUtil.show(DataUtil.getTitleByMap(27))
            return
        }

        if (postData.getDriverId() <= 0) {
            ToastUtil.show(DataUtil.getTitleByMap(74))
            return
        }
        if (requireView().findViewById<CostView>(R.id.truckNumView).getValue().isNotEmpty()) {
            postData.setPlateNumber(requireView().findViewById<CostView>(R.id.truckNumView).getValue())
            // The typed plate must exactly match the plate held by the host activity.
            if ((activity as AddTruckTabActivity).cardNumber != postData.getPlateNumber()) {
                ToastUtil.show(DataUtil.getTitleByMap(59))
                return
            }
        } else {
            ToastUtil.show(DataUtil.getTitleByMap(25))
            return
        }

        if (requireView().findViewById<CostView>(R.id.startTimeView).getValue().isNotEmpty()) {
            postData.setGuaranteeTime(requireView().findViewById<CostView>(R.id.startTimeView).getValue())
        } else {
            ToastUtil.show(DataUtil.getTitleByMap(75))
            return
        }

        if (requireView().findViewById<CostView>(R.id.endTimeView).getValue().isNotEmpty()) {
            postData.setExpireTime(requireView().findViewById<CostView>(R.id.endTimeView).getValue())
        } else {
            ToastUtil.show(DataUtil.getTitleByMap(76))
            return
        }

        if (requireView().findViewById<CostView>(R.id.insuranceCompanyView).getValue().isNotEmpty()) {
            postData.setInsuranceCompany(requireView().findViewById<CostView>(R.id.insuranceCompanyView).getValue())
        } else {
            ToastUtil.show(DataUtil.getTitleByMap(77))
            return
        }

        if (requireView().findViewById<CostView>(R.id.insuranceNumberView).getValue().isNotEmpty()) {
            postData.setInsuranceNumber(requireView().findViewById<CostView>(R.id.insuranceNumberView).getValue())
        } else {
            ToastUtil.show(DataUtil.getTitleByMap(78))
            return
        }

        // The remark is copied only when it is non-empty.
        if (!TextUtils.isEmpty(requireView().findViewById<RemarkView>(R.id.remarkView).getValue())) {
            postData.setRemark(requireView().findViewById<RemarkView>(R.id.remarkView).getValue())
        }
        if (!postData.getImage().isNullOrEmpty()) postData.getImage().clear()

        // Premium visibility and file visibility both follow the same checkbox: checked gives 1,
        // unchecked gives 0.
        if (requireView().findViewById<ItemCheckBox>(R.id.checkBox).isChecked()) {
            postData.setPremiumVisible(1)
        } else {
            postData.setPremiumVisible(0)
        }
        if (requireView().findViewById<ItemCheckBox>(R.id.checkBox).isChecked()) {
            postData.setFileVisible(1)
        } else {
            postData.setFileVisible(0)
        }
        if (!postData.getInsuranceImage().isNullOrEmpty()) postData.getInsuranceImage().clear()
        // Only entries starting with "http" are sent, so the blank add tile and any non-URL path
        // are skipped.
        for (pic in insuranceImageAdapter.data) {
            if (!pic.getPic().isNullOrBlank() && pic.getPic()!!.startsWith("http")) {
                postData.getInsuranceImage().add(pic.getPic())
            }
        }
        val fileList = ArrayList<InsuranceDetailBean.FileBase>()
        // Every non-blank entry becomes a pdf FileBase, with its description as the file name and
        // its picture field as the URL.
        for (pic in pdfAdapter.data) {
            if (!pic.getPic().isNullOrBlank()) {
                val fileBase = InsuranceDetailBean.FileBase()
                fileBase.setFileName(pic.getDesc())
                fileBase.setFileType("pdf")
                fileBase.setFileUrl(pic.getPic())
                fileList.add(fileBase)
            }
        }
        postData.setInsuranceFile(fileList)
        // A saved id turns this save into an update; otherwise a new record is added.
        if (editId != 0) postEditData() else postAddData()
    }

    /**
     * Image grid adapter. Its type is copied into typeTag when the add tile is tapped, so the bus
     * handler knows which grid the picked images belong to.
     */
    inner class PicAdapter(var type: Int) : RecyclerAdapter<PicBean>(R.layout.item_pic_add) {

        override fun convert(helper: BaseViewHolder, item: PicBean) {
            val imageView = helper.getView<ImageView>(com.xiaoka.app.R.id.image)
            val deleteImv = helper.getView<ImageView>(com.xiaoka.app.R.id.deleteIv)
            // The position is captured at bind time and used later by the delete click.
            val position = helper.adapterPosition
            deleteImv.click {
                remove(position)
                // After a delete, 8 entries whose last one is a real image means no add tile is
                // left, so a blank one is appended. For example, 9 images minus one gives 8 images
                // plus a new tile.
                if (data.size == maxCount - 1 && !data[data.size - 1].getPic().isNullOrBlank()) {
                    addData(
                        PicBean()
                    )
                }
            }

            // An entry whose picture is null or empty is drawn as the add tile, with no delete button.
            if (item.getPic().isNullOrEmpty()) {
                imageView.setImageResource(R.drawable.hx_compose_pic_add)
                deleteImv.visibility = View.GONE
            } else {
                deleteImv.visibility = View.VISIBLE
                val path = item.getPic()

                GlideHelper.loadBanner(mContext,path,imageView)
            }

            imageView.click {
                if (item.getPic().isNullOrEmpty()) {
                    typeTag = type
                    // data.size counts the add tile, so 3 images plus the tile gives 9 - 4 + 1 = 6
                    // free slots for the picker. The request code is 2001.
                    PhotoUtil.openPhoto(activity!!, maxCount - data.size + 1, false, 2001)
                }
            }
        }

    }

    /**
     * PDF list adapter, laid out like the image grid, with a file-name label and a preview on tap.
     */
    inner class PdfAdapter : RecyclerAdapter<PicBean>(R.layout.item_pdf_add) {

        override fun convert(helper: BaseViewHolder, item: PicBean) {
            val imageView = helper.getView<ImageView>(com.xiaoka.app.R.id.image)
            val deleteImv = helper.getView<ImageView>(com.xiaoka.app.R.id.deleteIv)
            val tvTitle = helper.getView<TextView>(R.id.fileNameTv)
            val position = helper.adapterPosition
            deleteImv.click {
                remove(position)
                if (data.size == maxCount - 1 && !data[data.size - 1].getPic().isNullOrBlank()) {
                    addData(
                        PicBean()
                    )
                }
            }
            if (item.getPic().isNullOrEmpty()) {
                // A blank entry is drawn as the add tile only while the list holds fewer than 9
                // entries.
                if (pdfAdapter.data.size < 9) {
                    imageView.setImageResource(R.drawable.hx_compose_pic_add)
                    tvTitle.visibility = View.GONE
                    deleteImv.visibility = View.GONE
                }
            } else {
                deleteImv.visibility = View.VISIBLE
                imageView.setImageResource(R.drawable.ic_icon_xy_wj_pdf)
                tvTitle.visibility = View.VISIBLE
                tvTitle.text = item.getDesc()
            }

            imageView.click {
                if (item.getPic().isNullOrEmpty()) {
                    // Opens the system content picker filtered to PDFs. It is started from the
                    // activity with request code 2000, so the result goes to the activity's
                    // onActivityResult.
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.type = "application/pdf"
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    activity?.startActivityForResult(intent, 2000)
                } else {
                    //打开文件进行预览
                    ProtocolDetailActivity.start(mContext, item.getPic()!!, 0, item.getDesc()!!, "")
                }
            }
        }

    }

    /**
     * A host-triggered submit clicks the commit button, so it runs the same saveData path as a
     * user tap.
     */
    override fun submitAllData() {
        requireView().findViewById<NextView>(R.id.commitView)?.performClick()
    }

    /**
     * Drops the bus subscription registered in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
    }


    /**
     * Passes once a save has succeeded, or when all five text fields are empty. A partly filled,
     * unsaved form fails. The plate field and the attachments are not checked.
     */
    override fun checkParams(): Boolean {
        if (isSaveSuccess) return true
        return (TextUtils.isEmpty(requireView().findViewById<CostView>(R.id.insuranceCompanyView).getValue())
                && TextUtils.isEmpty(requireView().findViewById<CostView>(R.id.insuranceNumberView).getValue())
                && TextUtils.isEmpty(requireView().findViewById<CostView>(R.id.startTimeView).getValue())
                && TextUtils.isEmpty(requireView().findViewById<CostView>(R.id.endTimeView).getValue())
                && TextUtils.isEmpty(requireView().findViewById<RemarkView>(R.id.remarkView).getValue()))
    }

    /**
     * initView needs requireView, so it runs only after the view has been created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
