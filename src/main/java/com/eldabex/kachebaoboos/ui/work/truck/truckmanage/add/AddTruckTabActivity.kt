/*
 * Hosts a tabbed form for adding a truck, a trailer or both. Each tab is a TabBaseFragment kept in
 * fragments, with its title at the same index in mTabNameList, and shown through
 * TabViewPagerAdapter. clickSwitch moves switchStatus through 1 → 2 → 0 → 1, and setFragmentItem
 * then rebuilds both lists for the new mode and refreshes the adapter and every fragment. Photo
 * slots start the OCR camera or a picker. onActivityResult routes each result by request code and
 * currentClickType, then uploads or previews it and announces it to the fragments as Bus events.
 * Fragments report saves through the Bus, which puts a check icon on their tab, and the commit
 * button calls the current fragment's submitAllData.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import cn.jpush.android.api.JPushInterface
import com.baidu.ocr.sdk.utils.HttpUtil
import com.baidu.ocr.ui.camera.CameraActivity
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.linsh.utilseverywhere.HandlerUtils
import com.linsh.utilseverywhere.PhoneUtils
import com.luck.picture.lib.PictureSelector
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.base.BaseFragment
import com.eldabex.kachebaoboos.bean.AddTruckBean
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.PicBean
import com.eldabex.kachebaoboos.bean.TruckBaoXianBean
import com.eldabex.kachebaoboos.bean.TruckKindBean
import com.eldabex.kachebaoboos.bean.TruckMarkBean
import com.eldabex.kachebaoboos.bean.TruckSubdBean
import com.eldabex.kachebaoboos.event.ChooseAddTruckEvent
import com.eldabex.kachebaoboos.event.NoticeRefreshEvent
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.fragment.AddCardChildFragment
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.fragment.AddCardChildFragment2
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.fragment.AddCardChildFragment2G
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.fragment.AddCardChildFragment3
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.fragment.AddCardChildFragment3G
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.fragment.AddCardChildFragment4
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.fragment.AddCardChildFragmentG
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.fragment.TabBaseFragment
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.fragment.TabViewPagerAdapter
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.DataUtil
import com.eldabex.kachebaoboos.util.FileUtil
import com.eldabex.kachebaoboos.util.FileUtilUtil
import com.eldabex.kachebaoboos.util.GlideHelper
import com.eldabex.kachebaoboos.util.HorizontalProgress
import com.eldabex.kachebaoboos.util.OcrUtil
import com.eldabex.kachebaoboos.util.PhotoUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UpLoadUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.util.pdfutils.PdfUtils
import com.eldabex.kachebaoboos.view.UpLoadPdfUtil
import com.eldabex.kachebaoboos.view.viewactivity.PhotoViewActivity
import kotlinx.android.synthetic.main.activity_add_truck_tab.*
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import com.luck.picture.lib.config.PictureConfig

/**
 * Keeps two sets of five photo slots: main slots 1–5 and trailer slots with the g suffix (6–10 in
 * currentClickType). fragments and mTabNameList are always edited together, so tab i shows
 * fragments[i] with title mTabNameList[i]. Click listeners, onActivityResult and the Bus
 * subscribers all read and write the same plain fields.
 */
class AddTruckTabActivity : BaseActivity() {

    /**
     * Current entry mode, matching the labels in switchText: 1 is main or whole truck only, 2 is
     * main truck plus trailer, and 0 is trailer only. Only clickSwitch changes it, always in the
     * cycle 1 → 2 → 0 → 1. Many tab-index choices below depend on it.
     */
    var switchStatus = 1 //路头
        private set
    /**
     * The mode the fragment list was last built for. setFragmentItem receives it as lastStatus, so
     * newFragmentData can tell which transition happened. clickSwitch updates it only after the
     * rebuild. switchText reads it to choose the label.
     */
    var switchStatusLast = 1  //更新切换

    var cardNumber = ""

    private var mCardUserName = ""

    /**
     * Sent to every fragment as the last value of the update array. When true, mode changes
     * rebuild the list from fresh fragment instances and clear every photo slot, instead of
     * keeping existing cards. A refresh that is not a switch also resets truckId and trailerId to
     * 0 afterwards.
     */
    var isClearInfo = false

    /**
     * Camera output files for the main and trailer license front pages. Each is set just before
     * CameraActivity starts, and onActivityResult reads the photo from it for request codes 104
     * and 1088, not from the returned intent.
     */
    private var licensePath1 = ""
    private var licensePath2 = ""

    /**
     * licensePicYY and licensePicYYg mark that the next picker result belongs to a 营运证 slot (4/5
     * or 9/10). Each is reset once onActivityResult has consumed that result. While it is false,
     * the same branch uploads every selected image instead.
     */
    private var licensePicYY = false//营业证
    private var licensePicYYg = false//挂车营运证
    /**
     * chooseMainPic1 and chooseMainPic2 are true when the license front is taken with the camera,
     * and false once the back-page slot opens the picker. chooseMainPicYY and chooseMainPicYYg
     * pick the front slot (4 or 9) when true and the back slot (5 or 10) when false.
     */
    var chooseMainPic1 = false
    var chooseMainPic2 = false
    var chooseMainPicYY = false //选择营运证 主页
    var chooseMainPicYYg = false//选择营运证 挂车
    /**
     * Set when the back-page slot (2 or 7) opens the picker. onActivityResult then previews only
     * the first picked image in iv_show_2 or iv_show_2g and sends it for upload through the Bus,
     * then clears the flag.
     */
    private var licensePic1 = false
    private var licensePic2 = false
    var hegezhengIsMain = false
    /**
     * Read from the intent at start. clickSwitch then sets it to true only when entering mode 2
     * and to false for the other modes. It is passed to each fragment as the third update value.
     */
    var isMainTruck = false
        private set
    /**
     * These lookup replies are cached by getCardTotalType, getCardType, getCardPinPai and
     * getBaoXian. Each stays null until its request returns a bean whose isSuccess is true, and a
     * failed or unsuccessful reply leaves the previous value in place.
     */
    var mCarTotalBean: TruckSubdBean? = null //车辆总类型添加
    var mCardTypeBean: TruckKindBean? = null//车辆类型
    var mPinPaiBean: TruckMarkBean? = null //车辆品牌

    private var mQueryUserId = 0
    var mTruckBaoXianBean: TruckBaoXianBean? = null

    /**
     * Server ids for the truck and the trailer. switchUploadId zeroes both on every mode switch.
     * upDataFragment zeroes them when isClearInfo is set outside a switch, after the fragments
     * have received them as the first two update values.
     */
    var truckId = 0

    var trailerId = 0 //挂车id
    private lateinit var mAdapter: TabViewPagerAdapter  //适配器
    private var mCurrentSelect: Int = 0


    /**
     * Pages in tab order. Many getters below scan this list by type and return from the first
     * match, so they see one card of each type and get null or "" when the current mode has no
     * such card.
     */
    val fragments = ArrayList<BaseFragment>()  //fragment

    var scanMain = false //是否扫描
    /**
     * Uploaded URLs of the main and trailer certificate photos (slots 3 and 8). They are set in
     * the upload callbacks, shown by handle, and emptied by the matching delete buttons. The
     * mainPic and normalPic fields hold what PhotoViewActivity shows when a filled slot is tapped.
     */
    var hegezhengMainPath = ""
    var hegezhengMainPathg = ""
    private var mainPic1 = ""
    private var normalPic1 = ""
    private var mainPic1g = ""
    private var normalPic1g = ""
    private var mainPic2 = ""
    private var normalPic2 = ""
    private var mainPic2g = ""
    private var normalPic2g = ""

    private var mTabNameList = ArrayList<String>()

    /**
     * The slot last tapped: 1–5 for the main slots and 6–10 for the trailer slots.
     * onActivityResult uses it to decide which slot a picker result belongs to. Slots 3, 4, 5, 8,
     * 9 and 10 set it only when their preview is empty; slots 1, 2, 6 and 7 set it on every tap.
     */
    private var currentClickType = 1

    /**
     * Local path of the picked certificate image. It is sent to doRequestVehicleLocal together
     * with the uploaded URL. The multi-select upload branch for slots 1/2 (and 6/7 for
     * compressPathg) also overwrites it.
     */
    private var compressPath = "" //合格证正页
    private var compressPathg = "" //挂车合格证正页

    /**
     * Created while the activity is constructed on the main thread, so its messages are handled
     * there. Upload callbacks post to it so the view updates run on that thread. A message obj of
     * "5" means the main certificate URL is ready, and "5g" means the trailer one is.
     */
    val handle = object : Handler() {
        override fun handleMessage(msg: Message?) {
            when (msg?.obj?.toString()) {
                "5" -> {
                    // Does nothing when no URL is held, for example when the upload gave an empty
                    // result or the slot was cleared before the message arrived.
                    if (hegezhengMainPath.isNotEmpty()) {
                        deleteFrontView3.visibility = View.VISIBLE
                        GlideHelper.loadLogo(activity, hegezhengMainPath, iv_show_3)
                        // Page 1 is 车辆信息 in modes 1 and 2, where AddCardChildFragment2 sits. The
                        // pager jumps there without animation, and the card gets both the uploaded
                        // URL and the local file to fill in vehicle data.
                        viewpager?.setCurrentItem(1, false)

                        fragments.forEach {
                            if (it is AddCardChildFragment2) {
                                it.doRequestVehicleLocal(hegezhengMainPath, compressPath)
                            }
                        }
                    }
                }
                "5g" -> {
                    if (hegezhengMainPathg.isNotEmpty()) {
                        deleteFrontView3g.visibility = View.VISIBLE
                        GlideHelper.loadLogo(activity, hegezhengMainPathg, iv_show_3g)

                        // In mode 2 the trailer cards follow the four main cards, so 挂车信息 is page
                        // 5 of seven. In mode 0 the tabs are 挂车行驶证, 挂车信息, 挂车营运证, so the same card
                        // is page 1. Either way, AddCardChildFragment2G then receives the URL and
                        // the local path.
                        if (switchStatus == 2) {
                            viewpager?.setCurrentItem(5, false)
                            //合格证
                            fragments.forEach {
                                if (it is AddCardChildFragment2G) {
                                    it.doRequestVehicleLocal(hegezhengMainPathg, compressPathg)
                                }
                            }
                        } else {
                            viewpager?.setCurrentItem(1, false)

                            //合格证
                            fragments.forEach {
                                if (it is AddCardChildFragment2G) {
                                    it.doRequestVehicleLocal(hegezhengMainPathg, compressPathg)
                                }
                            }
                        }
                    }
                }
            }
        }

    };


    /**
     * Inserts a tab titled name at index postion directly into tabLayout, outside the
     * adapter-driven tab setup.
     */
    private fun addTab(postion: Int, name: String) {
        val tabCar = tabLayout.newTab()
        tabCar.text = name
        tabLayout.addTab(tabCar, postion)
    }

    /**
     * 退出返回
     * @param isFinish Boolean
     * @return Boolean
     */
    private fun checkReturn(isFinish: Boolean): Boolean {
        //证件
        var isNoSave = false
        // Every TabBaseFragment whose checkParams returns false marks the form as unsaved. On SDK
        // levels above 28 isAndroid is false, so no card counts, and both the prompt and the true
        // return are skipped.
        fragments.forEachIndexed { index, fragment ->
            if (fragment is TabBaseFragment) {
                if (!fragment.checkParams() && isAndroid()) {
                    isNoSave = true
                }
            }
        }

        if (isNoSave && isAndroid()) {
            // Only the "放弃" choice (isSave false) leaves the screen. It calls the super methods,
            // so this class's finish override is not run again and the prompt does not reappear.
            // The lambda takes no action when isSave is true. Returning true tells the caller to
            // stop its own exit.
            ListDialogUtil.show(this, "已有信息未保存？", "", "保存", "放弃", { isSave ->
                if (!isSave) {
                    if (isFinish) {
                        super.finish()
                    } else {
                        super.onBackPressed()
                    }
                }

            })
            return true
        }
        return false
    }

    /**
     * Keys 1–5 name the main photo slots and 11, 22, 33, 44 and 55 the trailer ones. Clicking a
     * delete button runs its listener from initView, which empties the stored path, clears the
     * preview, hides the button and sends the matching deletion event. Unknown keys are skipped,
     * and nothing happens on SDK levels above 28.
     */
    private fun clearUploadImage(vararg pos: Int) {
        if (isAndroid()) {

            val map = mutableMapOf<Int, View>(
                1 to deleteFrontView1,
                2 to deleteFrontView2,
                3 to deleteFrontView3,
                4 to deleteFrontView4,
                5 to deleteFrontView5,
                11 to deleteFrontView1g,
                22 to deleteFrontView2g,
                33 to deleteFrontView3g,
                44 to deleteFrontView4g,
                55 to deleteFrontView5g
            );

            pos.forEach {
                if (map.containsKey(it)) {
                    map[it]?.performClick()
                }
            }

        }


    }

    /**
     * 还原所有的
     */
    private fun clearUploadSuccessTab() {
        // Removes the check icon from the first fragments.size tabs. It runs before upDataFragment
        // re-adds icons for pages that are still saved. getTabAt returns null for a missing tab,
        // so the null-safe calls skip it.
        val count = fragments.size
        for (i in 0 until count) {
            tabLayout?.getTabAt(i)?.view?.textView?.compoundDrawablePadding = 0
            tabLayout?.getTabAt(i)?.view?.textView?.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
        }
    }

    /**
     * 切换路头事件
     */
    fun clickSwitch() {
        // Each branch sets isMainTruck and whether switchCb and its label are visible, zeroes the
        // ids, moves switchStatus on, and rebuilds using the old switchStatusLast. Only then does
        // it record the new mode and update the toggle icon and the text. switchCb is visible only
        // in mode 1.
        when (switchStatus) {
            1 -> {

                isMainTruck = true
                descTv.visibility = View.INVISIBLE
                switchCb.visibility = View.INVISIBLE

                // switchStatus must change before setFragmentItem, because newFragmentData
                // compares lastStatus with the new switchStatus. switchStatusLast must change
                // after the rebuild, or every switch would look like no change and fall through to
                // updateMainCard.
                switchUploadId(switchStatus, 2)
                switchStatus = 2

                setFragmentItem(switchStatusLast)
                switchStatusLast = 2
                switch_status?.setBackgroundResource(R.mipmap.icon_toggle_one)
                switchText()
            }
            2 -> {

                isMainTruck = false
                descTv.visibility = View.INVISIBLE
                switchCb.visibility = View.INVISIBLE

                switchUploadId(switchStatus, 0)
                switchStatus = 0

                setFragmentItem(switchStatusLast)

                switchStatusLast = 0
                switch_status?.setBackgroundResource(R.mipmap.icon_toggle_two)
                switchText()
            }
            0 -> {
                isMainTruck = false
                descTv.visibility = View.VISIBLE
                switchCb.visibility = View.VISIBLE

                switchUploadId(switchStatus, 1)
                switchStatus = 1

                setFragmentItem(switchStatusLast)

                switchStatusLast = 1
                switch_status?.setBackgroundResource(R.mipmap.icon_toggle_three)
                switchText()
            }
        }


    }

    private fun getCardColor(truckType: Int) {
        val map = HashMap<String, Any>()
        map["truckType"] = truckType
        val myClient = HttpClient.getInstance()
        val getCardAreaCallback = object : HttpCallBack() {
            override fun onErr() {
            }

            override fun onNext(result: String?) {
            }
        }
        myClient.post("https://app.truckfleet.example/api/trucktype/list", map, getCardAreaCallback)

    }

    //行驶证to添加司机
    private fun initMainListeners() {
        maindriverLicenseFL1?.setOnClickListener {
            currentClickType = 1


            // An empty preview means the slot has no photo yet, so the OCR camera takes one. A
            // filled preview opens the stored mainPic1 full screen instead.
            if (iv_show_1.drawable == null) {  //没照片
                chooseMainPic1 = true
                licensePic1 = false

                val intent = Intent(this@AddTruckTabActivity, CameraActivity::class.java)
                // Uses a new save file for each shot. onActivityResult reads the photo back from
                // licensePath1 when request code 104 returns, then sends it for parsing and
                // upload.
                licensePath1 = FileUtil.getSaveFile(activity.applicationContext).absolutePath
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, licensePath1)
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL)
                startActivityForResult(intent, REQUEST_CODE_VEHICLE_LICENSE)

            } else {
                val mList = mutableListOf<String>()
                mList.add(mainPic1)
                PhotoViewActivity.start(this@AddTruckTabActivity, mList)
            }

        }


        maindriverLicenseFL2?.setOnClickListener {
            currentClickType = 2
            if (iv_show_2.drawable == null) {
                // The back page needs no OCR parsing, so the flags are switched before the picker
                // opens. onActivityResult's PictureConfig.CHOOSE_REQUEST branch then shows the
                // result in iv_show_2 because licensePic1 is true.
                chooseMainPic1 = false  //不需要识别 行驶证副页
                licensePic1 = true

                if (activity == null) return@setOnClickListener
                PhotoUtil.openPhoto(activity, 1, false)
            } else {
                val mList = mutableListOf<String>()
                mList.add(normalPic1)
                if (activity != null)
                    PhotoViewActivity.start(activity, mList)
            }

        }


        maindriverLicenseFL3?.setOnClickListener {
            if (iv_show_3.drawable == null) {
                currentClickType = 3
                // Slot 3 holds the certificate. Its result in onActivityResult is uploaded, and
                // the returned URL is passed on through handle with message "5".
                PhotoUtil.openPhoto(this@AddTruckTabActivity, 1, false)
            } else {
                val mList = mutableListOf<String>()
                mList.add(hegezhengMainPath)
                if (activity != null)
                    PhotoViewActivity.start(activity, mList)
            }
        }

        maindriverLicenseFL4?.setOnClickListener {
            if (iv_show_4.drawable == null) {
                currentClickType = 4
                // Slots 4 and 5 share licensePicYY. chooseMainPicYY then decides whether the
                // result becomes the front (iv_show_4, mainPic2) or the back (iv_show_5,
                // normalPic2).
                licensePicYY = true
                chooseMainPicYY = true
                PhotoUtil.openPhoto(this@AddTruckTabActivity, 1, false)

            } else {
                val mList = mutableListOf<String>()
                mList.add(mainPic2)
                if (activity != null)
                    PhotoViewActivity.start(activity, mList)
            }
        }

        maindriverLicenseFL5?.setOnClickListener {
            if (iv_show_5.drawable == null) {
                currentClickType = 5
                licensePicYY = true
                chooseMainPicYY = false
                PhotoUtil.openPhoto(this@AddTruckTabActivity, 1, false)

            } else {
                val mList = mutableListOf<String>()
                mList.add(normalPic2)
                if (activity != null)
                    PhotoViewActivity.start(activity, mList)
            }
        }


    }


    //挂车to添加司机
    private fun initNormalListeners() {

        // Mirrors slot 1 for the trailer. The camera writes to licensePath2, and request code 1088
        // routes the result to the trailer license events and iv_show_1g.
        maindriverLicenseFL1g?.setOnClickListener {
            currentClickType = 6
            if (iv_show_1g.drawable == null) {
                chooseMainPic2 = true
                licensePic2 = false
                val intent = Intent(this@AddTruckTabActivity, CameraActivity::class.java)
                licensePath2 = FileUtil.getSaveFile(activity.applicationContext).absolutePath
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, licensePath2)
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL)
                startActivityForResult(intent, REQUEST_CODE_VEHICLE_LICENSE_NORMAL)
            } else {
                val mList = mutableListOf<String>()
                mList.add(mainPic1g)
                PhotoViewActivity.start(this@AddTruckTabActivity, mList)
            }


        }


        maindriverLicenseFL2g?.setOnClickListener {
            currentClickType = 7

            if (iv_show_2g.drawable == null) {
                chooseMainPic2 = false  //不需要识别
                licensePic2 = true

                if (activity == null) return@setOnClickListener
                // Every trailer picker slot passes request code 888. onActivityResult handles 888
                // in its own branch and tells the slots apart by currentClickType values 6–10.
                PhotoUtil.openPhoto(activity, 1, false, 888)
            } else {
                val mList = mutableListOf<String>()
                mList.add(normalPic1g)
                if (activity != null)
                    PhotoViewActivity.start(activity, mList)
            }


        }


        maindriverLicenseFL3g?.setOnClickListener {
            if (iv_show_3g.drawable == null) {
                currentClickType = 8
                // Trailer certificate slot 8. Its upload callback stores the URL in
                // hegezhengMainPathg and posts "5g" to handle.
                PhotoUtil.openPhoto(this@AddTruckTabActivity, 1, false, 888)
            } else {
                val mList = mutableListOf<String>()
                mList.add(hegezhengMainPathg)
                if (activity != null)
                    PhotoViewActivity.start(activity, mList)
            }

        }

        maindriverLicenseFL4g?.setOnClickListener {
            if (iv_show_4g.drawable == null) {
                currentClickType = 9
                // Trailer 营运证 slots 9 and 10 share licensePicYYg. chooseMainPicYYg then picks
                // between iv_show_4g and iv_show_5g for the result.
                licensePicYYg = true
                chooseMainPicYYg = true
                PhotoUtil.openPhoto(this@AddTruckTabActivity, 1, false, 888)
            } else {
                val mList = mutableListOf<String>()
                mList.add(mainPic2g)
                if (activity != null)
                    PhotoViewActivity.start(activity, mList)
            }

        }

        maindriverLicenseFL5g?.setOnClickListener {
            if (iv_show_5g.drawable == null) {
                currentClickType = 10
                licensePicYYg = true
                chooseMainPicYYg = false
                PhotoUtil.openPhoto(this@AddTruckTabActivity, 1, false, 888)
            } else {
                val mList = mutableListOf<String>()
                mList.add(normalPic2g)
                if (activity != null)
                    PhotoViewActivity.start(activity, mList)
            }
        }
    }

    /**
     * Builds the starting mode-1 layout of four titles and four cards at matching indices. The
     * last argument of each instance call is switchStatus != 0, which is true in modes 1 and 2. It
     * runs once, from initView, before the adapter exists.
     */
    private fun initTab() {
        /**
         * 所有的tab
         */
        val list = arrayListOf("行驶证", "车辆信息", "营运证", "保 险")

        mTabNameList.clear()

        for (index in list.indices) {
            mTabNameList.add(list[index])
        }


        fragments.clear()
        fragments.add(AddCardChildFragment.instance(0, 0, 0, 0, 0, switchStatus != 0))
        fragments.add(AddCardChildFragment2.instance(1, 0, 0, 0, 0, switchStatus != 0))
        fragments.add(AddCardChildFragment3.instance(2, 0, 0, 0, 0, switchStatus != 0))
        fragments.add(AddCardChildFragment4.instance(3, 0, 0, 0, 0, switchStatus != 0))


        // A card announces a save by sending "图标更新状态" with its class name. This subscriber maps
        // the name to the tab that card holds in the current mode and marks it with
        // uploadSuccessByTab. It is ignored on SDK levels above 28 and stays registered until
        // Bus.unregister in onDestroy.
        var subscription = Bus.observe<BusEvent>()
            .subscribe { event ->
                if ("图标更新状态" == event.title && isAndroid()) {
                    val fragmentName = event.data
                    if (fragmentName is String) {
                        when (fragmentName) {
                            "AddCardChildFragment" -> {
                                if (switchStatus > 0) {
                                    uploadSuccessByTab(0)
                                }

                            }

                            "AddCardChildFragment2" -> {
                                if (switchStatus > 0) {
                                    uploadSuccessByTab(1)
                                    // A saved vehicle-info card also disables the commit button,
                                    // which buttonColor does after its delay.
                                    buttonColor(false)
                                }

                            }

                            "AddCardChildFragment3" -> {
                                //营运证
                                if (switchStatus > 0) {
                                    uploadSuccessByTab(2)
                                }

                            }

                            "AddCardChildFragment4" -> {
                                //保险
                                if (switchStatus > 0) {
                                    // With switchCb checked the 营运证 card is taken out, so the
                                    // insurance card sits at index 2 instead of 3. Example: [行驶证,
                                    // 车辆信息, 保 险] puts 保 险 at 2.
                                    if (switchCb.isChecked) {

                                        uploadSuccessByTab(2)

                                    } else {
                                        uploadSuccessByTab(3)
                                    }
                                }

                            }


                            "AddCardChildFragmentG" -> {
                                // Trailer cards are tabs 0–2 in mode 0. In mode 2 they follow the
                                // main cards: tabs 4–6 after four main cards, or 3–5 when switchCb
                                // is checked. Mode 1 matches no branch, so no icon is set.
                                if (switchStatus == 0) {
                                    uploadSuccessByTab(0)
                                } else {
                                    if (switchStatus == 2) {

                                        if (switchCb.isChecked) {
                                            uploadSuccessByTab(3)
                                        } else {
                                            uploadSuccessByTab(4)
                                        }
                                    }
                                }

                            }

                            "AddCardChildFragment2G" -> {
                                if (switchStatus == 0) {
                                    uploadSuccessByTab(1)
                                } else {
                                    if (switchStatus == 2) {
                                        if (switchCb.isChecked) {
                                            uploadSuccessByTab(4)

                                        } else {
                                            uploadSuccessByTab(5)

                                        }
                                        // In mode 2 a saved 挂车信息 card also disables commit, just
                                        // as a saved main 车辆信息 card does.
                                        buttonColor(false)
                                    }
                                }

                            }

                            "AddCardChildFragment3G" -> {
                                if (switchStatus == 0) {
                                    uploadSuccessByTab(2)
                                } else {
                                    if (switchStatus == 2) {
                                        if (switchCb.isChecked) {
                                            uploadSuccessByTab(5)
                                        } else {

                                            uploadSuccessByTab(6)
                                        }

                                    }
                                }

                            }

                        }
                    }
                }
            }
        subscription.registerInBus(this)

    }

    /**
     * 顶部文字
     * @param data Int
     */
    private fun initTopContent(data: Int, plateNumber: String) {
        // Shows the count and the joined plate list. Example: data 2 and plateNumber "A | B" put 2
        // into the sentence, with "A | B" in the list view below it.
        tv_card_desc?.text = String.format("车主 %s 名下有%s辆车，请勿重复录入：", mCardUserName, data.toString())
        tv_cardName_list?.text = plateNumber

        tv_card_desc?.visibility = View.VISIBLE
        tv_cardName_list?.visibility = View.VISIBLE
    }

    private fun initView() {
        // start puts only queryUserId and cardUserName, so when launched through start these three
        // default to 0, 0 and false.
        truckId = intent.getIntExtra("truckId", 0)
        trailerId = intent.getIntExtra("trailerId", 0)
        isMainTruck = intent.getBooleanExtra("isMainTruck", false)


        mQueryUserId = intent.getIntExtra("queryUserId", 0)
        try {
            // A missing extra makes !! throw, and the catch leaves mCardUserName at its initial
            // value.
            mCardUserName = intent.getStringExtra("cardUserName")!!
        } catch (e: Exception) {
        }

        /**
         * 切换Tab
         */
        Bus.observe<BusEvent>()
            .subscribe { event ->
                if ("切换Tab" == event.title && event.data is Int) {
                    viewpager?.let {
                        val pos = event.data as Int
                        it.setCurrentItem(pos, false)
                    }

                }
            }
            .registerInBus(this)


        // ClickUtil wraps the toggle click, and the initial icon is the mode-1 icon, matching
        // switchStatus = 1.
        ClickUtil.click(switch_status) {
            clickSwitch()
        }
        switch_status?.setBackgroundResource(R.mipmap.icon_toggle_three)


        // Tells the cards whether the 营运证 is needed, then rebuilds with isSwitch true so
        // updateMainCard moves cards in place instead of recreating them. It also hides or shows
        // photo slots 4 and 5 to match.
        switchCb.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            Bus.send(BusEvent("无需营运证", isChecked))
            setFragmentItem(switchStatusLast, true)
            if (isChecked) {
                maindriverLicenseFL4?.visibility = View.GONE
                maindriverLicenseFL5?.visibility = View.GONE
            } else {
                maindriverLicenseFL4?.visibility = View.VISIBLE
                maindriverLicenseFL5?.visibility = View.VISIBLE
            }
        }
        initMainListeners()
        initNormalListeners()


        // Each delete button empties its path field and clears its preview. The preview drawable
        // becomes null, so the next tap on the slot captures again instead of viewing. The button
        // then hides itself and sends a deletion event to the cards. clearUploadImage drives these
        // same listeners.
        deleteFrontView1?.setOnClickListener {
            Log.e("完善客户信息", "删除")
            mainPic1 = ""
            iv_show_1.setImageResource(0)
            deleteFrontView1.visibility = View.GONE
            Bus.send(BusEvent("删除行驶证正页", ""))
        }

        deleteFrontView1g?.setOnClickListener {
            Log.e("完善客户信息", "删除")
            mainPic1g = ""
            iv_show_1g.setImageResource(0)
            deleteFrontView1g.visibility = View.GONE
            Bus.send(BusEvent("删除挂车行驶证正页", ""))
        }

        deleteFrontView2?.setOnClickListener {
            normalPic1 = ""
            iv_show_2.setImageResource(0)
            deleteFrontView2.visibility = View.GONE
            Bus.send(BusEvent("删除行驶证副页", ""))
        }

        deleteFrontView2g?.setOnClickListener {
            normalPic1g = ""
            iv_show_2g.setImageResource(0)
            deleteFrontView2g.visibility = View.GONE
            Bus.send(BusEvent("删除挂车行驶证副页", ""))
        }

        deleteFrontView3?.setOnClickListener {
            hegezhengMainPath = ""
            iv_show_3.setImageResource(0)
            deleteFrontView3.visibility = View.GONE
            Bus.send(BusEvent("删除合格证", ""))
        }

        deleteFrontView3g?.setOnClickListener {
            hegezhengMainPathg = ""
            iv_show_3g.setImageResource(0)
            deleteFrontView3g.visibility = View.GONE
            Bus.send(BusEvent("删除挂车合格证", ""))
        }

        deleteFrontView4?.setOnClickListener {
            iv_show_4.setImageResource(0)
            deleteFrontView4.visibility = View.GONE
            Bus.send(BusEvent("删除营运证正页", ""))
            mainPic2 = ""
        }

        deleteFrontView4g?.setOnClickListener {
            iv_show_4g.setImageResource(0)
            deleteFrontView4g.visibility = View.GONE
            Bus.send(BusEvent("删除挂车营运证正页", ""))
            mainPic2g = ""
        }


        deleteFrontView5?.setOnClickListener {
            iv_show_5.setImageResource(0)
            deleteFrontView5.visibility = View.GONE
            Bus.send(BusEvent("删除营运证副页", ""))
            normalPic2 = ""
        }


        deleteFrontView5g?.setOnClickListener {
            iv_show_5g.setImageResource(0)
            deleteFrontView5g.visibility = View.GONE
            Bus.send(BusEvent("删除挂车营运证副页", ""))
            normalPic2g = ""
        }



        // On a vehicle-info page (AddCardChildFragment2 or AddCardChildFragment2G) that is already
        // saved, it shows message 1 from DataUtil instead of submitting again. Every other page
        // goes straight to subMit.
        commitView?.setOnClickListener {

            if (fragments == null) {
                return@setOnClickListener
            }
            if (fragments[viewpager.currentItem] is AddCardChildFragment2 ||
                fragments[viewpager.currentItem] is AddCardChildFragment2G
            ) {
                //增加车
                if ((fragments[viewpager.currentItem] as TabBaseFragment).isSaveSuccess) {
                    ToastUtil.show(DataUtil.getTitleByMap(1))
                } else {
                    subMit()
                }
                return@setOnClickListener
            }
            subMit()
        }

        // initTab must fill fragments and mTabNameList before the adapter is built, because the
        // adapter receives those same lists.
        initTab()

        mAdapter = TabViewPagerAdapter(supportFragmentManager, 1, fragments, mTabNameList, viewpager)
        viewpager.adapter = mAdapter
        // Keeps up to four pages on each side of the current one alive. With at most seven tabs,
        // the cards keep their views while the user moves between them.
        viewpager.offscreenPageLimit = 4

        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Re-enables commit on every page change, then disables it again when the newly shown
            // card is already saved. The disabling happens only on SDK levels up to 28.
            override fun onPageSelected(position: Int) {
                fragments?.let {
                    buttonColor(true)
                    if (position in it.indices) {
                        if ((it[position] as TabBaseFragment).isSaveSuccess) {
                            if (isAndroid()) {
                                buttonColor(false)
                            }
                        }
                    }
                }
            }
        })
        // Builds the tabs from the adapter's page titles and keeps tab selection and pager
        // position in step.
        tabLayout.setupWithViewPager(viewpager)


        // Loads the owner's existing plates for the header as soon as the view is set up.
        // NoticeRefreshEvent later reloads them.
        requestCareList(mQueryUserId.toString())


    }

    /**
     * Picks how to rebuild from the transition. 1 → 2 adds trailer cards, and 2 → 0 drops the main
     * cards. Anything else rebuilds the main cards, which covers 0 → 1 and a switchCb change,
     * where lastStatus equals switchStatus. The adapter is then refreshed, icons are cleared, and
     * every card is updated, which re-adds icons for saved pages.
     */
    private fun newFragmentData(lastStatus: Int, isSwitch: Boolean = false) {

        when {
            lastStatus == 1 && switchStatus == 2 -> {
                upDateAllCard()
            }
            lastStatus == 2 && switchStatus == 0 -> {
                updateGuaChe()
            }
            else -> {
                updateMainCard(isSwitch)
            }
        }

        updateAdapter()

        clearUploadSuccessTab()
        upDataFragment(isSwitch)
    }

    /**
     * 查询相同车牌号车辆有几个
     */
    private fun requestCareList(driverId: String) {
        // The dialog is dismissed on both failure and success, before any parsing starts.
        progressDialog.show()
        val map = HashMap<String, Any>()
        map["driverId"] = driverId

        val myClient = HttpClient.getInstance()
        myClient.post("https://app.truckfleet.example/api/truck/getPlateNumberList", map,
            object : HttpCallBack() {
                override fun onErr() {
                    progressDialog.dismiss()
                }

                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    // BaseBean supplies only the success flag. The plate list itself is read from
                    // the raw JSON, and a null "list" shows nothing.
                    val bean = Gson().fromJson(result, BaseBean::class.java)
                    if (bean.isSuccess()) {
                        val json_ff = JSONObject(result)
                        if (!json_ff.isNull("list")) {
                            try {
                                val array = json_ff.optJSONArray("list")
                                if (array != null && array.length() != 0) {
                                    val number = array.length()

                                    val builder = StringBuilder()
                                    var carNumber: String?
                                    for (k in 0 until array.length()) {
                                        // Each entry shows plateNumber, or frameNumber when
                                        // plateNumber is missing or empty. Entries are joined by "
                                        // | ". Example: [{plateNumber "A"}, {frameNumber "B"}]
                                        // gives "A | B" with a count of 2.
                                        carNumber = (array.get(k) as JSONObject).optString(
                                            "plateNumber",
                                            ""
                                        )
                                        if (carNumber.isNullOrEmpty()) {
                                            carNumber = (array[k] as JSONObject).optString(
                                                "frameNumber",
                                                ""
                                            )
                                        }
                                        if (k == array.length() - 1) {
                                            builder.append(carNumber)
                                        } else {
                                            builder.append(carNumber)
                                            builder.append(" | ")
                                        }
                                    }
                                    initTopContent(number, builder.toString())
                                } else {
                                    // An empty array shows a zero count and hides the plate list
                                    // view.
                                    tv_card_desc?.text =
                                        String.format("车主 %s 名下有%s辆车", mCardUserName, "0")

                                    tv_card_desc?.visibility = View.VISIBLE
                                    tv_cardName_list?.visibility = View.GONE
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                }

            })


    }

    /**
     * 全部重新设置
     */

    private fun setFragmentItem(lastStatus: Int, isSwitch: Boolean = false) {
        // Restarts the OCR HTTP client before rebuilding. Any failure is only printed, so the
        // rebuild goes ahead.
        try {
            HttpUtil.getInstance().release()
            HttpUtil.getInstance().init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        newFragmentData(lastStatus, isSwitch)
        switchScrollView()


        fragments.forEach { it ->
            println("Fragment------" + it.javaClass.canonicalName)
        }
    }

    /**
     * 滑动视图
     */
    private fun switchScrollView() {
        // Every mode first clicks all ten preview views and then sets slot visibility. Mode 1
        // shows only the main slots, mode 2 shows both sets, and the else branch (mode 0) shows
        // only the trailer slots.
        when (switchStatus) {
            1 -> {
                iv_show_1?.performClick()
                iv_show_2?.performClick()
                iv_show_3?.performClick()
                iv_show_4?.performClick()
                iv_show_5?.performClick()

                iv_show_1g?.performClick()
                iv_show_2g?.performClick()
                iv_show_3g?.performClick()
                iv_show_4g?.performClick()
                iv_show_5g?.performClick()


                maindriverLicenseFL1g?.visibility = View.GONE
                maindriverLicenseFL2g?.visibility = View.GONE
                maindriverLicenseFL3g?.visibility = View.GONE
                maindriverLicenseFL4g?.visibility = View.GONE
                maindriverLicenseFL5g?.visibility = View.GONE

                maindriverLicenseFL1?.visibility = View.VISIBLE
                maindriverLicenseFL2?.visibility = View.VISIBLE
                maindriverLicenseFL3?.visibility = View.VISIBLE
                maindriverLicenseFL4?.visibility = View.VISIBLE
                maindriverLicenseFL5?.visibility = View.VISIBLE
            }
            2 -> {

                iv_show_1g?.performClick()
                iv_show_2g?.performClick()
                iv_show_3g?.performClick()
                iv_show_4g?.performClick()
                iv_show_5g?.performClick()


                iv_show_1?.performClick()
                iv_show_2?.performClick()
                iv_show_3?.performClick()
                iv_show_4?.performClick()
                iv_show_5?.performClick()


                maindriverLicenseFL1?.visibility = View.VISIBLE
                maindriverLicenseFL2?.visibility = View.VISIBLE
                maindriverLicenseFL3?.visibility = View.VISIBLE
                maindriverLicenseFL4?.visibility = View.VISIBLE
                maindriverLicenseFL5?.visibility = View.VISIBLE


                maindriverLicenseFL1g?.visibility = View.VISIBLE
                maindriverLicenseFL2g?.visibility = View.VISIBLE
                maindriverLicenseFL3g?.visibility = View.VISIBLE
                maindriverLicenseFL4g?.visibility = View.VISIBLE
                maindriverLicenseFL5g?.visibility = View.VISIBLE
            }
            else -> {

                iv_show_1?.performClick()
                iv_show_2?.performClick()
                iv_show_3?.performClick()
                iv_show_4?.performClick()
                iv_show_5?.performClick()

                iv_show_1g?.performClick()
                iv_show_2g?.performClick()
                iv_show_3g?.performClick()
                iv_show_4g?.performClick()
                iv_show_5g?.performClick()

                maindriverLicenseFL1?.visibility = View.GONE
                maindriverLicenseFL2?.visibility = View.GONE
                maindriverLicenseFL3?.visibility = View.GONE
                maindriverLicenseFL4?.visibility = View.GONE
                maindriverLicenseFL5?.visibility = View.GONE

                maindriverLicenseFL1g?.visibility = View.VISIBLE
                maindriverLicenseFL2g?.visibility = View.VISIBLE
                maindriverLicenseFL3g?.visibility = View.VISIBLE
                maindriverLicenseFL4g?.visibility = View.VISIBLE
                maindriverLicenseFL5g?.visibility = View.VISIBLE

            }
        }

    }

    /**
     * Reads switchStatusLast, which clickSwitch has already set to the new mode, so the label
     * matches the mode just entered.
     */
    private fun switchText() {
        if (switchStatusLast == 2) {
            graynormalText?.text = "主挂一体录入"
        }
        if (switchStatusLast == 1) {
            graynormalText?.text = "只含主/整车"

        }
        if (switchStatusLast == 0) {
            graynormalText?.text = "只有挂车"

        }
    }

    /**
     * 切换的id 重新给予
     */
    private fun switchUploadId(lastId: Int, currentId: Int) {
        // Both ids are zeroed whatever the arguments, so a new mode never starts with ids from the
        // previous one.
        truckId = 0
        trailerId = 0
    }

    /**
     * 添加和继续添加刷新页面
     * @param isSwitch Boolean
     */
    private fun upDataFragment(isSwitch: Boolean = false) {
        var position = -1

        buttonColor(true)
        val successPositionList = mutableListOf<Int>()
        // Each card gets the same seven values in this order: truckId, trailerId, isMainTruck,
        // switchCb state, switchStatus != 0, switchStatus and isClearInfo. position starts at -1
        // and goes up once per card, so it equals the card's index in fragments and its tab index.
        fragments.let { fragList ->
            fragList.forEach {

                (it as TabBaseFragment).upDataFragment(arrayOf<Any>(
                    truckId,
                    trailerId,
                    isMainTruck,
                    switchCb.isChecked,
                    switchStatus != 0,
                    switchStatus,
                    isClearInfo
                ))
                position++
                //更新完毕之后只需要判断标记是否已经保存
                if (it.isSaveSuccess) {
                    successPositionList.add(position)
                    //如果当前是已经保存的值
                    if (position == viewpager.currentItem) {
                        buttonColor(false)
                    }
                }

            }
        }

        //在切换的时候不能重置id
        if (isClearInfo && !isSwitch) {
            // The ids are cleared only after every card has received them, so this refresh still
            // hands the old ids to the cards.
            truckId = 0
            trailerId = 0
        }

        println("id信息是否存在--truckId=" + truckId + "----" + "trailerId=" + trailerId)
        // Icons are added after the update loop. newFragmentData cleared all icons earlier, so
        // only pages that are still saved end up marked.
        if (successPositionList.isNotEmpty()) {
            successPositionList.forEach {
                uploadSuccessByTab(it)
            }
        }

    }

    /**
     * 切换的Fragment
     */
    private fun upDateAllCard() {
        // Handles the 1 → 2 transition. With isClearInfo, all seven cards are new and all ten
        // photo slots are cleared. Otherwise the existing main cards, with their entered data, are
        // kept and only the three trailer cards are added.
        if (isClearInfo) {
            fragments.clear()
            mTabNameList.clear()
            /**
             * 七个Tab
             */
            val tabList = listOf("行驶证", "车辆信息", "营运证", "保 险", "挂车行驶证", "挂车信息", "挂车营运证")
            tabList.forEachIndexed { _, it ->
                mTabNameList.add(it)
            }
            /**
             * 七个Fragment
             */
            fragments.add(AddCardChildFragment.instance(0, 0, 0, 0, 0, switchStatus != 0))
            fragments.add(AddCardChildFragment2.instance(1, 0, 0, 0, 0, switchStatus != 0))
            fragments.add(AddCardChildFragment3.instance(2, 0, 0, 0, 0, switchStatus != 0))
            fragments.add(AddCardChildFragment4.instance(3, 0, 0, 0, 0, switchStatus != 0))

            fragments.add(AddCardChildFragmentG.instance(4, 0, 0, 0, 0, switchStatus != 0))
            fragments.add(AddCardChildFragment2G.instance(5, 0, 0, 0, 0, switchStatus != 0))
            fragments.add(AddCardChildFragment3G.instance(6, 0, 0, 0, 0, switchStatus != 0))
            clearUploadImage(1, 2, 3, 4, 5, 11, 22, 33, 44, 55)
        } else {
            // Three cards means switchCb had removed 营运证. It is put back at index 2, and slots 4
            // and 5 are cleared along with the trailer slots. Example: [行驶证, 车辆信息, 保 险] becomes
            // [行驶证, 车辆信息, 营运证, 保 险, 挂车行驶证, 挂车信息, 挂车营运证].
            if (fragments.size == 3) {
                //三个卡片时补回营运证卡片
                fragments.add(
                    2,
                    AddCardChildFragment3.instance(2, 0, 0, 0, 0, switchStatus != 0)
                )
                mTabNameList.add(2, "营运证")
                mTabNameList.add("挂车行驶证")
                mTabNameList.add("挂车信息")
                mTabNameList.add("挂车营运证")
                fragments.add(AddCardChildFragmentG.instance(4, 0, 0, 0, 0, switchStatus != 0))
                fragments.add(AddCardChildFragment2G.instance(5, 0, 0, 0, 0, switchStatus != 0))
                fragments.add(AddCardChildFragment3G.instance(6, 0, 0, 0, 0, switchStatus != 0))
                clearUploadImage(4, 5, 11, 22, 33, 44, 55)
            } else {
                mTabNameList.add("挂车行驶证")
                mTabNameList.add("挂车信息")
                mTabNameList.add("挂车营运证")
                fragments.add(AddCardChildFragmentG.instance(4, 0, 0, 0, 0, switchStatus != 0))
                fragments.add(AddCardChildFragment2G.instance(5, 0, 0, 0, 0, switchStatus != 0))
                fragments.add(AddCardChildFragment3G.instance(6, 0, 0, 0, 0, switchStatus != 0))

                clearUploadImage(11, 22, 33, 44, 55)
            }

        }
    }

    /**
     * 更新适配器
     */
    private fun updateAdapter() {
        // The adapter receives the rebuilt list first. The pager then goes back to page 0, so
        // currentItem always points at a page that exists in a shorter list.
        if (viewpager.adapter is TabViewPagerAdapter) {
            (viewpager.adapter!! as TabViewPagerAdapter).updateFragmentList(fragments)
        }

        if (viewpager.currentItem == 0) {
            return
        }
        viewpager?.setCurrentItem(0, false)
    }

    /**
     * 挂车模式
     */
    private fun updateGuaChe() {
        // Handles the 2 → 0 transition. With isClearInfo, three new trailer cards replace
        // everything and the trailer slots are cleared. Otherwise the existing trailer cards are
        // kept and only the main slots are cleared.
        if (isClearInfo) {
            mTabNameList.clear()
            fragments.clear()
            val guaChe = listOf("挂车行驶证", "挂车信息", "挂车营运证")
            guaChe.forEachIndexed { _, s ->
                mTabNameList.add(s)
            }

            fragments.add(AddCardChildFragmentG.instance(4, 0, 0, 0, 0, switchStatus != 0))
            fragments.add(AddCardChildFragment2G.instance(5, 0, 0, 0, 0, switchStatus != 0))
            fragments.add(AddCardChildFragment3G.instance(6, 0, 0, 0, 0, switchStatus != 0))

            clearUploadImage(11, 22, 33, 44, 55)

        } else {
            // 去掉挂车行驶证之前的主车卡片
            val iterator = fragments.iterator()
            // next() returns each card in turn, and main cards are removed until the first
            // AddCardChildFragmentG. next() has passed that card but does not remove it. Example:
            // [F, F2, F3, F4, G, 2G, 3G] becomes [G, 2G, 3G].
            while (iterator.hasNext() && iterator.next() !is AddCardChildFragmentG) {
                iterator.remove()
            }
            mTabNameList.clear()
            mTabNameList.add("挂车行驶证")
            mTabNameList.add("挂车信息")
            mTabNameList.add("挂车营运证")
            clearUploadImage(1, 2, 3, 4, 5)
        }


    }

    /**
     * 添加主卡卡片
     * @param isSwitch Boolean 切换
     */
    private fun updateMainCard(isSwitch: Boolean = false) {

        // Handles 0 → 1 and switchCb changes. Checked gives the layout 行驶证, 车辆信息, 保 险, and
        // unchecked adds 营运证 at index 2. Without isSwitch, fresh cards replace everything and all
        // ten slots are cleared.
        if (switchCb.isChecked) {

            if (isSwitch) {
                // Going from four cards to three, the insurance card moves from index 3 into index
                // 2, replacing 营运证, and the copy left at 3 is removed. The same card instance is
                // kept, so its data survives. Example: [F, F2, F3, F4] becomes [F, F2, F4].
                fragments[2] = fragments[3]
                mTabNameList[2] = mTabNameList[3]

                if (fragments.size > 3) {
                    fragments.removeAt(3)
                }
                if (mTabNameList.size > 3) {
                    mTabNameList.removeAt(3)
                }
                clearUploadImage(4, 5)

            } else {

                mTabNameList.clear()

                fragments.clear()

                val cardList = listOf("行驶证", "车辆信息", "保 险")

                cardList.forEachIndexed { _, it ->
                    mTabNameList.add(it)
                }

                /**
                 * 加入新的三个卡片
                 */
                fragments.add(AddCardChildFragment.instance(0, 0, 0, 0, 0, switchStatus != 0))
                fragments.add(AddCardChildFragment2.instance(1, 0, 0, 0, 0, switchStatus != 0))
                fragments.add(AddCardChildFragment4.instance(3, 0, 0, 0, 0, switchStatus != 0))

                clearUploadImage(1, 2, 3, 4, 5, 11, 22, 33, 44, 55)
            }
        } else {
            if (isSwitch) {
                // Going from three cards to four, the insurance card at index 2 moves to the end,
                // and a new 营运证 card takes index 2. Example: [F, F2, F4] becomes [F, F2, F3, F4],
                // with titles [.., 营运证, 保 险].
                val mainCard = fragments[2]
                val mainCardTabName = mTabNameList[2]
                fragments[2] = AddCardChildFragment3.instance(2, 0, 0, 0, 0, switchStatus != 0)
                fragments.add(mainCard)

                mTabNameList[2] = "营运证"

                mTabNameList.add(mainCardTabName)
                clearUploadImage(4, 5)

            } else {

                mTabNameList.clear()

                fragments.clear()

                val cardList = listOf("行驶证", "车辆信息", "营运证", "保 险")

                cardList.forEachIndexed { _, it ->
                    mTabNameList.add(it)
                }
                /**
                 * 加入新的四个卡片
                 */


                fragments.add(AddCardChildFragment.instance(0, 0, 0, 0, 0, switchStatus != 0))
                fragments.add(AddCardChildFragment2.instance(1, 0, 0, 0, 0, switchStatus != 0))
                fragments.add(AddCardChildFragment3.instance(2, 0, 0, 0, 0, switchStatus != 0))
                fragments.add(AddCardChildFragment4.instance(3, 0, 0, 0, 0, switchStatus != 0))


                clearUploadImage(1, 2, 3, 4, 5, 11, 22, 33, 44, 55)
            }
        }
    }

    /**
     * 对图标进行更新，
     * @param pos Int
     */
    private fun uploadSuccessByTab(pos: Int) {
        // Puts the upload-success icon to the right of tab pos's title, with 10 px padding. A pos
        // with no tab is skipped by the null-safe calls. clearUploadSuccessTab undoes this.
        tabLayout?.getTabAt(pos)?.view?.textView?.compoundDrawablePadding = 10
        tabLayout?.getTabAt(pos)?.view?.textView?.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.icon_add_card_upload_success,
            0
        )
    }

    /**
     * Runs on the main thread whenever a NoticeRefreshEvent is posted, and reloads the header
     * plate list. EventBus registration happens in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun RecevieData(it: NoticeRefreshEvent) {
        //刷新
        requestCareList(mQueryUserId.toString())
    }

    /**
     * Enabling the commit button is immediate. Disabling is handed to HandlerUtils.postRunnable with a
     * Runnable that reads viewpager.currentItem when it runs, and only disables on a vehicle-info page.
     */
    fun buttonColor(enable: Boolean) {
        if (enable) {
            commitView?.setStatus(enable)
            return
        }
        HandlerUtils.postRunnable(Runnable {
            if (fragments[viewpager.currentItem] is AddCardChildFragment2 ||
                fragments[viewpager.currentItem] is AddCardChildFragment2G
            ) {
                //增加车
                commitView?.setStatus(false)
                return@Runnable
            }
        }, 300)
    }

    /**
     * Returns the plate value of the first AddCardChildFragment, but only on SDK levels up to 28.
     * Otherwise, or when the mode has no such card (mode 0), it returns "".
     */
    fun chePaiHao(): String {
        fragments.forEach {
            if (it is AddCardChildFragment && isAndroid()) {
                return it.chePaiHao()
            }
        }
        return ""
    }

    /**
     * Trailer counterpart of chePaiHao. It has no SDK check, and it returns "" in mode 1, which
     * has no AddCardChildFragmentG.
     */
    fun chePaiHaoNormal(): String {
        fragments.forEach {
            if (it is AddCardChildFragmentG) {
                return it.chePaiHaoNormal()
            }
        }
        return ""
    }

    /**
     * Compares the values from the license card (AddCardChildFragment) with those from the
     * vehicle-info card (AddCardChildFragment2). A pair is checked only when both values are
     * non-empty and the SDK is 28 or lower. The first mismatch shows message 3 or 4 and returns
     * false. Missing cards give null, which counts as empty.
     */
    fun checkMain(): Boolean {
        //检查
        val mainXingShiDaiHao = getMainCardXingShiDaiHao()
        val mainCheLiangDaiHao = getMainCardCheLiangDaiHao()

        val mainXingShiFaDongJiHao = getMainCardXingShiFaDongJiHao()
        val mainCheLiangFaDongJiHao = getMainCardCheLiangFaDongJiHao()



        if (!TextUtils.isEmpty(mainXingShiDaiHao) && !TextUtils.isEmpty(
                mainCheLiangDaiHao
            ) && isAndroid()
        ) {
            if (mainXingShiDaiHao != mainCheLiangDaiHao) {
                ToastUtil.show(DataUtil.getTitleByMap(3))
                return false
            }
        }

        if (!TextUtils.isEmpty(mainXingShiFaDongJiHao) && !TextUtils.isEmpty(
                mainCheLiangFaDongJiHao
            ) && isAndroid()
        ) {
            if (mainXingShiFaDongJiHao != mainCheLiangFaDongJiHao) {

                ToastUtil.show(DataUtil.getTitleByMap(4))
                return false
            }
        }
        return true
    }

    //挂车验证
    fun checkNormal(): Boolean {
        //检查

        val normalXingShiDaiHao = getNormalCardXingShiDaiHao()
        val normalCheLiangDaiHao = getNormalCardCheLiangDaiHao()

        val normalXingShiFaDongJiHao = getNormalCardXingShiFaDongJiHao()
        val normalCheLiangFaDongJiHao = getNormalCardCheLiangFaDongJiHao()



        // Same rule as checkMain for AddCardChildFragmentG against AddCardChildFragment2G, using
        // messages 5 and 6.
        if (!TextUtils.isEmpty(normalXingShiDaiHao) && !TextUtils.isEmpty(
                normalCheLiangDaiHao
            ) && isAndroid()
        ) {
            if (normalXingShiDaiHao != normalCheLiangDaiHao) {


                ToastUtil.show(DataUtil.getTitleByMap(5))
                return false
            }
        }

        if (!TextUtils.isEmpty(normalXingShiFaDongJiHao) && !TextUtils.isEmpty(
                normalCheLiangFaDongJiHao
            ) && isAndroid()
        ) {
            if (normalXingShiFaDongJiHao != normalCheLiangFaDongJiHao) {

                ToastUtil.show(DataUtil.getTitleByMap(6))
                return false
            }
        }
        return true
    }

    /**
     * Finds the first card whose simple class name equals clzName and returns its checkParamsDiff
     * result ANDed with isAndroid. When a match exists, the result is therefore false on SDK
     * levels above 28. With no match it returns true.
     */
    fun checkParamsDiff(
        xingShiDaiHao: String?,
        osPlatform: String?,
        clzName: String
    ): Boolean {
        fragments.forEach { fragment ->
            if (fragment.javaClass.simpleName == clzName) {
                return (fragment as TabBaseFragment).checkParamsDiff(
                    xingShiDaiHao,
                    osPlatform,
                    clzName
                ) && isAndroid()
            }
        }
        return true
    }

    /**
     * Same lookup as checkParamsDiff, delegating to checkParamsNone. A matching card gives false
     * on SDK levels above 28, and no match gives true.
     */
    fun checkParamsNone(clzName: String): Boolean {
        fragments.forEach { fragment ->
            if (fragment.javaClass.simpleName == clzName) {
                return (fragment as TabBaseFragment).checkParamsNone() && isAndroid()
            }
        }
        return true
    }

    /**
     * Returns the synthetic view references for the license delete buttons of the main and trailer
     * slots.
     */
    fun deleteFrontView1(): View {
        return deleteFrontView1
    }

    fun deleteFrontView1g(): View {
        return deleteFrontView1g
    }

    fun deleteFrontView2(): View {
        return deleteFrontView2
    }

    fun deleteFrontView2g(): View {
        return deleteFrontView2g
    }

    /**
     * Runs checkReturn first, and if it showed the unsaved-data prompt, the activity stays open
     * until the user chooses "放弃".
     */
    override fun finish() {
        if (checkReturn(true)) {
            return
        }
        super.finish()
    }

    /**
     * A GET with no parameters. A successful reply is cached in mTruckBaoXianBean, and errors are
     * ignored.
     */
    fun getBaoXian(truckType: Int) {
        val map = HashMap<String, Any>()
        val myClient = HttpClient.getInstance()
        val getTruckBaoXianCallback = object : HttpCallBack() { //车辆保险
            override fun onErr() {
            }

            override fun onNext(result: String?) {
                val bean = Gson().fromJson(result, TruckBaoXianBean::class.java)
                if (bean.isSuccess()) {
                    mTruckBaoXianBean = bean
                }


            }

        }

        myClient.get(
            "https://app.truckfleet.example/api/insurance/getInsuranceCompanyList",
            map,
            getTruckBaoXianCallback
        )
    }

    /**
     * Posts truckType and caches a successful reply in mPinPaiBean. Errors and unsuccessful
     * replies leave the old value.
     */
    fun getCardPinPai(truckType: Int) { //品牌
        val map = HashMap<String, Any>()
        map["truckType"] = truckType
        val myClient = HttpClient.getInstance()
        val getCardPinPaiCallback = object : HttpCallBack(false) { //车辆品牌
            override fun onErr() {
            }

            override fun onNext(result: String?) {
                val bean = Gson().fromJson(result, TruckMarkBean::class.java)
                if (bean.isSuccess()) {
                    mPinPaiBean = bean
                }


            }

        }
        myClient.post(
            "https://app.truckfleet.example/api/truckbrand/list",
            map,
            getCardPinPaiCallback
        )

    }

    /**
     * Posts an empty map and caches a successful reply in mCarTotalBean.
     */
    fun getCardTotalType(truckType: Int) { //总类目
        val map = HashMap<String, Any>()
        val myClient = HttpClient.getInstance()
        val getCardTotalTypeCallback = object : HttpCallBack() {  //车辆总类型添加
            override fun onErr() {
            }

            override fun onNext(result: String?) {
                val bean = Gson().fromJson(result, TruckSubdBean::class.java)
                if (bean.isSuccess()) {
                    mCarTotalBean = bean
                }


            }

        }
        myClient.post(
            "https://app.truckfleet.example/api/trucktype/listType",
            map,
            getCardTotalTypeCallback
        )

    }

    /**
     * Posts truckType and caches a successful reply in mCardTypeBean.
     */
    fun getCardType(truckType: Int) { //车类型
        val map = HashMap<String, Any>()
        map["truckType"] = truckType
        val myClient = HttpClient.getInstance()

        val getCardTypeCallback = object : HttpCallBack(false) { //车辆类型
            override fun onErr() {
            }

            override fun onNext(result: String?) {

                val bean = Gson().fromJson(result, TruckKindBean::class.java)
                if (bean.isSuccess()) {
                    mCardTypeBean = bean
                }


            }

        }

        myClient.post(
            "https://app.truckfleet.example/api/trucktype/list",
            map,
            getCardTypeCallback
        )

    }


    /**
     * The main getters use AddCardChildFragment2 (vehicle info) and AddCardChildFragment
     * (license). Each returns from the first card of its type, or null when the current mode has
     * no such card, as in mode 0.
     */
    fun getMainCardCheLiangDaiHao(): String? {
        fragments.forEach {
            if (it is AddCardChildFragment2) {
                return it.getTruckIDView()
            }
        }
        return null
    }

    fun getMainCardCheLiangFaDongJiHao(): String? {
        fragments.forEach {
            if (it is AddCardChildFragment2) {
                return it.getMotorNumView()
            }
        }
        return null
    }

    /**
     * 主卡的车辆信息
     * @return CompanyVehicleinforAddDtoBean?
     */
    fun getMainCardInfo(): AddTruckBean.CompanyVehicleinforAddDtoBean? {
        // Returns the DTO inside the card's postAddTruck, not a copy made here.
        fragments.forEach {
            if (it is AddCardChildFragment2) {
                return it.postAddTruck.companyVehicleinforAddDto
            }
        }
        return null

    }

    //主卡位置
    fun getMainCardXingShiDaiHao(): String? {
        //需要取行驶代号
        fragments.forEach {
            if (it is AddCardChildFragment) {
                return it.getTruckFrameEt()
            }
        }
        return null
    }


    fun getMainCardXingShiFaDongJiHao(): String? {
        fragments.forEach {
            if (it is AddCardChildFragment) {
                return it.getTruckMotorEt()
            }
        }
        return null
    }

    /**
     * The trailer getters use AddCardChildFragment2G and AddCardChildFragmentG, and they are null
     * in mode 1.
     */
    fun getNormalCardCheLiangDaiHao(): String? {
        fragments.forEach {
            if (it is AddCardChildFragment2G) {
                return it.getTruckIDView()
            }
        }
        return null
    }

    fun getNormalCardCheLiangFaDongJiHao(): String? {
        fragments.forEach {
            if (it is AddCardChildFragment2G) {
                return it.getMotorNumView()
            }
        }
        return null
    }

    /**
     * 挂车的车辆信息
     * @return CompanyVehicleinforAddDtoBean?
     */
    fun getNormalCardInfo(): AddTruckBean.CompanyVehicleinforAddDtoBean? {
        fragments.forEach {
            if (it is AddCardChildFragment2G) {
                return it.postAddTruck.getTrailerAddDto()
            }
        }
        return null

    }

    fun getNormalCardXingShiDaiHao(): String? {
        //需要取行驶代号
        fragments.forEach {
            if (it is AddCardChildFragmentG) {

                return it.truckFrameEt
            }
        }
        return null
    }

    fun getNormalCardXingShiFaDongJiHao(): String? {
        fragments.forEach {
            if (it is AddCardChildFragmentG) {

                return it.truckMotorEt
            }
        }
        return null
    }

    /**
     * Read-only view of the owner id taken from the start intent, which defaults to 0 when
     * missing.
     */
    val queryUserId: Int
        get() = mQueryUserId

    /**
     * True on API level 28 and below. The unsaved-data prompt, the tab icons, photo clearing,
     * chePaiHao, checkMain and checkNormal comparisons, and the card checks all depend on it.
     */
    fun isAndroid(): Boolean {
        return PhoneUtils.getSDKVersion() <= 28
    }

    /**
     * 照相返回的道数据
     * @param requestCode Int
     * @param resultCode Int
     * @param data Intent?
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Everything here depends on resultCode. RESULT_OK results are routed by request code: 104
        // and 1088 for camera shots, CHOOSE_REQUEST for the main picker, and 888 for the trailer
        // picker. Result code 204 carries plate strings. Finally, the 2000 and 2001 insurance
        // results are handled by the loop over the cards.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Camera shots are sent twice, once for OCR parsing and once for upload. The preview
            // is then loaded from the saved file, and its delete button is shown.
            if (requestCode == REQUEST_CODE_VEHICLE_LICENSE) {
                Bus.send(BusEvent("行驶证解析", licensePath1))
                Bus.send(BusEvent("行驶证图片上传", licensePath1))
                GlideHelper.loadLogo(activity, licensePath1, iv_show_1)
                deleteFrontView1.visibility = View.VISIBLE

            } else if (requestCode == REQUEST_CODE_VEHICLE_LICENSE_NORMAL) { //挂车行驶证

                Bus.send(BusEvent("挂车行驶证解析", licensePath2))
                Bus.send(BusEvent("挂车行驶证图片上传", licensePath2))
                GlideHelper.loadLogo(activity, licensePath2, iv_show_1g)
                deleteFrontView1g.visibility = View.VISIBLE

            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // With licensePic1 set, the first picked image becomes the back-page preview and
                // is uploaded through the Bus. Otherwise every selected image is uploaded
                // directly, and only the progress dialog follows the callback.
                if (currentClickType == 1 || currentClickType == 2) {
                    val selectList =
                        PictureSelector.obtainMultipleResult(data)
                    //根据类型判断
                    if (licensePic1) {
                        licensePic1 = false
                        val media = selectList[0]
                        val imgPath = media.compressPath ?: media.realPath

                        GlideHelper.loadLogo(activity, imgPath, iv_show_2)
                        deleteFrontView2.visibility = View.VISIBLE
                        Bus.send(BusEvent("行驶证图片上传", imgPath))
                    } else {
                        selectList.forEach {
                            progressDialog.show()
                            val imgPath = it.compressPath ?: it.realPath

                            compressPath = imgPath
                            UpLoadUtil.upLoadSingle(
                                imgPath,
                                progressDialog,
                                { progressDialog.dismiss() }
                            )
                        }
                    }

                } else if (currentClickType == 3) {
                    // The certificate needs both files: compressPath keeps the local copy, and the
                    // upload callback stores the URL before handle updates the view and the card.
                    val selectList =
                        PictureSelector.obtainMultipleResult(data)
                    val media = selectList[0]
                    val imgPath = media.compressPath ?: media.realPath

                    compressPath = imgPath
                    progressDialog.show()
                    // The Message is obtained before the upload and sent from its callback, so the
                    // view work in handle runs on the main thread.
                    val message = Message.obtain()
                    UpLoadUtil.upLoadSingle(
                        compressPath,
                        progressDialog,
                        { url ->
                            progressDialog.dismiss()
                            hegezhengMainPath = url
                            message.obj = "5"
                            handle.sendMessage(message)
                        }
                    )


                } else if (currentClickType == 4 || currentClickType == 5) {
                    val selectList =
                        PictureSelector.obtainMultipleResult(data)
                    if (licensePicYY) {
                        //根据类型判断
                        val media = selectList[0]
                        val imgPath = media.compressPath ?: media.realPath

                        // Example: tapping slot 5 sets chooseMainPicYY false, so the picked image
                        // is shown in iv_show_5, stored in normalPic2, and sent as "营运证图片上传".
                        if (chooseMainPicYY) {
                            //正面
                            deleteFrontView4.visibility = View.VISIBLE
                            GlideHelper.loadLogo(activity, imgPath, iv_show_4)

                            mainPic2 = imgPath  //正面
                        } else {
                            //反面
                            deleteFrontView5.visibility = View.VISIBLE
                            GlideHelper.loadLogo(activity, imgPath, iv_show_5)
                            normalPic2 = imgPath  //反面
                        }
                        Bus.send(BusEvent("营运证图片上传", imgPath))
                        licensePicYY = false
                    } else {
                        selectList.forEach {
                            progressDialog.show()
                            val imgPath = it.compressPath ?: it.realPath

                            UpLoadUtil.upLoadSingle(
                                imgPath,
                                progressDialog,
                                { progressDialog.dismiss() }
                            )
                        }
                    }
                }

            } else if (requestCode == 888) {
                //挂车照相
                if (currentClickType == 6 || currentClickType == 7) {
                    // Trailer version of the slot 1/2 branch. It previews in iv_show_2g when
                    // licensePic2 is set, and otherwise uploads every selection and records
                    // compressPathg.
                    val selectList =
                        PictureSelector.obtainMultipleResult(data)
                    //根据类型判断
                    if (licensePic2) {
                        licensePic2 = false
                        //行驶证副页
                        val media = selectList[0]
                        val imagePath = media.compressPath ?: media.realPath

                        GlideHelper.loadLogo(activity, imagePath, iv_show_2g)
                        deleteFrontView2g.visibility = View.VISIBLE
                        Bus.send(BusEvent("挂车行驶证图片上传", imagePath))
                    } else {
                        selectList.forEach {
                            progressDialog.show()
                            val imgPath = it.compressPath ?: it.realPath

                            compressPathg = imgPath
                            UpLoadUtil.upLoadSingle(
                                imgPath,
                                progressDialog,
                                { progressDialog.dismiss() }
                            )
                        }
                    }
                } else if (currentClickType == 8) {
                    // Trailer version of slot 3. compressPathg keeps the local file, and the
                    // callback posts "5g" for handle.
                    val selectList =
                        PictureSelector.obtainMultipleResult(data)
                    val media = selectList[0]
                    val imgPath = media.compressPath ?: media.realPath

                    compressPathg = imgPath
                    progressDialog.show()
                    val message = Message.obtain()
                    UpLoadUtil.upLoadSingle(
                        compressPathg,
                        progressDialog,
                        { url ->
                            progressDialog.dismiss()
                            hegezhengMainPathg = url
                            message.obj = "5g"
                            handle.sendMessage(message)
                        }
                    )

                } else if (currentClickType == 9 || currentClickType == 10) {
                    val selectList =
                        PictureSelector.obtainMultipleResult(data)
                    // Trailer version of slots 4 and 5, writing mainPic2g or normalPic2g and
                    // sending "挂车营运证图片上传".
                    if (licensePicYYg) {
                        //根据类型判断
                        val media = selectList[0]
                        val imagePath = media.compressPath ?: media.realPath

                        if (chooseMainPicYYg) {
                            //正面
                            deleteFrontView4g.visibility = View.VISIBLE
                            GlideHelper.loadLogo(activity, imagePath, iv_show_4g)

                            mainPic2g = imagePath  //正面
                        } else {
                            //反面
                            deleteFrontView5g.visibility = View.VISIBLE
                            GlideHelper.loadLogo(activity, imagePath, iv_show_5g)
                            normalPic2g = imagePath  //反面
                        }
                        Bus.send(BusEvent("挂车营运证图片上传", imagePath))
                        licensePicYYg = false
                    } else {
                        selectList.forEach {
                            progressDialog.show()
                            val imgPath = it.compressPath ?: it.realPath

                            UpLoadUtil.upLoadSingle(
                                imgPath,
                                progressDialog,
                                { progressDialog.dismiss() }
                            )
                        }
                    }
                }

            }
        } else if (resultCode == 204) {

            // Result code 204 carries a plate string. Request 1011 goes to the trailer license
            // card and 1012 to the main one. Blank strings are not sent.
            if (requestCode == 1011) {
                //车牌号
                val vehicleStr = data!!.getStringExtra("vehicleStr")
                Log.e("Addriver", "挂车车牌号$vehicleStr")
                if (!vehicleStr.isNullOrBlank()) {
                    Bus.send(BusEvent("挂车行驶证-车牌号", vehicleStr))
                }

            } else if (requestCode == 1012) {
                val vehicleStr = data!!.getStringExtra(VEHICLE_KEYSTR)
                Log.e("Addriver", "车牌号$vehicleStr")
                if (!vehicleStr.isNullOrBlank()) {
                    Bus.send(BusEvent("行驶证-车牌号", vehicleStr))
                }
            }
        }

        // Insurance results are handled only while the card list holds an AddCardChildFragment4
        // and the result is RESULT_OK. Each matching card in the list runs this block.
        for (frag in fragments.iterator()) {
            if (frag is AddCardChildFragment4 && resultCode == RESULT_OK) {
                when (requestCode) {
                    2000 -> {
                        //选择好文件
                        val url: Uri? = data?.data
                        var fileName: String? = null
                        // Resolves the chosen URI to a file path, falling back to a second
                        // resolver when the first gives null. Only PDF paths continue.
                        fileName = FileUtilUtil.getPath(this, url)
                        if (fileName == null) {
                            fileName = FileUtilUtil.getFileAbsolutePath(this, url)
                        }

                        if (fileName != null && FileUtilUtil.isPDF(fileName)) {
                            // The remote name is PdfUtils.ADDRESS, a separator, "PDF_", the time
                            // as yyyyMMdd_HHmmss, the JPush registration id and ".pdf". Uploads
                            // from different devices or different seconds therefore get different
                            // names.
                            val sdf = SimpleDateFormat("yyyyMMdd_HHmmss")

                            val date = Date(System.currentTimeMillis())
                            /*上传文件存储地址*/
                            val ADDRESS: String =
                                PdfUtils.ADDRESS + File.separator + "PDF_" + sdf.format(date) + JPushInterface.getRegistrationID(
                                    this
                                ) + ".pdf"

                            val litupHorizontalProgress = HorizontalProgress(this)

                            litupHorizontalProgress.showDialog()
                            UpLoadPdfUtil.upLoadSingle(
                                ADDRESS,
                                fileName,
                                litupHorizontalProgress,
                                {
                                    litupHorizontalProgress.hideDialog()
                                    Bus.send(BusEvent("保险文件更新", fileName))
                                })

                            // The removal event and hideDialog run as soon as upLoadSingle
                            // returns. The update event and the second hideDialog run later, in
                            // the callback.
                            Bus.send(BusEvent("保险文件移除", ""))

                            litupHorizontalProgress.hideDialog()

                        } else {
                            // A path that is not a PDF shows message 2 and returns from
                            // onActivityResult at once.
                            ToastUtil.show(DataUtil.getTitleByMap(2))
                            return
                        }


                    }

                    // Every selected image is uploaded on its own. Each callback wraps the
                    // returned URL in a PicBean and sends it as "保险图片更新".
                    2001 -> {
                        //选择好图片
                        val selectList = PictureSelector.obtainMultipleResult(data)
                        progressDialog.show()

                        selectList.forEach {

                            val imgPath = it.compressPath ?: it.realPath

                            UpLoadUtil.upLoadSingle(
                                imgPath,
                                progressDialog,
                                { ffff ->
                                    progressDialog.dismiss()
                                    Log.e("TAG", ffff)

                                    val bean = PicBean()
                                    bean.pic = ffff
                                    Bus.send(BusEvent("保险图片更新", bean))
                                })
                        }

                    }
                }
            }
        }
    }

    /**
     * The layout must be set before initView, because initView reaches views through the synthetic
     * properties. OCR and its HTTP client are set up first, so the photo slots can be used right
     * away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_truck_tab)
        // The check prevents registering twice, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        OcrUtil.init(this)

        // Sets 20 000 ms (20 s) for both connection and socket timeouts. A failure is printed and
        // shown as a toast, and start-up goes on.
        try {
            HttpUtil.getInstance().init()
            val options = HttpUtil.Options()
            options.setConnectionTimeoutInMillis(20000)
            options.setSocketTimeoutInMillis(20000)
            HttpUtil.setOptions(options)

        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.show("Error");
        }
        initView()
    }


    /**
     * Unregisters from both buses. Any exception from either call is swallowed.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            Bus.unregister(this)
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
        }

    }

    /**
     * These setters store the paths that PhotoViewActivity shows when a filled slot is tapped.
     */
    fun setMainPic1(str: String) {
        mainPic1 = str
    }

    fun setMainPic1g(str: String) {
        mainPic1g = str
    }

    fun setNormalPic1(str: String) {
        normalPic1 = str
    }

    fun setNormalPic1g(str: String) {
        normalPic1g = str
    }

    /**
     * type 1 loads the image into the front preview, and any other value into the back preview.
     */
    fun setPhoto(type: Int, path: String?) {
        if (type == 1) {
            GlideHelper.loadLogo(activity, path, iv_show_1)
        } else {
            GlideHelper.loadLogo(activity, path, iv_show_2)

        }
    }

    fun setPhotog(type: Int, path: String?) {
        if (type == 1) {
            GlideHelper.loadLogo(activity, path, iv_show_1g)

        } else {
            GlideHelper.loadLogo(activity, path, iv_show_2g)

        }
    }

    /**
     * Submits only the visible card, and only when currentItem is a valid index into fragments.
     */
    fun subMit() {
        val currentPosition = viewpager.currentItem
        if (fragments.size > currentPosition && currentPosition >= 0 && fragments[currentPosition] is TabBaseFragment) {
            (fragments[currentPosition] as TabBaseFragment).submitAllData()
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun RecevieData(it: ChooseAddTruckEvent) {

    }

    /**
     * start and initView use literal keys equal to these constants, and onActivityResult compares
     * against the request codes defined here.
     */
    companion object {
        private const val TRUCK_ID = "truckId"
        private const val TRAILER_ID = "trailerId"
        private const val IS_MAIN_TRUCK = "isMainTruck"
        private const val CARDUSERNAME = "cardUserName"
        private const val QUERYUSERID = "queryUserId"
        private const val CARDUSERID = "cardUserId"

        /**
         * Opens the form for one owner. Only queryUserId and cardUserName are put, so truckId,
         * trailerId and isMainTruck start at their defaults.
         */
        fun start(
            context: Activity,
            queryUserId: Int,
            cardUserName: String?
        ) {
            val intent = Intent(context, AddTruckTabActivity::class.java)
            //所属用户
            intent.putExtra(QUERYUSERID, queryUserId)
            intent.putExtra(CARDUSERNAME, cardUserName)
            // With FLAG_ACTIVITY_CLEAR_TOP, an instance already in the task is reused, and the
            // activities above it are closed.
            intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }

        private val TRAILED_ID = "trailerId"

        /**
         * Request code 104 is the main license camera shot, and 1088
         * (REQUEST_CODE_VEHICLE_LICENSE_NORMAL) is the trailer license shot.
         */
        private const val REQUEST_CODE_VEHICLE_LICENSE = 104

        //挂车行驶证
        private const val REQUEST_CODE_VEHICLE_LICENSE_NORMAL = 1088

        /**
         * Extra key for the plate string returned with request 1012.
         */
        private const val VEHICLE_KEYSTR = "vehicleStr"
    }

}

/** The tab's title view; TabView keeps its own field private. */
private val TabLayout.TabView.textView: TextView?
    get() = (0 until childCount).map { getChildAt(it) }.firstOrNull { it is TextView } as TextView?
