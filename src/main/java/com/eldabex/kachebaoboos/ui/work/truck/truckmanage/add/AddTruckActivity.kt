/*
 * Collects one truck and its trailer into a single AddTruckBean and posts it to the add or update
 * endpoint. onCreate gives the bean empty parts, builds the two four-slot photo grids and
 * subscribes to the choose and guarantor events. In edit mode it then loads the saved record,
 * whose parts replace the empty ones before showData copies them into the views. Choices and
 * uploaded photo URLs go into the bean or the adapters as they arrive. save copies the typed
 * fields and photo slots into the bean, works out truckType and sends it. chooseForMain, isMain,
 * index and isChooseCredenticalPic record which half of the form a pending choice or photo belongs
 * to.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper
import com.luck.picture.lib.PictureSelector
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.PicAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.AddTruckBean
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.PicBean
import com.eldabex.kachebaoboos.event.ChooseAddTruckEvent
import com.eldabex.kachebaoboos.event.NoticeRefreshEvent
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.choose.ChooseDriverActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.choose.ChooseTruckMarkActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.choose.ChooseTruckSubdActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.choose.chooseTruckKindActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.old.AddAssociatesActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.PhotoUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UpLoadUtil
import kotlinx.android.synthetic.main.activity_add_truck.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.luck.picture.lib.config.PictureConfig

/**
 * 新增/编辑车辆: one page for the main truck and its trailer (owner, plate, colour, type, brand, frame
 * number, dates, price, photos, certificate) and the guarantors. Saves through /api/truck/add, or
 * /api/truck/update when opened with a truck or trailer id. The choose screens answer through Bus,
 * the guarantor screen through EventBus.
 */
class AddTruckActivity : BaseActivity() {

    /** Last picked date, shared by the date pickers. */
    var dateTime = ""
    val plateColours = arrayOf("黄色", "蓝色", "黑色", "白色", "绿色", "黄绿色")
    /**
     * The single request object. onCreate fills in its four parts so that later steps always find
     * them, and query may swap them for the loaded ones.
     */
    var postAddTruck = AddTruckBean()

    /** Photo slot the picker result goes to, in the main (isMain) or trailer list. */
    var index = 0
    var isMain = false
    /** True while the certificate photo, not a list slot, is being picked. */
    var isChooseCredenticalPic = false

    /**
     * Saved ids from the intent. Either one being nonzero puts the screen in edit mode, and query
     * asks for truckId first, falling back to trailerId.
     */
    private var truckId = 0
    private var trailerId = 0
    /** Whether the open choose screen fills the main truck's fields. */
    private var chooseForMain = true
    /**
     * Photo grid for the main truck. setPics tells it apart from normalAdapter by identity, to
     * choose the main-truck placeholder images.
     */
    private val mainAdapter by lazy { PicAdapter(this).apply { main = true } }
    private val normalAdapter by lazy { PicAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_truck)
        truckId = intent.getIntExtra(TRUCK_ID, 0)
        trailerId = intent.getIntExtra(TRAILER_ID, 0)
        // The parts must exist before initView, because setPics reads the photo beans to fill the
        // grids.
        postAddTruck.companyVehicleinforAddDto = AddTruckBean.CompanyVehicleinforAddDtoBean()
        postAddTruck.trailerAddDto = AddTruckBean.CompanyVehicleinforAddDtoBean()
        postAddTruck.truckPhotoDto = AddTruckBean.TruckPhotoDtoBean()
        postAddTruck.trailerPhotoDto = AddTruckBean.TruckPhotoDtoBean()
        postAddTruck.guaranteeAddDtoList = ArrayList()
        initView()
        // Choose screens answer on Bus. The subscription is tied to this activity and dropped in
        // onDestroy, together with the EventBus registration.
        Bus.observe<ChooseAddTruckEvent>().subscribe { onChoose(it) }.registerInBus(this)
        EventBus.getDefault().register(this)
        // Data is loaded only in edit mode; when adding, the form starts from the empty parts.
        if (isEdit()) {
            titleBar.setTitle("编辑车辆")
            query()
        }
    }

    override fun onDestroy() {
        Bus.unregister(this)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun isEdit() = truckId != 0 || trailerId != 0

    private fun initView() {
        // Four columns match the four photo slots, so each grid shows one row.
        mainRecycler.layoutManager = GridLayoutManager(this, 4)
        normalRecycler.layoutManager = GridLayoutManager(this, 4)
        mainRecycler.adapter = mainAdapter
        normalRecycler.adapter = normalAdapter
        setPics(mainAdapter, postAddTruck.truckPhotoDto)
        setPics(normalAdapter, postAddTruck.trailerPhotoDto)
        plateColourView.setRightClickListener { PlateColourClick(this).onClick(plateColourView) }
        plateColourNormalView.setRightClickListener { PlateColourNormalClick(this).onClick(plateColourNormalView) }
        manufacturingDateView.setRightClickListener(ShowManufacturingTimePicker(this))
        manufacturingDateNormalView.setRightClickListener(ShowManufacturingNormalTimePicker(this))
        makeOrderTimeView.setRightClickListener(ShowMoreTimePicker(this))
        // The owner picker leaves chooseForMain unchanged; onChoose writes driverId whatever the
        // flag holds.
        chooseDriverView.setRightClickListener { startActivity(Intent(this, ChooseDriverActivity::class.java)) }
        // Each choose screen is told 1 for the main truck or 2 for the trailer. chooseForMain is
        // set first, because onChoose reads it only when the answer comes back.
        truckKindView.setRightClickListener { chooseForMain = true; chooseTruckKindActivity.start(this, 1) }
        truckKindNormalView.setRightClickListener { chooseForMain = false; chooseTruckKindActivity.start(this, 2) }
        truckMarkView.setRightClickListener { chooseForMain = true; ChooseTruckMarkActivity.start(this, 1) }
        truckMarkNormalView.setRightClickListener { chooseForMain = false; ChooseTruckMarkActivity.start(this, 2) }
        vehicleTypeSubdView.setRightClickListener { chooseForMain = true; ChooseTruckSubdActivity.start(this, 1) }
        ClickUtil.click(certificateMainIv) { pickCertificate(true) }
        ClickUtil.click(certificateNormalIv) { pickCertificate(false) }
        // The owner chosen so far (0 if none) is passed to the guarantor screen, whose answer
        // comes back through onGuarantee.
        ClickUtil.click(addGuaranteeTv) { AddAssociatesActivity.start(this, 0, 0, postAddTruck.driverId) }
        ClickUtil.click(commitView) { save() }
    }

    private fun setPics(adapter: PicAdapter, photo: AddTruckBean.TruckPhotoDtoBean) {
        // Slots are always in the order face, left, right, tail. fillPhotos reads data[0..3] in
        // this same order, so the two must change together.
        val main = adapter == mainAdapter
        adapter.setNewData(arrayListOf(
            PicBean("正面照片", if (main) R.drawable.ic_main_positive_default else R.drawable.ic_trailer_positive_default, photo.faceImage),
            PicBean("左前45度照片", if (main) R.drawable.ic_main_left_default else R.drawable.ic_trailer_left_default, photo.leftImage),
            PicBean("右前45度照片", if (main) R.drawable.ic_main_right_default else R.drawable.ic_trailer_right_default, photo.rightImage),
            PicBean("车尾照片", if (main) R.drawable.ic_main_back_default else R.drawable.ic_trailer_back_default, photo.tailImage)))
    }

    private fun pickCertificate(main: Boolean) {
        // Both flags are set before the picker opens, because onActivityResult reads them to route
        // the result.
        isMain = main
        isChooseCredenticalPic = true
        PhotoUtil.openPhoto(this, 1)
    }

    /** A choice from the owner, type, statistics-type or brand screens. */
    private fun onChoose(event: ChooseAddTruckEvent) {
        // The target half is chosen when the answer arrives, from the flag set by the tap that
        // opened the screen. For example, after tapping truckMarkNormalView, brandModel goes to
        // trailerAddDto and to truckMarkNormalView.
        val dto = if (chooseForMain) postAddTruck.companyVehicleinforAddDto else postAddTruck.trailerAddDto
        // One event may carry several beans, and each non-null one is applied on its own. The
        // owner applies to the whole record, not to one half.
        event.driverBean?.let {
            postAddTruck.driverId = it.id
            chooseDriverView.value = it.driverName
        }
        event.kindBean?.let {
            dto.vehicleCategoryType = it.truckTypeName
            (if (chooseForMain) truckKindView else truckKindNormalView).value = it.truckTypeName
        }
        event.markBean?.let {
            dto.brandModel = it.brandModel
            (if (chooseForMain) truckMarkView else truckMarkNormalView).value = it.brandModel
        }
        // Only the main truck has this field view. The bean is still chosen by chooseForMain,
        // which the subd tap sets to true.
        event.subdBean?.let {
            dto.vehicleTypeSubd = it.name
            vehicleTypeSubdView.value = it.name
        }
    }

    /** A guarantor entered in AddAssociatesActivity for a truck that is not saved yet. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuarantee(event: ChooseAddTruckEvent) {
        // The same event class also arrives on Bus for onChoose. Here only events carrying a
        // person are used; the rest are ignored.
        val person = event.postAddPerson ?: return
        // The person is added both to the list that save sends and as a row in guaranteeContainer.
        // RemoveGuaranteeItem is given that row and this activity.
        postAddTruck.guaranteeAddDtoList.add(person)
        val itemView = ItemAddPersonView(this)
        itemView.personBean = person
        itemView.setDeleteChangeListener(RemoveGuaranteeItem(itemView, this))
        guaranteeContainer.addView(itemView)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed pick from the picker is handled; a cancel or any other request leaves
        // the form as it was.
        if (resultCode != Activity.RESULT_OK || requestCode != PictureConfig.CHOOSE_REQUEST) return
        // Only the first picked item is used; an empty result does nothing.
        val media = PictureSelector.obtainMultipleResult(data).firstOrNull() ?: return
        // Uses the compressed file when there is one; otherwise realPath, falling back to path
        // when realPath is null.
        val path = if (media.isCompressed) media.compressPath else media.realPath ?: media.path
        // The routing flags are copied before the upload, since it completes later and another
        // pick could change them meanwhile. The certificate flag is cleared at once so the next
        // grid pick is not taken for a certificate.
        val certificate = isChooseCredenticalPic
        val main = isMain
        val slot = index
        isChooseCredenticalPic = false
        progressDialog.show()
        UpLoadUtil.upLoadSingle(path, progressDialog) { url ->
            runOnUiThread {
                progressDialog.dismiss()
                if (certificate) {
                    (if (main) postAddTruck.companyVehicleinforAddDto else postAddTruck.trailerAddDto).certificateImage = url
                    (if (main) certificateMainIv else certificateNormalIv).load(url)
                } else {
                    val adapter = if (main) mainAdapter else normalAdapter
                    adapter.data[slot].pic = url
                    adapter.notifyItemChanged(slot)
                }
            }
        }
    }

    private fun query() {
        progressDialog.show()
        // Sends truckId when it is set, otherwise trailerId. For example, truckId 0 and trailerId
        // 15 sends 15.
        val map = hashMapOf<String, Any>("id" to if (truckId != 0) truckId else trailerId)
        HttpHelper.getInstance().post("https://app.example/api/truck/getById", map, object : HttpCallBack() {
            override fun onNext(result: String?) {
                progressDialog.dismiss()
                val bean = Gson().fromJson(result, AddTruckBean::class.java)
                // A part is replaced only when the response contains it, so a record without a
                // trailer keeps the empty trailer part from onCreate. driverId is taken as given.
                bean.truckRes?.let { postAddTruck.companyVehicleinforAddDto = it }
                bean.trailerRes?.let { postAddTruck.trailerAddDto = it }
                bean.truckPhotoRes?.let { postAddTruck.truckPhotoDto = it }
                bean.trailerPhotoRes?.let { postAddTruck.trailerPhotoDto = it }
                postAddTruck.driverId = bean.driverId
                showData()
            }

            override fun onErr() {
                progressDialog.dismiss()
            }
        })
    }

    private fun showData() {
        val main = postAddTruck.companyVehicleinforAddDto
        val trailer = postAddTruck.trailerAddDto
        plateNumberView.setValue(main.plateNumber)
        plateColourView.setValue(main.plateColour)
        truckKindView.setValue(main.vehicleCategoryType)
        truckMarkView.setValue(main.brandModel)
        vehicleTypeSubdView.setValue(main.vehicleTypeSubd)
        frameNumberView.setValue(main.frameNumber)
        manufacturingDateView.setValue(main.manufacturingDate)
        truckMoneyView.setValue(main.truckMoney)
        // The sign date is shared between the halves: the main truck's value when set, otherwise
        // the trailer's.
        makeOrderTimeView.setValue(main.signDate ?: trailer.signDate)
        plateNumberNormalView.setValue(trailer.plateNumber)
        plateColourNormalView.setValue(trailer.plateColour)
        truckKindNormalView.setValue(trailer.vehicleCategoryType)
        truckMarkNormalView.setValue(trailer.brandModel)
        frameNumberNormalView.setValue(trailer.frameNumber)
        manufacturingDateNormalView.setValue(trailer.manufacturingDate)
        certificateMainIv.load(main.certificateImage)
        certificateNormalIv.load(trailer.certificateImage)
        // The grids are rebuilt from the loaded photo beans, replacing the empty slots set up in
        // initView.
        setPics(mainAdapter, postAddTruck.truckPhotoDto)
        setPics(normalAdapter, postAddTruck.trailerPhotoDto)
    }

    private fun save() {
        val main = postAddTruck.companyVehicleinforAddDto
        val trailer = postAddTruck.trailerAddDto
        // Only the typed fields are read from views here, with plate and frame numbers
        // upper-cased. Kind, brand, statistics type and certificate were already written into the
        // bean when they were chosen.
        main.plateNumber = plateNumberView.value.toUpperCase()
        main.plateColour = plateColourView.value
        main.frameNumber = frameNumberView.value.toUpperCase()
        main.truckMoney = truckMoneyView.value
        trailer.plateNumber = plateNumberNormalView.value.toUpperCase()
        trailer.plateColour = plateColourNormalView.value
        trailer.frameNumber = frameNumberNormalView.value.toUpperCase()
        // A half counts as present when its plate or frame number is filled. For example, entering
        // only a trailer plate gives hasTrailer true, hasMain false and truckType 1.
        val hasMain = main.plateNumber.isNotEmpty() || main.frameNumber.isNotEmpty()
        val hasTrailer = trailer.plateNumber.isNotEmpty() || trailer.frameNumber.isNotEmpty()
        // truckType as the tab screen sends it: 0 main only, 1 trailer only, 2 both.
        postAddTruck.truckType = when {
            hasMain && hasTrailer -> 2
            hasTrailer -> 1
            hasMain -> 0
            else -> {
                ToastUtil.show("请输入车牌号或车辆识别代号")
                return
            }
        }
        // An owner is required only when adding; editing keeps the driverId loaded by query.
        if (!isEdit() && postAddTruck.driverId == 0) {
            ToastUtil.show("请选择车主")
            return
        }
        // Photo URLs stay in the adapters until this point and are copied into the photo beans
        // just before sending.
        fillPhotos(mainAdapter, postAddTruck.truckPhotoDto)
        fillPhotos(normalAdapter, postAddTruck.trailerPhotoDto)
        val url = if (isEdit()) {
            // For an update the same main, trailer and photo objects are also placed on the
            // request fields, so both sets carry identical data.
            postAddTruck.truckUpdateReq = main
            postAddTruck.truckPhotoReq = postAddTruck.truckPhotoDto
            postAddTruck.trailerUpdateReq = trailer
            postAddTruck.trailerPhotoReq = postAddTruck.trailerPhotoDto
            "https://app.example/api/truck/update"
        } else "https://app.example/api/truck/add"
        progressDialog.show()
        HttpHelper.getInstance().post(url, postAddTruck, object : HttpCallBack() {
            override fun onNext(result: String?) {
                progressDialog.dismiss()
                val bean = Gson().fromJson(result, BaseBean::class.java)
                if (bean.isSuccess) {
                    ToastUtil.show("保存成功")
                    // Screens listening on EventBus are told to reload. The screen closes only on
                    // success; a failure keeps the form for another try.
                    EventBus.getDefault().post(NoticeRefreshEvent("AddTruck"))
                    finish()
                } else {
                    ToastUtil.show(if (bean.message.isNullOrEmpty()) "保存失败" else bean.message)
                }
            }

            // A network error only closes the dialog; the form stays filled.
            override fun onErr() {
                progressDialog.dismiss()
            }
        })
    }

    private fun fillPhotos(adapter: PicAdapter, photo: AddTruckBean.TruckPhotoDtoBean) {
        photo.faceImage = adapter.data[0].pic
        photo.leftImage = adapter.data[1].pic
        photo.rightImage = adapter.data[2].pic
        photo.tailImage = adapter.data[3].pic
    }

    companion object {
        private const val TRUCK_ID = "truckId"
        private const val TRAILER_ID = "trailerId"

        /**
         * Adds a truck. An open instance is brought back to the front (the choose and guarantor
         * screens return here this way), keeping what was entered.
         */
        fun start(context: Context) {
            val intent = Intent(context, AddTruckActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            context.startActivity(intent)
        }

        /** Edits the saved truck and / or trailer. */
        fun start(context: Context, truckId: Int, trailerId: Int) {
            // No flags are set here, so each edit call opens a new screen.
            val intent = Intent(context, AddTruckActivity::class.java)
            intent.putExtra(TRUCK_ID, truckId)
            intent.putExtra(TRAILER_ID, trailerId)
            context.startActivity(intent)
        }
    }
}

/** The same screen under the name its second set of helpers (PlateColourClick, ...) uses. */
typealias AddTruckActivity2 = AddTruckActivity
