/*
 * Lets the user add or edit one insurance record for a truck or trailer and a driver, with the
 * insurance type taken from the launching intent. onCreate reads the ids, sets the title, and
 * wires up three lists (insurance pictures, other pictures, PDF files) and a shared date picker. A
 * nonzero insurance id fetches the record, and update() copies it into the form. Picker results
 * come back through onActivityResult, which uploads each item and inserts the returned key just
 * before the list's trailing add tile. On commit, saveData() validates the form, gathers the lists
 * into the shared postData and posts it to the add or the update endpoint, depending on whether id
 * is zero.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.insurance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.DigitsKeyListener
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import cn.jpush.android.api.JPushInterface

import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.luck.picture.lib.PictureSelector
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.RecyclerAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.InsuranceDetailBean
import com.eldabex.kachebaoboos.bean.PicBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.protocol.detail.ProtocolDetailActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.DateUtils
import com.eldabex.kachebaoboos.util.FileUtilUtil
import com.eldabex.kachebaoboos.util.GlideHelper
import com.eldabex.kachebaoboos.util.HorizontalProgress
import com.eldabex.kachebaoboos.util.PhotoUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UpLoadUtil
import com.eldabex.kachebaoboos.util.pdfutils.PdfUtils
import com.eldabex.kachebaoboos.view.UpLoadPdfUtil
import com.eldabex.kachebaoboos.view.popup.PopDatePick

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.activity_edit_car_insurance.*
import com.luck.picture.lib.config.PictureConfig

class AddCarInsuranceActivity : BaseActivity() {
    /**
     * Extra keys shared by both start() overloads and onCreate, which reads every one with a
     * default of 0.
     */
    companion object {
        private const val INSURANCETYPE = "insuranceType"
        private const val TRUCK_ID = "truckId"
        private const val TRAILED_ID = "trailerId"
        private const val DRIVERID_ID = "driverId"
        private const val INSURANCE_ID ="insuranceId"

        // 跳转方法
        fun start(
            context: Context,
            truckId: Int,
            trailerId: Int,
            driverId: Int,
            insuranceType: Int
        ) {
            // Add mode: no insurance id extra is put, so onCreate reads id as 0.
            val intent = Intent(context, AddCarInsuranceActivity::class.java)
            intent.putExtra(TRUCK_ID, truckId)
            intent.putExtra(TRAILED_ID, trailerId)
            intent.putExtra(DRIVERID_ID, driverId)
            intent.putExtra(INSURANCETYPE, insuranceType)
            context.startActivity(intent)
        }

        /**
         * Edit mode: a nonzero insuranceId makes onCreate fetch the record and makes saveData call
         * the update endpoint. Passing 0 behaves like the first overload.
         */
        fun start(
            context: Context,
            truckId: Int,
            trailerId: Int,
            driverId: Int,
            insuranceType: Int,
            insuranceId:Int
        ) {
            val intent = Intent(context, AddCarInsuranceActivity::class.java)
            intent.putExtra(TRUCK_ID, truckId)
            intent.putExtra(TRAILED_ID, trailerId)
            intent.putExtra(DRIVERID_ID, driverId)
            intent.putExtra(INSURANCE_ID, insuranceId)
            intent.putExtra(INSURANCETYPE, insuranceType)
            context.startActivity(intent)
        }
    }
    //车辆Id
    private var truckId: Int = 0
    //半挂车ID
    private var trailerId: Int = 0
    //司机id
    private var driverId: Int = 0
    //保险类型 1 交强险  2商业险 3意外险 4超赔险 5货物险 6雇主险
    private var insuranceType: Int = 0
    //保险id 0 新增 非0 编辑
    var id = 0

    //计算结束时间
    private fun caculateDate(startTime: String): String {
        // Asks DateUtils for the date one year after startTime, then for the day before that, and
        // returns the second result as the end time.
        val date = DateUtils.getSpecifiedDayAfterOneYear(startTime)
        Log.e("Insurance",date)
        val endTime = DateUtils.getSpecifiedDayBefore(date)
        return endTime
    }

    /**
     * Per-list cap, add tile included. The adapters compare data.size with maxCount - 1 on delete
     * and ask the picker for maxCount - data.size + 1 pictures, while onActivityResult trims at a
     * literal 9.
     */
    var maxCount = 9
    /**
     * Type 0 is the insurance-picture list (recycler2) and type 1 the other-picture list
     * (recycler1). The type is copied into typeTag when an add tile is tapped, so onActivityResult
     * knows which list gets the upload.
     */
    val insuranceImageAdapter by lazy { PicAdapter(0) }
    val imageAdapter by lazy { PicAdapter(1) }
    val pdfAdapter by lazy { PdfAdapter() }
    private var popDate: PopDatePick? = null
    /**
     * Set by the start or end row just before the shared picker opens. It decides which field the
     * chosen date fills.
     */
    private var isStartTime = false
    private var year = "2018"
    private var month = "5"
    private var day = "12"
    private var dateTime = ""
    val imageList = ArrayList<String>()
    val insuranceImageList = ArrayList<String>()
    /**
     * Single request body for the screen. onCreate gives it empty picture lists,
     * quaryInsuranceDetailInfo replaces it wholesale with the fetched record, and saveData
     * overwrites its fields before posting.
     */
    private var postData:InsuranceDetailBean = InsuranceDetailBean()

    //新增车险信息
    private fun postAddData() {
        // Both callbacks dismiss the dialog. Only a response whose isSuccess is true shows a toast
        // and closes the screen; otherwise the form stays open with its data.
        progressDialog.show()
        HttpClient.getInstance().post("https://app.fleet.example/api/insurance/add",postData,object :HttpCallBack(){
            override fun onNext(result: String?) {
                progressDialog.dismiss()
                val bean = Gson().fromJson(result,BaseBean::class.java)
                if(bean.isSuccess){
                    ToastUtil.show("添加成功")
                    finish()
                }
            }
            override fun onErr() {
                progressDialog.dismiss()
            }
        })
    }
    //编辑车险信息
    private fun postEditData() {
        // Sends the same postData as the add path. saveData never sets an id on it, so any id it
        // carries comes from the record fetched in quaryInsuranceDetailInfo.
        progressDialog.show()
        HttpClient.getInstance().post("https://app.fleet.example/api/insurance/update",postData,object :HttpCallBack(){
            override fun onNext(result: String?) {
                progressDialog.dismiss()
                val bean = Gson().fromJson(result,BaseBean::class.java)
                if(bean.isSuccess){
                    ToastUtil.show("修改成功")
                    finish()
                }
            }

            override fun onErr() {
                progressDialog.dismiss()
            }
        })
    }

    /**
     * Collects non-empty entries from both picture adapters and uploads them, writing each result
     * into postData.image or postData.insuranceImage. The other-picture list is skipped for type
     * 1.
     */
    private fun postPic(){
        //判断是否是交强险 不是则提交其他图片
        if(insuranceType!=1){
            imageList.clear()
            for(bean in imageAdapter.data){
                if(!bean.pic.isNullOrEmpty()) imageList.add(bean.pic)
            }
            if(imageList.isNotEmpty()){
                UpLoadUtil.upLoadArray(imageList,progressDialog,{
                    postData.image = it
                })
            }
        }
        insuranceImageList.clear()
        for(bean in insuranceImageAdapter.data){
            if(!bean.pic.isNullOrEmpty()) insuranceImageList.add(bean.pic)
        }
        if(insuranceImageList.isNotEmpty()){
            UpLoadUtil.upLoadArray(insuranceImageList,progressDialog,{
                postData.insuranceImage = it
            })
        }
    }

    private fun quaryInsuranceDetailInfo(){
        val arrayMap = HashMap<String,Any>()
       // Reads the same extra that onCreate already stored in id.
       id =  intent.getIntExtra(INSURANCE_ID,0)
        arrayMap.put("id",id)
       // The response is parsed directly as InsuranceDetailBean and replaces postData, and then
       // update() fills the form. onErr does nothing, so the edit-mode lists stay empty and have
       // no add tile, because onCreate leaves them empty in edit mode.
       HttpClient.getInstance().post("https://app.fleet.example/api/insurance/getById",arrayMap,object :HttpCallBack(){
            override fun onNext(result: String?) {
                val insuranceDetailBean = Gson().fromJson(result,InsuranceDetailBean::class.java)
                postData = insuranceDetailBean
                update()
            }
            override fun onErr() {
            }
        })
    }

    /**
     * Target list for the next picture-picker result: 0 for insurance pictures, any other value
     * for other pictures.
     */
    private var typeTag = 0
    private fun saveData(){
        // Fields are filled in this order, and the method stops with a toast at the first missing
        // required value: start time, end time, then policy number. Company and remark are
        // optional.
        postData.insuranceType = insuranceType
        postData.driverId = driverId
        // The radio group is visible only when the tractor/trailer choice is offered, and then the
        // checked button picks the id. Otherwise truckId is used unless it is 0. Example: truckId
        // 0 and trailerId 7 posts 7.
        if(radioGroup.visibility == View.VISIBLE){
            postData.truckId = if(chooseMainTruck.isChecked){
                truckId
            }else{
                trailerId
            }
        }else{
            if(truckId!=0){
                postData.truckId = truckId
            }else{
                postData.truckId = trailerId
            }
        }
        if(startTimeView.value.isNotEmpty()){
            postData.guaranteeTime = startTimeView.value
        }else{
            ToastUtil.show("请选择开始时间")
            return
        }
        if(endTimeView.value.isNotEmpty()){
            postData.expireTime = endTimeView.value
        }else{
            ToastUtil.show("请选择结束时间")
            return
        }
        if(insuranceNumberView.value.isNotEmpty()){
            postData.insuranceNumber = insuranceNumberView.value
        }else{
            ToastUtil.show("请填写保单号")
            return
        }
        if(insuranceCompanyView.value.isNotEmpty()){
            postData.insuranceCompany = insuranceCompanyView.value
        }
        postData.remark = remarkView.value
        // Rebuilds both picture lists from the adapters and keeps only keys starting with http, so
        // the empty add tile is dropped. Clearing first stops fetched URLs from being added twice
        // in edit mode.
        if(!postData.image.isNullOrEmpty()){
            postData.image.clear()
        }
        // Checked boxes are sent as 1 and unchecked ones as 0.
        postData.premiumVisible = if(checkBox.isChecked) 1 else 0
        postData.fileVisible = if(checkBox3.isChecked) 1 else 0
        for(bean in imageAdapter.data){
            if(!bean.pic.isNullOrBlank() && bean.pic.startsWith("http")){
                postData.image.add(bean.pic)
            }
        }
        if(!postData.insuranceImage.isNullOrEmpty()){
            postData.insuranceImage.clear()
        }
        for(bean in insuranceImageAdapter.data){
            if(!bean.pic.isNullOrBlank() && bean.pic.startsWith("http")){
                postData.insuranceImage.add(bean.pic)
            }
        }
        // Each PDF entry with a key becomes a FileBase of type pdf, named by its desc. The add
        // tile has no pic and is skipped, and the new list replaces any fetched files.
        val list = arrayListOf<InsuranceDetailBean.FileBase>()
        for(bean in pdfAdapter.data){
            if(!bean.pic.isNullOrBlank()){
                val fileBase = InsuranceDetailBean.FileBase()
                fileBase.fileName = bean.desc
                fileBase.fileType = "pdf"
                fileBase.fileUrl = bean.pic
                list.add(fileBase)
            }
        }
        postData.insuranceFile = list
        // A nonzero id selects the update endpoint and 0 selects add.
        if(id!=0){
            postEditData()
        }else{
            postAddData()
        }

    }

    /**
     * Copies postData into the form. The start and end times are set only when present, while the
     * company and policy number are set unconditionally.
     */
    private fun update(){
        val visibility = radioGroup.visibility
        if(!postData.guaranteeTime.isNullOrEmpty())
        startTimeView.setValue(postData.guaranteeTime)
        if(!postData.expireTime.isNullOrEmpty())
        endTimeView.setValue(postData.expireTime)
        insuranceCompanyView.setValue(postData.insuranceCompany)
        insuranceNumberView.setValue(postData.insuranceNumber)
        if(!postData.remark.isNullOrEmpty()){
            remarkView.setValue(postData.remark)
            remarkView.setStyle()
        }
        // Any nonzero flag checks the box, which matches the 1/0 written by saveData.
        checkBox.isChecked = postData.premiumVisible != 0
        checkBox3.isChecked = postData.fileVisible != 0
        // For type 1 the other-picture list is hidden and left untouched. A list is cleared only
        // when the record has entries. In every case the add tile is appended last, because
        // onCreate adds no tiles in edit mode.
        if(insuranceType!=1){
            if(postData.image.isNotEmpty()){
                imageAdapter.data.clear()
                for(s in postData.image){
                    val bean = PicBean()
                    bean.pic = s
                    imageAdapter.addData(bean)
                }
            }
            imageAdapter.addData(PicBean())
            imageAdapter.notifyDataSetChanged()
        }
        if(postData.insuranceImage.isNotEmpty()){
            insuranceImageAdapter.data.clear()
            for (s in postData.insuranceImage) {
                val bean = PicBean()
                bean.pic = s
                insuranceImageAdapter.addData(bean)
            }
        }
        insuranceImageAdapter.addData(PicBean())
        insuranceImageAdapter.notifyDataSetChanged()
        // Maps fileUrl to pic and fileName to desc, the reverse of the mapping in saveData.
        if(postData.insuranceFile.isNotEmpty()){
            pdfAdapter.data.clear()
            for (s in postData.insuranceFile) {
                val bean = PicBean()
                bean.pic = s.fileUrl
                bean.desc = s.fileName
                pdfAdapter.addData(bean)
            }
        }
        pdfAdapter.addData(PicBean())
        pdfAdapter.notifyDataSetChanged()
    }

    /**
     * Ignores any result other than RESULT_OK. It handles the picture picker's CHOOSE_REQUEST and
     * request 2000, the PDF picker started by PdfAdapter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    val mediaList = PictureSelector.obtainMultipleResult(data)
                    progressDialog.show()
                    for (media in mediaList) {
                        // Prefers the compressed file and falls back to realPath when compressPath
                        // is null.
                        val path = media?.compressPath ?: media.realPath
                        // Each callback inserts the key at size - 1, just before the add tile, in
                        // the list chosen by typeTag. Example: [a, b, tile] has size 3, so the new
                        // entry goes to index 2. Once the list passes 9 entries, index 9 is
                        // removed, which is the tile, leaving 9 pictures and no tile.
                        UpLoadUtil.upLoadSingle(path, progressDialog,{key->
                            Log.e("TAG",key)
                            var bean = PicBean()
                            bean.pic = key
                            runOnUiThread {
                                if (typeTag == 0) {
                                    insuranceImageAdapter.addData(insuranceImageAdapter.data.size - 1, bean)
                                    if(insuranceImageAdapter.data.size > 9){
                                        insuranceImageAdapter.remove(9)
                                    }
                                } else {
                                    imageAdapter.addData(imageAdapter.data.size - 1, bean)
                                    if(imageAdapter.data.size>9){
                                        imageAdapter.remove(9)
                                    }
                                }
                            }
                        })
                    }
                    progressDialog.dismiss()
                }
                // Resolves the content URI with getPath, then with getFileAbsolutePath if that
                // returns null. A null result or a non-PDF file is rejected with a toast.
                2000 -> {
                    var  filePath: String? = null
                    val  selectedImage = data?.data
                    filePath =  FileUtilUtil.getPath(this, selectedImage)
                    if (filePath == null){
                        filePath =  FileUtilUtil.getFileAbsolutePath(this,selectedImage)
                    }
                    if(filePath==null|| !FileUtilUtil.isPDF(filePath)){
                        ToastUtil.show("请选择PDF文件")
                        return
                    }
                    //文件名字,年月日时分秒
                    val currentTimeMillis = System.currentTimeMillis()
                    val format = SimpleDateFormat("yyyyMMdd_HHmmss")
                    val nowTime = Date(currentTimeMillis)
                    val nowDateStr = format.format(nowTime)
                    val path = PdfUtils.ADDRESS + File.separator+ "PDF_"+nowDateStr+JPushInterface.getRegistrationID(this)+".pdf"
                    // A local dialog that shadows the activity's progressDialog. The upload
                    // callback closes it.
                    val progressDialog = HorizontalProgress(this)
                    progressDialog.showDialog()
                    // The key becomes pic and the local file name becomes desc. The entry is
                    // inserted before the add tile and trimmed at index 9, the same as pictures.
                    UpLoadPdfUtil.upLoadSingle(path, filePath, progressDialog) {
                        key->
                        var bean = PicBean()
                        bean.pic = key
                        bean.desc = FileUtilUtil.getFileName(filePath)
                        runOnUiThread {
                            pdfAdapter.addData(pdfAdapter.data.size-1, bean)
                            if(pdfAdapter.data.size>9){
                                pdfAdapter.remove(9)
                            }
                        }

                        progressDialog.hideDialog()
                    }
                }
            }
        }
    }

    /**
     * Extras are read first, because the title, section visibility and add tiles all depend on
     * them. A missing extra reads as 0, and a 0 id means add mode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_car_insurance)
        insuranceType = intent.getIntExtra(INSURANCETYPE,0)
        truckId = intent.getIntExtra(TRUCK_ID,0)
        trailerId = intent.getIntExtra(TRAILED_ID,0)
        driverId = intent.getIntExtra(DRIVERID_ID,0)
        id = intent.getIntExtra(INSURANCE_ID,0)
        // Gives saveData's add() calls a list to target in add mode. In edit mode the fetch
        // replaces postData.
        postData.insuranceImage = arrayListOf()
        postData.image = arrayListOf()
        // A nonzero id starts the fetch and uses an edit title; otherwise an add title is used. A
        // type outside 1 to 6 leaves the title unset.
        if(id!=0){
            quaryInsuranceDetailInfo()
            when (insuranceType) {
                1 -> titleBar.setTitle("编辑交强险")
                2 -> titleBar.setTitle("编辑商业险")
                3 -> titleBar.setTitle("编辑意外险")
                4 -> titleBar.setTitle("编辑超赔险")
                5 -> titleBar.setTitle("编辑货物险")
                6 -> titleBar.setTitle("编辑雇主险")
            }
        }else{
            when (insuranceType) {
                1 -> titleBar.setTitle("新增交强险")
                2 -> titleBar.setTitle("新增商业险")
                3 -> titleBar.setTitle("新增意外险")
                4 -> titleBar.setTitle("新增超赔险")
                5 -> titleBar.setTitle("新增货物险")
                6 -> titleBar.setTitle("新增雇主险")
            }
        }
        val editText = insuranceNumberView.findViewById<EditText>(R.id.costEdit)
        // Limits the policy-number field to the characters in the id_code_digits string resource.
        editText.keyListener = DigitsKeyListener.getInstance(resources.getString(R.string.id_code_digits))
        insuranceCompanyView.setValue(postData.insuranceCompany)
        // Type 1 hides the other-picture section and shows carInsuranceView instead.
        if(insuranceType==1){
            containerView.visibility = View.GONE
            recycler1.visibility = View.GONE
            carInsuranceView.visibility = View.VISIBLE
        }
        // The tractor/trailer choice appears only when StaticUtil.TRUCK_TYPE is 2 and the type
        // isn't 1, with button labels taken from StaticUtil when set. Otherwise the group is
        // hidden, and saveData checks its visibility.
        if(StaticUtil.TRUCK_TYPE == 2 && insuranceType!=1){
            if(!StaticUtil.MAINTRUCK_NUM.isNullOrBlank()){
                chooseMainTruck.text = StaticUtil.MAINTRUCK_NUM
            }
            if(!StaticUtil.NORMALTRUCK_NUM.isNullOrBlank()){
                chooseNormalTruck.text = StaticUtil.NORMALTRUCK_NUM
            }
        }else{
            radioGroup.visibility = View.GONE
            descTv.visibility = View.GONE
        }

        recycler2.adapter = insuranceImageAdapter
        // Each list starts with one entry with no picture as the add tile, but only for a new
        // record. In edit mode update() appends it after filling the list.
        if(id == 0) {
            insuranceImageAdapter.addData(PicBean())
        }
        recycler1.adapter = imageAdapter
        if(id==0){
            imageAdapter.addData(PicBean())
        }
        recycler3.adapter = pdfAdapter
        if(id==0){
            pdfAdapter.addData(PicBean())
        }
        popDate = PopDatePick(this,false,false)
        popDate?.setOnPopItemClick(object : PopDatePick.OnDatePopItemSelect {
            // Takes year, month and day from the picker's strings. A start date also sets the end
            // date through caculateDate and overwrites any end already chosen; an end date changes
            // only the end.
            override fun onDateItemSelected(date: Array<String?>) {
                year = date[0]!!
                month = date[1]!!
                day = date[2]!!
                dateTime = "$year-$month-$day"
                if (isStartTime) {
                    startTimeView.value = dateTime
                    //计算结束时间
                    val endTime = caculateDate(dateTime)
                    endTimeView.value = endTime
                } else {
                    endTimeView.value = dateTime

                }
            }
        })

        // Each row records which field the shared picker serves before showing it.
        startTimeView.setRightClickListener {
            isStartTime = true
            popDate!!.showPopupWindow()
        }
        endTimeView.setRightClickListener {
            isStartTime = false
            popDate!!.showPopupWindow()
        }
        ClickUtil.click(commitTv) {
            saveData()
        }

    }

    /**
     * An entry whose pic is null is the add tile. type is copied into typeTag when that tile is
     * tapped.
     */
    inner class PicAdapter(var type: Int) :
        RecyclerAdapter<PicBean>(R.layout.item_pic_add) {

        override fun convert(helper: BaseViewHolder, item: PicBean) {
            val image = helper.getView<ImageView>(com.xiaoka.app.R.id.image)
            val delete = helper.getView<ImageView>(com.xiaoka.app.R.id.deleteIv)
            val position = helper.adapterPosition
            //删除
            ClickUtil.click(delete) {
                remove(position)
                if(data.size==maxCount-1){
                    val bean = data[data.size - 1]
                    if (!bean.pic.isNullOrBlank()) {
                        addData(PicBean())
                    }
                }
            }

            // A null pic draws the add icon and hides delete. Any other value is loaded as an
            // image.
            if (item.pic == null) {
                image.setImageResource(R.drawable.hx_compose_pic_add)
                delete.visibility = View.GONE
            } else {
                delete.visibility = View.VISIBLE
                GlideHelper.loadBanner(mContext, item.pic, image)
            }
            ClickUtil.click(image) {
                if (item.pic == null) {
                    typeTag = type
                    // Requests maxCount - data.size + 1 pictures. With [a, b, tile] that is 9 - 3
                    // + 1 = 7, which allows at most 9 pictures.
                    PhotoUtil.openPhoto(activity,maxCount-data.size+1)
                }
            }

        }
    }

    /**
     * Same list rules as PicAdapter, but entries show a PDF icon and the file name from desc.
     */
    inner class PdfAdapter :
        RecyclerAdapter<PicBean>(R.layout.item_pdf_add) {

        override fun convert(helper: BaseViewHolder, item: PicBean) {
            val image = helper.getView<ImageView>(com.xiaoka.app.R.id.image)
            val delete = helper.getView<ImageView>(com.xiaoka.app.R.id.deleteIv)
            val fileName = helper.getView<TextView>(R.id.fileNameTv)
            val position = helper.adapterPosition
            //删除
            ClickUtil.click(delete) {
                remove(position)
                if(data.size==maxCount-1){
                    val bean = data[data.size - 1]
                    if (!bean.pic.isNullOrBlank()) {
                        addData(PicBean())
                    }
                }
            }

            // A null entry is drawn as the add tile only while the list has fewer than 9 entries.
            // Otherwise the row's views are not set here.
            if (item.pic == null && pdfAdapter.data.size<9) {
                image.setImageResource(R.drawable.hx_compose_pic_add)
                fileName.visibility = View.GONE
                delete.visibility = View.GONE
            } else if(item.pic != null){
                delete.visibility = View.VISIBLE
                image.setImageResource(R.drawable.ic_icon_xy_wj_pdf)
                fileName.visibility = View.VISIBLE
                fileName.text = item.desc
            }
            // Tapping the tile opens the system picker for PDFs, answered as request 2000. Tapping
            // a file opens its key and name in ProtocolDetailActivity.
            ClickUtil.click(image) {
                if (item.pic == null) {
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.type = "application/pdf"
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    startActivityForResult(intent, 2000)
                } else {
                    ProtocolDetailActivity.start(mContext,item.pic,0,item.desc,"")
                }
            }

        }
    }


}
