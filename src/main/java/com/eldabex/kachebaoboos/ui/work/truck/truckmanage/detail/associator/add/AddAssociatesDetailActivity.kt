/*
 * Shows a form for one associate's financial, contact and document details, fills it from the
 * server, and posts it back to an add or update endpoint. onCreate builds five photo-grid
 * adapters, wires the pickers, and calls quaryDriverInfo, whose reply replaces postAddData and is
 * copied into the views by updateUI. Picking a photo sets typeTag, and onActivityResult uploads
 * the picked files. The upload callback posts to handle, which uses typeTag to route the returned
 * paths to updateSinglePic or updateMutablePic. On commit, saveData copies the views and photo
 * state back into postAddData, and editDriverInfo sends it.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.add

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.RecyclerAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.DriverDetailBean
import com.eldabex.kachebaoboos.bean.DriverPhotoBean
import com.eldabex.kachebaoboos.bean.PicBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.associatedetail.AssociatesAllInfoActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlideHelper
import com.eldabex.kachebaoboos.util.PhotoUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UpLoadUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import kotlinx.android.synthetic.main.activity_add_driver_detail.*
import com.luck.picture.lib.config.PictureConfig

//添加司机详情
class AddAssociatesDetailActivity : BaseActivity() {

    private var truckId = 0
    private var driverId = 0
    private var labelId = 0
    private var contactsId = 0
    /**
     * Marks which photo slot the current pick is for: 0–4 are the multi-photo grids (adapter
     * indexes), and 5–10 are the single photo views in updateSinglePic. It is set before each
     * picker opens and read again when the upload returns, so only one pick can be in flight at a
     * time.
     */
    var typeTag = 0

    private val labelList = arrayListOf<String>()
    /**
     * Upper limit on tiles per grid, counting the empty add tile. It is used by updateMutablePic's
     * trim, by the picker count and by the placeholder logic in PicAdapter.
     */
    var maxCount = 9
    private var frontPath = ""
    private var backPath = ""
    /**
     * Single-photo paths returned by uploads. saveData writes one to the request only when it is
     * non-empty, so a slot the user didn't change keeps the server's value.
     */
    private var facePic = ""
    private var bodyPic = ""

    private var driveHomePic = ""
    private var driveNormalPic = ""
    private var qualificationCertificatePic = ""
    private var marriageCertificatePic = ""

    /**
     * One path list per grid, in adapter order. saveData rebuilds these from the adapters on every
     * commit.
     */
    private val picList = Array(5) { arrayListOf<String>() }
    /**
     * Display labels for guaranteeType and grade. The stored value is the array index plus one, so
     * 1..5 map to indexes 0..4.
     */
    private val relataionTypes = arrayOf("配偶", "子女", "父母", "朋友", "其他")
    private val gradeTypes = arrayOf("正常", "关注", "次级", "可疑", "损失")


    private val TAG = "AssociateDetailActivit"
    private var postAddData = DriverDetailBean()
    private var labelStr = StringBuilder()
    /**
     * Upload results are parked here until handle runs, because the Handler reads them instead of
     * the Message payload.
     */
    private var singlePic: String? = null
    private val adapters = arrayListOf<PicAdapter>()
    private var mutiPic = arrayListOf<String>()
    /**
     * Created while the activity is constructed, so this Handler is bound to the main looper. The
     * view updates therefore run on the UI thread whatever thread the upload callback used.
     * handleMessage ignores msg and routes purely on typeTag: above 4 is a single photo, below 5
     * is a grid.
     */
    val handle: Handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            if (typeTag > 4) { //单张上传
                updateSinglePic(singlePic!!)
            }

            if (typeTag < 5) { //多张上传
                updateMutablePic(mutiPic)
            }
        }
    }

    private fun editDriverInfo() {
        var methodUrl: String
        // The IS_EDIT extra chooses between the update and the add endpoint. Both are sent the
        // same postAddData body.
        if (intent.getBooleanExtra(IS_EDIT, false)) {
            methodUrl = "https://app.service.example/api/truckDriver/updateContactsDetail"
        } else {
            methodUrl = "https://app.service.example/api/truckDriver/addContactsDetail"
        }

        HttpClient.getInstance().post(methodUrl, postAddData, object : HttpCallBack() {
            override fun onNext(result: String?) {
                progressDialog.dismiss()
                var baseBean = Gson().fromJson(result, BaseBean::class.java)
                // Only a successful BaseBean opens AssociatesAllInfoActivity with labelId,
                // driverId and true. A failed body or onErr just closes the dialog and leaves the
                // form as it is.
                if (baseBean.isSuccess) {
                    ToastUtil.show("修改成功")
                    AssociatesAllInfoActivity.start(
                        this@AddAssociatesDetailActivity,
                        labelId,
                        driverId,
                        true
                    )
                }
            }

            override fun onErr() {
                progressDialog.dismiss()
            }
        })

    }


    //获取详细信息
    private fun quaryDriverInfo() {
        // Identifies the record by driverId, the global StaticUtil.TRUCK_ID, contactsId and
        // labelId. All four come from the start extras, or default to 0.
        val params = HashMap<String, Any>()


        progressDialog.show()
        params["driverId"] = driverId
        params["truckId"] = StaticUtil.TRUCK_ID
        params["contactsId"] = contactsId
        params["labelId"] = labelId

        HttpClient.getInstance().post(
            "https://app.service.example/api/truckDriver/getContactsDetail",
            params,
            object : HttpCallBack() {
                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    // Replaces the whole postAddData, including the DriverPhotoBean set in
                    // onCreate. updateUI and saveData must therefore cope with a null
                    // contactsPhotoBase.
                    postAddData = Gson().fromJson(result, DriverDetailBean::class.java)
                    updateUI()
                }

                override fun onErr() {
                    progressDialog.dismiss()
                }
            })
    }


    private fun saveData() {
        // Re-stamps the identifying ids, since the server reply may not carry them. The view
        // values are then copied over the fetched data, so fields not shown in the form keep their
        // fetched values.
        postAddData.driverId = driverId
        postAddData.truckId = StaticUtil.TRUCK_ID
        postAddData.labelId = labelId
        postAddData.contactsId = contactsId
        postAddData.employmentUnit = employmentUnitView.rightText //工作单位
        postAddData.monthlyIncomeStatement = economySourceET.rightText //月经济收入来源说明
        postAddData.monthlyExpenditureStatement = costRemark.value //月经济支出项目描述
        postAddData.otherSourcesIncome = economySourceET.rightText//其他收入来源描述
        postAddData.monthlyIncomeStatement = incomeRemark.value//月经济收入来源说明
        postAddData.monthlyIncome = monthIncomeTv.rightText//月经济收入
        postAddData.monthlyExpenditure = monthCostTv.rightText//月支出项金额
        postAddData.sourceGoods = resourceView.value //主营货源
        postAddData.businessRoute = businessRouteView.value//主营路线
        postAddData.custServName = custServNameView.rightText //客服名称
        postAddData.custServPhoneNumber = custServPhoneNumberView.rightText //客服电话号码
        postAddData.remark = remarkView.value //备注
        postAddData.moneyDetal = moneyDetalView.rightText //金钱往来详情

        // The server reply may leave contactsPhotoBase null. Creating it here lets the photo
        // fields below be set without null checks.
        if (postAddData.contactsPhotoBase == null) {
            postAddData.contactsPhotoBase = DriverPhotoBean()
        }

        var contactsPhotoBase = postAddData.contactsPhotoBase!!

        backPath?.let {
            if (backPath?.length != 0) {
                contactsPhotoBase.idcredOtherPhoto = it
            }
        }

        frontPath?.let {
            if (frontPath?.length != 0) {

                contactsPhotoBase.idcredPositivePhoto = it
            }
        }

        if (facePic.length != 0) {
            contactsPhotoBase.faceImage = facePic
        }

        if (bodyPic.length != 0) {
            contactsPhotoBase.wholeBodyImage = bodyPic
        }

        if (driveHomePic.length != 0) {
            contactsPhotoBase.derverHomepageImage = driveHomePic
        }
        if (driveNormalPic.length != 0) {
            contactsPhotoBase.derverAppendixImage = driveNormalPic
        }

        if (qualificationCertificatePic.length != 0) {
            contactsPhotoBase.qualificationCertificate = qualificationCertificatePic
        }

        if (marriageCertificatePic.length != 0) {
            contactsPhotoBase.marriageCertificate = marriageCertificatePic
        }

        // Rebuilds each grid's list from its adapter and skips blank entries, so the empty add
        // tile is never sent. For example, a grid holding two photos plus the add tile yields a
        // list of two paths.
        adapters.forEachIndexed { index, picAdapter ->
            picList[index].clear()
            picAdapter.data.forEach {
                if (!it.pic.isNullOrBlank()) {
                    picList[index].add(it.pic!!)
                }
            }
        }

        // The list indexes match the adapter order set up in onCreate: deed, account book, asset
        // proof, related photo (sent as creditReport), and good certificate.
        contactsPhotoBase.propertyOwnershipCertificate = picList[0]
        contactsPhotoBase.residenceBooklet = picList[1]
        contactsPhotoBase.assetProof = picList[2]
        contactsPhotoBase.creditReport = picList[3]
        contactsPhotoBase.goodCertificate = picList[4]
        editDriverInfo()
    }

    /**
     * Each uploaded path is inserted at index 0, so the add tile stays last and a batch appears in
     * reverse pick order. Only one item is trimmed. Example: add tile only, 9 picked, size 10, so
     * index 9 (the add tile) is removed and the grid holds nine photos with no add tile. If 3 are
     * picked, the size is 4 and the tile stays.
     */
    private fun updateMutablePic(compressPath: ArrayList<String>) {
        compressPath?.let {
            it.forEach { s: String ->
                var picBean = PicBean()
                picBean.pic = s
                adapters[typeTag].addData(0, picBean)
            }

            if (adapters[typeTag].data.size > 9) {
                adapters[typeTag].remove(9)
            }
        }
    }


    private fun updateSinglePic(compressPath: String) {
        // The typeTag values 5–10 are set by the click handlers in onCreate. Each case both shows
        // the uploaded path and stores it for saveData. Any other value is ignored.
        when (typeTag) {
            5 -> run {
                facePhotoView.load(compressPath)
                facePic = compressPath
            }
            6 -> run {
                bodyPhotoView.load(compressPath)
                bodyPic = compressPath
            }

            7 -> run {
                driveHomePic = compressPath
                driveHomeView.load(compressPath)
            }

            8 -> run {
                driveNormalPic = compressPath
                driveNormalView.load(compressPath)
            }

            9 -> run {
                qualificationCertificatePic = compressPath
                qualificationCertificateView.load(compressPath)

            }

            10 -> run {
                marriageCertificatePic = compressPath
                marriageCertificateView.load(compressPath)
            }
        }
    }

    private fun updateUI() {


        // Values outside 1..5, such as 0 for an unset field, leave the label as it is. Example:
        // guaranteeType 3 shows relataionTypes[2].
        if (postAddData.guaranteeType in 1..5) {
            guaranteeTypeView.rightText = relataionTypes[postAddData.guaranteeType - 1]
        }

        moneyDetalView.rightText = postAddData.moneyDetal
        remarkView.value = postAddData.remark
        if (postAddData.grade in 1..5) {
            chooseRelationGradeView.rightText = gradeTypes[postAddData.grade - 1]
        }


        employmentUnitView.rightText = postAddData.employmentUnit //工作单位
        economySourceET.rightText = postAddData.monthlyIncomeStatement //月经济收入来源说明
        costRemark.value = postAddData.monthlyExpenditureStatement //月经济支出项目描述
        economySourceET.rightText = postAddData.otherSourcesIncome//其他收入来源描述
        incomeRemark.value = postAddData.monthlyIncomeStatement//月经济收入来源说明
        monthIncomeTv.rightText = postAddData.monthlyIncome//月经济收入
        monthCostTv.rightText = postAddData.monthlyExpenditure//月支出项金额
        resourceView.value = postAddData.sourceGoods
        businessRouteView.value = postAddData.businessRoute//主营路线
        custServPhoneNumberView.rightText = postAddData.custServPhoneNumber //客服电话号码
        custServNameView.rightText = postAddData.custServName //客服名称

        // Without a photo bean only the text fields are filled. Empty or null single-photo fields
        // keep the view's default image.
        var dest = postAddData.contactsPhotoBase ?: return


        if (!dest.faceImage.isNullOrEmpty()) {
            facePhotoView.load(dest.faceImage!!)
        }

        if (!dest.wholeBodyImage.isNullOrEmpty()) {
            bodyPhotoView.load(dest.wholeBodyImage!!)
        }

        if (!dest.derverHomepageImage.isNullOrEmpty()) {
            driveHomeView.load(dest.derverHomepageImage!!)
        }

        if (!dest.derverAppendixImage.isNullOrEmpty()) {
            driveNormalView.load(dest.derverAppendixImage!!)
        }

        if (!dest.qualificationCertificate.isNullOrEmpty()) {
            qualificationCertificateView.load(dest.qualificationCertificate!!)
        }

        if (!dest.marriageCertificate.isNullOrEmpty()) {
            marriageCertificateView.load(dest.marriageCertificate!!)
        }

        //地契
        if (!dest.propertyOwnershipCertificate.isNullOrEmpty()) {
            // Each fetched grid photo is inserted at index 0, ahead of the add tile appended in
            // onCreate, so the tile stays at the end. These inserts don't apply the maxCount trim
            // that updateMutablePic uses.
            dest.propertyOwnershipCertificate.forEach {
                adapters[0].addData(0, PicBean("", it))
            }
        }

        //户口本
        if (!dest.residenceBooklet.isNullOrEmpty()) {
            dest.residenceBooklet.forEach {
                adapters[1].addData(0, PicBean("", it))
            }
        }

        if (!dest.assetProof.isNullOrEmpty()) {
            dest.assetProof.forEach {
                adapters[2].addData(0, PicBean("", it))
            }
        }

        if (!dest.creditReport.isNullOrEmpty()) {
            dest.creditReport.forEach {
                adapters[3].addData(0, PicBean("", it))
            }
        }

        if (!dest.goodCertificate.isNullOrEmpty()) {
            dest.goodCertificate.forEach {
                adapters[4].addData(0, PicBean("", it))
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes do nothing, and typeTag keeps its last value.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) { //选择图片返回

                // Uses the same split as handle: tags above 4 upload only the first picked item,
                // and tags 0–4 upload the whole selection as one batch.
                if (typeTag > 4) {
                    //单张上传
                    var result = PictureSelector.obtainMultipleResult(data)
                    // Prefers the compressed file when the picker produced one, otherwise uses the
                    // original path.
                    var pic = result[0]!!.compressPath ?: result[0]!!.path //如果已经压缩，就是压缩后的图片，反之是原图
                    progressDialog.show()
                    UpLoadUtil.upLoadSingle(pic, progressDialog) {
                        var message = Message.obtain()
                        message.obj = "更新图片"
                        // singlePic must be set before the message is sent, because handleMessage
                        // reads it (with !!) rather than message.obj.
                        singlePic = it
                        handle.sendMessage(message)
                        progressDialog.hide()
                    }
                } else {
                    //多张上传
                    var result = PictureSelector.obtainMultipleResult(data)
                    val paths = arrayListOf<String>()
                    result.forEach {
                        paths.add(it.compressPath ?: it.path)
                    }

                    progressDialog.show()
                    UpLoadUtil.upLoadArray(paths, progressDialog) {
                        // Stored before sending so updateMutablePic sees this batch's uploaded
                        // paths.
                        mutiPic = it
                        var message = Message.obtain()
                        message.obj = "更新图片"
                        handle.sendMessage(message)
                        progressDialog.hide()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_driver_detail)
        titleBar.setTitle("编辑详细信息")

        // Gives saveData and updateUI a photo bean to work with before the fetch returns. The
        // fetch replaces it.
        postAddData.contactsPhotoBase = DriverPhotoBean()

        // Each adapter's constructor index is the typeTag it sets when its add tile is tapped.
        // Adapter order must stay in line with the recycler views below, picList in saveData and
        // the indexes in updateUI.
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


        // Missing extras default to 0. truckId is taken from the global StaticUtil.TRUCK_ID, not
        // from the intent.
        driverId = intent.getIntExtra(DRIVER_ID, 0)
        labelId = intent.getIntExtra(LABEL_ID, 0)
        contactsId = intent.getIntExtra(CONTACTS_ID, 0)
        truckId = StaticUtil.TRUCK_ID

        chooseRelationGradeView.click {
            ListDialogUtil.show(this, gradeTypes) { position ->
                chooseRelationGradeView.rightText = gradeTypes[position]
                // Stored as position plus one, so the first label saves 1. This matches the 1..5
                // check in updateUI.
                postAddData.grade = position + 1
            }
        }


        guaranteeTypeView.click {
            ListDialogUtil.show(this, relataionTypes) { position ->
                guaranteeTypeView.rightText = relataionTypes[position]
                postAddData.guaranteeType = position + 1
            }
        }

        quaryDriverInfo()

        // Seeds each grid with one PicBean whose pic is null. PicAdapter renders that as the add
        // tile, and later inserts at index 0 keep it last.
        adapters[0].addData(PicBean())
        adapters[1].addData(PicBean())
        adapters[2].addData(PicBean())
        adapters[3].addData(PicBean())
        adapters[4].addData(PicBean())

        ClickUtil.click(commitTv) {
            saveData()
        }

        guaranteeTypeView.click {
            ListDialogUtil.show(this, relataionTypes) { position ->
                guaranteeTypeView.rightText = relataionTypes[position]
                postAddData.guaranteeType = position + 1
            }
        }

        // Each single-photo view sets its own typeTag from 5 to 10 and limits the picker to one
        // image.
        ClickUtil.click(facePhotoView) {
            typeTag = 5
            PhotoUtil.openPhoto(activity, 1)
        }

        ClickUtil.click(bodyPhotoView) {
            typeTag = 6
            PhotoUtil.openPhoto(activity, 1)
        }

        ClickUtil.click(driveHomeView) {
            typeTag = 7
            PhotoUtil.openPhoto(activity, 1)
        }

        ClickUtil.click(driveNormalView) {
            typeTag = 8
            PhotoUtil.openPhoto(activity, 1)
        }

        ClickUtil.click(qualificationCertificateView) {
            typeTag = 9
            PhotoUtil.openPhoto(activity, 1)
        }

        ClickUtil.click(marriageCertificateView) {
            typeTag = 10
            PhotoUtil.openPhoto(activity, 1)
        }
    }


    /**
     * type is the grid index (0–4). It is copied into typeTag when this grid's add tile is tapped,
     * so the upload result lands back in the same adapter.
     */
    inner class PicAdapter(var type: Int) :
        RecyclerAdapter<PicBean>(R.layout.item_pic_add) {
        override fun convert(helper: BaseViewHolder, item: PicBean) {
            val iv = helper.getView(R.id.image) as ImageView
            var deleteIv = helper.getView(R.id.deleteIv) as ImageView

            // The position is captured when the row is bound. The delete click removes whatever
            // row is at that index when tapped.
            val adapterPosition = helper.adapterPosition
            ClickUtil.click(deleteIv) {
                remove(adapterPosition)
                // Brings back the add tile after a full grid loses a photo. Example: nine photos
                // with no tile, delete one, size 8 equals maxCount - 1 and the last item has a
                // picture, so a new empty PicBean is appended.
                if (data.size == maxCount - 1 && !data[data.size - 1].pic.isNullOrBlank()) {
                    addData(PicBean())
                }
            }

            item.let {
                // A null pic marks the add tile, which has no delete button. Any non-null pic is
                // loaded as a photo with delete shown.
                if (item.pic == null) { //添加图片
                    iv.setImageResource(R.drawable.hx_compose_pic_add)
                    deleteIv.visibility = View.GONE
                } else { //加载图片
                    deleteIv.visibility = View.VISIBLE
                    GlideHelper.loadBanner(mContext, it.pic, iv)
                }
            }

            ClickUtil.click(iv) {
                item.let {
                    if (it.pic == null) {
                        typeTag = type
                        // data.size includes the add tile, so the +1 gives the free slots.
                        // Example: 3 photos plus the tile is size 4, so 9 - 4 + 1 = 6 more may be
                        // picked.
                        PhotoUtil.openPhoto(activity, maxCount - data.size + 1)
                    }
                }
            }
        }
    }


    companion object {
        private const val IS_EDIT = "isEdit"
        private const val LABEL_ID = "labelId"
        /**
         * The driver id is sent under the key "id". onCreate reads it back through this same
         * constant.
         */
        private const val DRIVER_ID = "id"
        private const val CONTACTS_ID = "contactsId"

        /**
         * The only entry point shown. Every value onCreate and editDriverInfo read from the intent
         * is put here. isEdit picks the update endpoint when true.
         */
        fun start(context: Context, labelId: Int, driverId: Int, contactsId: Int, isEdit: Boolean) {
            var intent = Intent(context, AddAssociatesDetailActivity::class.java)
            intent.putExtra(LABEL_ID, labelId)
            intent.putExtra(DRIVER_ID, driverId)
            intent.putExtra(CONTACTS_ID, contactsId)
            intent.putExtra(IS_EDIT, isEdit)
            context.startActivity(intent)
        }
    }
}
