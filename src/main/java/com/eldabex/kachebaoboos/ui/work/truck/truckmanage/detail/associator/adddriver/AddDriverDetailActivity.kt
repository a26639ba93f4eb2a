/*
 * Shows and edits one driver's supplementary details for a truck. On creation it fetches the
 * stored record, fills the form and photo grids from it, and on save copies the form back into
 * that same bean and posts it. Photos come in two kinds, chosen by typeTag: 0–4 index five
 * multi-picture grids, each backed by a PicAdapter, and 5–10 name single-picture views. A tap sets
 * typeTag and opens the picker, onActivityResult uploads the chosen files, and the upload callback
 * hands the returned paths to a Handler that reads typeTag again to decide which grid or view to
 * update.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.adddriver

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.luck.picture.lib.PictureSelector
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.RecyclerAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.DriverDetailBean
import com.eldabex.kachebaoboos.bean.DriverPhotoBean
import com.eldabex.kachebaoboos.bean.PicBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.driverdetail.DriverAllInfoActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlideHelper
import com.eldabex.kachebaoboos.util.PhotoUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UpLoadUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import kotlinx.android.synthetic.main.activity_add_driver_detail.*
import com.luck.picture.lib.config.PictureConfig

class AddDriverDetailActivity : BaseActivity() {

    companion object {

        private const val DRIVER_ID = "id"
        private const val TRUCK_ID = "truckId"

        /**
         * Both ids travel as Int extras. onCreate reads them back with a default of 0, so a caller
         * that omits them queries driver 0 and truck 0.
         */
        fun start(context: Context, driverId: Int, truckId: Int) {
            val intent = Intent(context, AddDriverDetailActivity::class.java)
            intent.putExtra(DRIVER_ID, driverId)
            intent.putExtra(TRUCK_ID, truckId)
            context.startActivity(intent)
        }
    }

    private var associateID: Int = 0
    private var driverId: Int = 0
    /**
     * Path returned by a single-picture upload. The handler dereferences it with !! whenever
     * typeTag > 4, so it has to be assigned before the message is sent, which the upLoadSingle
     * callback does.
     */
    private var singlePic: String? = null
    private var truckId: Int = 0
    /**
     * Shared selector. Values 0–4 pick an entry of adapters and 5–10 pick a single-photo view. It
     * is set by the last tap and read again only when the upload result arrives.
     */
    var typeTag = 0
    private val labelList = arrayListOf<String>()
    /**
     * Cap per grid, counting the trailing add tile. With 2 photos plus the tile (size 3), the
     * picker is asked for 9 - 3 + 1 = 7 more.
     */
    var maxCount = 9
    /**
     * These path fields hold newly uploaded single photos. An empty value means nothing was
     * chosen, and saveData then leaves the stored value in the bean untouched.
     */
    private var frontPath = ""
    private var backPath = ""
    private var facePic = ""
    private var bodyPic = ""
    private var driveHomePic = ""
    private var driveNormalPic = ""
    private var qualificationCertificatePic = ""
    private var marriageCertificatePic = ""
    /**
     * One list per grid, rebuilt by saveData from adapter contents. Index order matches adapters
     * and the bean fields propertyOwnershipCertificate, residenceBooklet, assetProof,
     * creditReport, goodCertificate.
     */
    private var picList = Array(5) { arrayListOf<String>() }
    private val relataionTypes = arrayOf("配偶", "子女", "父母", "朋友", "其他")
    /**
     * The grade is stored 1-based: list position 0 becomes grade 1, and updateUI only shows grades
     * 1 to 5.
     */
    val gradeTypes = arrayOf("正常", "关注", "次级", "可疑", "损失")
    private val TAG = "AssociateDetailActivit"
    var postAddData = DriverDetailBean()
    private val labelStr = StringBuilder()
    /**
     * Holds five adapters created in onCreate. Each index equals the adapter's type and the
     * typeTag value 0–4 that targets it.
     */
    private val adapters = ArrayList<PicAdapter>()
    /**
     * Paths returned by the multi-picture upload, consumed by the handler when typeTag < 5.
     */
    private var mutiPic = arrayListOf<String>()
    /**
     * Created on the main thread, so handleMessage runs there even though the upload callbacks
     * fill singlePic or mutiPic first. The message body is ignored; only typeTag decides the
     * branch, and the two branches never both run.
     */
    val handle = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message?) {
            if (typeTag > 4) {
                updateSinglePic(singlePic!!)
            }
            if (typeTag < 5) {
                updateMutablePic(mutiPic)
            }
        }
    }

    /**
     * 修改司机/车辆信息
     */
    private fun editDriverInfo() {
        // Posts the whole bean, including fields the form never shows, such as grade and whatever
        // the query returned. Only a successful BaseBean opens the full-info screen; any other
        // outcome just dismisses the dialog.
        HttpClient.getInstance().post("https://app.service.example/api/truckDriver/updateDriverDetail", postAddData, object : HttpCallBack() {
            override fun onNext(result: String?) {
                progressDialog.dismiss()
                if (Gson().fromJson(result, BaseBean::class.java).isSuccess()) {
                    ToastUtil.show("修改成功")
                    DriverAllInfoActivity.start(this@AddDriverDetailActivity, driverId, true)
                }
            }

            override fun onErr() {
                progressDialog.dismiss()
            }
        })
    }


    /**
     * 查询司机信息
     */
    private fun quaryDriverInfo() {
        // Fetches the record keyed by both driverId and truckId, so onCreate must read the extras
        // before calling this.
        val map = HashMap<String, Any>()
        progressDialog.show()
        map["driverId"] = driverId
        map["truckId"] = truckId
        Log.e(TAG, "id=$driverId")
        HttpClient.getInstance().post("https://app.service.example/api/truckDriver/getDriverDetail", map, object : HttpCallBack() {
            override fun onNext(result: String?) {
                progressDialog.dismiss()
                // Replaces the bean outright, dropping the empty DriverPhotoBean set in onCreate.
                // That is why updateUI checks driverPhotoBase for null again.
                postAddData = Gson().fromJson(result, DriverDetailBean::class.java)
                updateUI()
            }

            // Without the stored details the form would save blanks over them, so the screen closes.
            override fun onErr() {
                progressDialog.dismiss()
                finish()
            }
        })

    }

    /**
     * Copies the form into postAddData rather than into a fresh bean. Fields this screen does not
     * edit keep the values loaded by quaryDriverInfo and are sent back unchanged.
     */
    private fun saveData() {
        postAddData.driverId = driverId
        postAddData.truckId = truckId
        postAddData.employmentUnit = employmentUnitView.rightText
        postAddData.monthlyIncomeStatement = economySourceET.rightText
        postAddData.monthlyExpenditureStatement = costRemark.value
        postAddData.otherSourcesIncome = economySourceET.rightText
        postAddData.monthlyIncomeStatement = incomeRemark.value
        postAddData.monthlyIncome = monthIncomeTv.rightText
        postAddData.monthlyExpenditure = monthCostTv.rightText
        postAddData.sourceGoods = resourceView.value
        postAddData.businessRoute = businessRouteView.value
        postAddData.custServName = custServNameView.rightText
        postAddData.custServPhoneNumber = custServPhoneNumberView.rightText
        postAddData.remark = remarkView.value
        postAddData.moneyDetal = moneyDetalView.rightText
        // A response without photo data leaves driverPhotoBase null, so an empty one is created
        // before its fields are written.
        if (postAddData.driverPhotoBase == null) {
            val bean = DriverPhotoBean()
            postAddData.driverPhotoBase = bean
        }
        val driverPhotoBase = postAddData.driverPhotoBase
        // Only photos picked in this session overwrite stored ones; an empty path keeps the loaded
        // value.
        if (backPath.isNotEmpty()) {
            driverPhotoBase.idcredOtherPhoto = backPath
        }
        if (frontPath.isNotEmpty()) {
            driverPhotoBase.idcredPositivePhoto = frontPath
        }
        if (facePic.isNotEmpty()) {
            driverPhotoBase.faceImage = facePic
        }
        if (bodyPic.isNotEmpty()) {
            driverPhotoBase.wholeBodyImage = bodyPic
        }
        if (driveHomePic.isNotEmpty()) {
            driverPhotoBase.derverHomepageImage = driveHomePic
        }
        if (driveNormalPic.isNotEmpty()) {
            driverPhotoBase.derverAppendixImage = driveNormalPic
        }
        if (qualificationCertificatePic.isNotEmpty()) {
            driverPhotoBase.qualificationCertificate = qualificationCertificatePic
        }
        if (marriageCertificatePic.isNotEmpty()) {
            driverPhotoBase.marriageCertificate = marriageCertificatePic
        }

        // Each grid's list is cleared and refilled in display order. The add tile (pic null) and
        // blank entries are skipped, so two photos plus the tile yield a list of two.
        adapters.forEachIndexed { index, picAdapter ->
            if (!picList[index].isEmpty()) {
                picList[index].clear()
            }
            picAdapter.data.forEach {
                if (!it.pic.isNullOrBlank()) {
                    picList[index].add(it.pic!!)
                }
            }
        }

        driverPhotoBase.propertyOwnershipCertificate = picList[0]
        driverPhotoBase.residenceBooklet = picList[1]
        driverPhotoBase.assetProof = picList[2]
        driverPhotoBase.creditReport = picList[3]
        driverPhotoBase.goodCertificate = picList[4]
        editDriverInfo()
    }

    /**
     * Each path is inserted at position 0, which keeps the add tile last and puts new photos first
     * in reverse pick order. Example: 7 photos plus the tile (size 8) plus 2 uploads gives 10, and
     * removing index 9 drops the tile, leaving 9 photos.
     */
    private fun updateMutablePic(compressPath: ArrayList<String>) {
        for (path in compressPath) {
            val bean = PicBean()
            bean.pic = path
            adapters[typeTag].addData(0, bean)
        }
        if (adapters[typeTag].data.size > 9) {
            adapters[typeTag].remove(9)
        }
    }

    /**
     * Tags 5–10 each map to one view and its path field. Any other value changes nothing.
     */
    private fun updateSinglePic(compressPath: String) {
        when (typeTag) {
            5 -> {
                facePhotoView.load(compressPath)
                facePic = compressPath
            }
            6 -> {
                bodyPhotoView.load(compressPath)
                bodyPic = compressPath
            }
            7 -> {
                driveHomePic = compressPath
                driveHomeView.load(compressPath)
            }
            8 -> {
                driveNormalPic = compressPath
                driveNormalView.load(compressPath)
            }
            9 -> {
                qualificationCertificatePic = compressPath
                qualificationCertificateView.load(compressPath)
            }
            10 -> {
                marriageCertificatePic = compressPath
                marriageCertificateView.load(compressPath)
            }
        }
    }

    /**
     * Fills the form from postAddData. It runs from the query callback, after onCreate has already
     * added each grid's add tile.
     */
    private fun updateUI() {
        moneyDetalView.setRightText(postAddData.moneyDetal)
        remarkView.setValue(postAddData.remark)

        // Grades outside 1..5, including the default 0, leave the grade label as laid out.
        if (postAddData.grade > 0 && postAddData.grade < 6) {
            chooseRelationGradeView.setRightText(gradeTypes[postAddData.grade - 1])
        }
        employmentUnitView.setRightText(postAddData.employmentUnit)
        economySourceET.setRightText(postAddData.monthlyIncomeStatement)
        costRemark.value = postAddData.monthlyExpenditureStatement
        economySourceET.setRightText(postAddData.otherSourcesIncome)
        incomeRemark.value = postAddData.monthlyIncomeStatement
        monthIncomeTv.setRightText(postAddData.monthlyIncome)
        monthCostTv.setRightText(postAddData.monthlyExpenditure)
        resourceView.value = postAddData.sourceGoods
        businessRouteView.value = postAddData.businessRoute
        custServPhoneNumberView.setRightText(postAddData.custServPhoneNumber)
        custServNameView.setRightText(postAddData.custServName)

        // Same null guard as saveData, so the photo reads below do not fail on a record without
        // photos.
        if (postAddData.driverPhotoBase == null) {
            val bean = DriverPhotoBean()
            postAddData.driverPhotoBase = bean
        }
        val driverPhotoBase = postAddData.driverPhotoBase
        if (!driverPhotoBase.faceImage.isNullOrEmpty()) {
            facePhotoView.load(driverPhotoBase.faceImage)
        }
        if (!driverPhotoBase.wholeBodyImage.isNullOrEmpty()) {
            bodyPhotoView.load(driverPhotoBase.wholeBodyImage)
        }
        if (!driverPhotoBase.derverHomepageImage.isNullOrEmpty()) {
            driveHomeView.load(driverPhotoBase.derverHomepageImage)
        }
        if (!driverPhotoBase.derverAppendixImage.isNullOrEmpty()) {
            driveNormalView.load(driverPhotoBase.derverAppendixImage)
        }
        if (!driverPhotoBase.qualificationCertificate.isNullOrEmpty()) {
            qualificationCertificateView.load(driverPhotoBase.qualificationCertificate)
        }
        if (!driverPhotoBase.marriageCertificate.isNullOrEmpty()) {
            marriageCertificateView.load(driverPhotoBase.marriageCertificate)
        }
        // Stored photos are inserted at index 0 in front of the add tile. A stored list [a, b] is
        // therefore shown as b, a.
        if (!driverPhotoBase.propertyOwnershipCertificate.isNullOrEmpty()) {
            driverPhotoBase.propertyOwnershipCertificate.forEach {
                adapters[0].addData(0, PicBean("", it))
            }
        }
        if (!driverPhotoBase.residenceBooklet.isNullOrEmpty()) {
            driverPhotoBase.residenceBooklet.forEach {
                adapters[1].addData(0, PicBean("", it))
            }
        }
        if (!driverPhotoBase.assetProof.isNullOrEmpty()) {
            driverPhotoBase.assetProof.forEach {
                adapters[2].addData(0, PicBean("", it))
            }
        }
        if (!driverPhotoBase.creditReport.isNullOrEmpty()) {
            driverPhotoBase.creditReport.forEach {
                adapters[3].addData(0, PicBean("", it))
            }
        }
        if (!driverPhotoBase.goodCertificate.isNullOrEmpty()) {
            driverPhotoBase.goodCertificate.forEach {
                adapters[4].addData(0, PicBean("", it))
            }
        }
    }

    /**
     * Only RESULT_OK replies to PictureConfig.CHOOSE_REQUEST are handled. typeTag, still set by
     * the tap that opened the picker, chooses the multi or single branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    if (typeTag < 5) {
                        val select = PictureSelector.obtainMultipleResult(data)
                        val pic = ArrayList<String>()
                        for (media in select) {
                            // Prefer compressPath when it is present, otherwise fall back to path.
                            val path = if (media.compressPath != null) {
                                media.compressPath
                            } else {
                                media.path
                            }
                            pic.add(path)
                        }
                        // The dialog is passed to the upload helper. When the callback fires, it
                        // stores the paths and posts to handle so the grid is updated there.
                        progressDialog.show()
                        UpLoadUtil.upLoadArray(pic, progressDialog) {
                            mutiPic = it
                            val message = Message.obtain()
                            message.obj = "更新图片"
                            handle.sendMessage(message)
                            progressDialog.hide()
                        }
                    } else {
                        val select = PictureSelector.obtainMultipleResult(data)
                        // The single-photo taps open the picker with a count of 1, so only the
                        // first result is used.
                        val media = select[0]
                        val path = if (media.compressPath != null) {
                            media.compressPath
                        } else {
                            media.path
                        }
                        progressDialog.show()
                        // The callback stores the uploaded path in singlePic before sending the
                        // message, which the handler's !! relies on.
                        UpLoadUtil.upLoadSingle(path, progressDialog) {
                            val message = Message.obtain()
                            message.obj = "更新图片"
                            singlePic = it
                            handle.sendMessage(message)
                            progressDialog.hide()
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_driver_detail)
        // Gives saveData a photo bean even before the query returns. A later query result replaces
        // it.
        val bean = DriverPhotoBean()
        postAddData.driverPhotoBase = bean
        // Adapter index, its type, and the RecyclerView it is attached to stay aligned: 0 deed, 1
        // account book, 2 assets, 3 related photos, 4 good certificate.
        adapters.add(PicAdapter(0))
        adapters.add(PicAdapter(1))
        adapters.add(PicAdapter(2))
        adapters.add(PicAdapter(3))
        adapters.add(PicAdapter(4))
        deedRecycler.adapter = adapters[0]
        accountBookRecycler.adapter = adapters[1]
        proofOfAssetsRecycler.adapter = adapters[2]
        relatedPhotoRecycler.adapter = adapters[3]
        goodCertificateRecycler.adapter = adapters[4]
        chooseRelationGradeView.click {
            // 选择等级类型
            ListDialogUtil.show(this, gradeTypes) { position ->
                chooseRelationGradeView.setRightText(gradeTypes[position])
                // Stored as position + 1, matching the 1-based check in updateUI.
                postAddData.grade = position + 1
            }
        }
        guaranteeTypeView.visibility = View.GONE

        // Must run before quaryDriverInfo, which sends these ids.
        driverId = intent.getIntExtra(DRIVER_ID, 0)
        truckId = intent.getIntExtra(TRUCK_ID, 0)
        quaryDriverInfo()
        // A PicBean with no pic is the add tile. It is added before the asynchronous query
        // returns, so loaded photos end up in front of it.
        adapters[0].addData(PicBean())
        adapters[1].addData(PicBean())
        adapters[2].addData(PicBean())
        adapters[3].addData(PicBean())
        adapters[4].addData(PicBean())

        /**
         * 保存
         */
        ClickUtil.click(commitTv) {
            saveData()
        }

        /**
         * 人脸照
         */
        ClickUtil.click(facePhotoView) {
            // Tags 5–10 route the upload result to the matching single-photo view in
            // updateSinglePic. Each of these taps requests exactly one picture.
            typeTag = 5
            PhotoUtil.openPhoto(activity, 1)
        }

        /**
         * 全身照
         */
        ClickUtil.click(bodyPhotoView) {
            typeTag = 6
            PhotoUtil.openPhoto(activity, 1)
        }

        /**
         * 主驾照
         */
        ClickUtil.click(driveHomeView) {
            typeTag = 7
            PhotoUtil.openPhoto(activity, 1)
        }

        /**
         * 副驾照
         */
        ClickUtil.click(driveNormalView) {
            typeTag = 8
            PhotoUtil.openPhoto(activity, 1)
        }

        /**
         * 从业资格证
         */
        ClickUtil.click(qualificationCertificateView) {
            typeTag = 9
            PhotoUtil.openPhoto(activity, 1)
        }

        /**
         * 婚姻证明
         */
        ClickUtil.click(marriageCertificateView) {
            typeTag = 10
            PhotoUtil.openPhoto(activity, 1)
        }
    }

    /**
     * type is the grid index that a tap copies into typeTag. It must match the adapter's position
     * in adapters.
     */
    inner class PicAdapter(var type: Int) : RecyclerAdapter<PicBean>(R.layout.item_pic_add) {

        override fun convert(helper: BaseViewHolder, item: PicBean) {

            val image = helper.getView<ImageView>(com.xiaoka.app.R.id.image)
            val deleteIv = helper.getView<ImageView>(com.xiaoka.app.R.id.deleteIv)
            // The position is captured when the row is bound, and the delete click removes that
            // index.
            val adapterPosition = helper.adapterPosition

            /**
             * 删除
             */
            ClickUtil.click(deleteIv) {
                // Refills the add tile after a full grid loses a photo. Example: 9 photos and no
                // tile, delete one leaves 8 = maxCount - 1; the last item has a pic, so a tile is
                // appended, giving 9 items. If the tile was already present, the last item is
                // blank and nothing is added.
                remove(adapterPosition)
                if (data.size == maxCount - 1) {
                    val lastData = data[data.size - 1]
                    if (!lastData.pic.isNullOrBlank()) {
                        addData(PicBean())
                    }
                }
            }
            /**
             * 选择图片
             */
            if (item.pic == null) {
                image.setImageResource(R.drawable.hx_compose_pic_add)
                deleteIv.visibility = View.GONE
            } else {
                deleteIv.visibility = View.VISIBLE
                GlideHelper.loadBanner(mContext, item.pic, image)
            }
            // Only the add tile opens the picker. The request is capped by the space left, so an
            // upload can push the grid to at most one item over maxCount, and updateMutablePic
            // trims that extra item.
            ClickUtil.click(image) {
                if (item.pic == null) {
                    typeTag = type
                    PhotoUtil.openPhoto(activity, maxCount - data.size + 1)
                }
            }
        }
    }
}
