/*
 * Shows one vehicle's details, the tractor, its trailer or both, fetched by id from the server
 * each time the screen starts. start() packs the ids into the Intent, onStart() triggers
 * quaryEditTruck(), and its callback stores the parsed AddTruckBean in postAddTruck and shows or
 * hides each half of the layout. For each half that is present, updateMainUI() or updateNormalUI()
 * fills a four-photo list, loads the certificate image and rebuilds a label/value table row by
 * row. Both update methods clear the previous photos and rows first, so repeated loads replace the
 * content instead of adding to it.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.luck.picture.lib.tools.ScreenUtils
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.PicAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.AddTruckBean
import com.eldabex.kachebaoboos.bean.PicBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.AddTruckActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.view.NewPicView
import com.eldabex.kachebaoboos.view.TitleBar
import com.eldabex.kachebaoboos.view.viewactivity.PhotoViewActivity

/**
 * 车辆主页
 */
class TruckInfoActivity : BaseActivity() {
    /**
     * Intent extra keys shared by start() and quaryEditTruck(); both sides must use the same
     * constants or the ids arrive as the default 0.
     */
    companion object {
        private const val TRUCK_ID = "truckId"
        private const val TRAILED_ID = "trailerId"

        /**
         * Launches the screen for a tractor id, a trailer id or both; pass 0 for an id that does
         * not apply, because 0 is what quaryEditTruck() treats as absent.
         */
        fun start(context: Context, truckId: Int, trailerId: Int) {
            val intent = Intent(context, TruckInfoActivity::class.java)
            intent.putExtra(TRUCK_ID, truckId)
            intent.putExtra(TRAILED_ID, trailerId)
            context.startActivity(intent)
        }
    }

    /**
     * Photo list for the tractor (mainRecycler); created in initView() and refilled on every
     * successful load.
     */
    private var mainAdapter: PicAdapter? = null
    /**
     * Photo list for the trailer (normalRecycler), handled the same way as mainAdapter.
     */
    private var normalAdapter: PicAdapter? = null
    /**
     * truckId and trailerId are read again from the Intent on each query rather than once in
     * onCreate.
     */
    private var truckId = 0
    private var trailerId = 0
    /**
     * Holds the last parsed response; it stays an empty AddTruckBean until the first onNext
     * arrives, and both update methods read only from it.
     */
    private var postAddTruck: AddTruckBean = AddTruckBean()

    /**
     * Pixel size of 4 dp, computed once on first use; the table padding multiplies it, so dip2px *
     * 4 is the pixel size of 16 dp.
     */
    val dip2px by lazy {
        ScreenUtils.dip2px(this, 4f)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_truckinfo)
        // initView() must run after setContentView, since it looks up the RecyclerViews and
        // TitleBar from the inflated layout.
        initView()
    }

    private fun initView() {
        // Each adapter is attached to its RecyclerView once here; the update methods later only
        // change its data and notify it.
        mainAdapter = PicAdapter(this)
        normalAdapter = PicAdapter(this)
        findViewById<RecyclerView>(R.id.normalRecycler).adapter = normalAdapter
        findViewById<RecyclerView>(R.id.mainRecycler).adapter = mainAdapter
        // The title bar's right action opens AddTruckActivity with the StaticUtil ids; when that
        // screen closes, onStart() runs again and reloads this one.
        findViewById<TitleBar>(R.id.titleBar).rightClick {
            AddTruckActivity.start(this, StaticUtil.TRUCK_ID, StaticUtil.TRAILER_ID)
        }
    }

    /**
     * Querying in onStart instead of onCreate makes the details refresh every time the screen
     * becomes visible again, such as after returning from editing.
     */
    override fun onStart() {
        super.onStart()
        quaryEditTruck()
    }

    /**
     * Posts the lookup request and, in the callback, decides which halves of the page to show.
     */
    private fun quaryEditTruck() {
        val map = HashMap<String, Any>()
        truckId = intent.getIntExtra(TRUCK_ID, 0)
        trailerId = intent.getIntExtra(TRAILED_ID, 0)
        // The tractor id wins when both are set: truckId 5 with trailerId 9 sends id 5. If both
        // are 0, no "id" entry is added and the request goes out with an empty map.
        if (truckId != 0) {
            map["id"] = truckId
        } else if (trailerId != 0) {
            map["id"] = trailerId
        }
        HttpClient.getInstance().post(
            "https://app.example/api/truck/getById",
            map,
            object : HttpCallBack() {
                // Parses the response with Gson, then lays out the page based on which parts it
                // contains.
                override fun onNext(result: String?) {
                    //取到数据
                    postAddTruck = Gson().fromJson(result, AddTruckBean::class.java)
                    // The response fills the *Res fields, while the rest of this class reads
                    // companyVehicleinforAddDto, trailerAddDto and trailerPhotoDto, so these four
                    // copies must happen before any UI update.
                    postAddTruck.companyVehicleinforAddDto = postAddTruck.truckRes
                    postAddTruck.trailerAddDto = postAddTruck.trailerRes
                    postAddTruck.truckPhotoDto = postAddTruck.truckPhotoRes
                    postAddTruck.trailerPhotoDto = postAddTruck.trailerPhotoRes

                    // A missing tractor part hides the tractor title, photo title, photo list and
                    // table together; otherwise they are shown and filled by updateMainUI().
                    if (postAddTruck.companyVehicleinforAddDto != null) {
                        findViewById<LinearLayout>(R.id.mainContentll).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.mainTitlell).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.mainPicTitlell).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.mainRecycler).visibility = View.VISIBLE
                        updateMainUI()
                    } else {
                        findViewById<LinearLayout>(R.id.mainContentll).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.mainTitlell).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.mainPicTitlell).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.mainRecycler).visibility = View.GONE
                    }
                    // The trailer half follows the same rule, independently of the tractor half,
                    // so a response can show one half, both or neither.
                    if (postAddTruck.trailerAddDto != null) {
                        findViewById<LinearLayout>(R.id.normalContentll).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.normalTitlell).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.normalPicTitlell).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.normalRecycler).visibility = View.VISIBLE
                        updateNormalUI()
                    } else {
                        findViewById<LinearLayout>(R.id.normalContentll).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.normalTitlell).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.normalPicTitlell).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.normalRecycler).visibility = View.GONE
                    }
                }

                // Failure callback of the request; it has no body, so the page keeps whatever it
                // showed before.
                override fun onErr() {

                }
            }
        )
    }

    @SuppressLint("SetTextI18n")
    private fun updateMainUI() {
        //先清空数据
        if (mainAdapter?.data?.isNotEmpty() == true) {
            // Clearing before adding keeps exactly four photo entries after every reload instead
            // of growing by four each time onStart runs.
            mainAdapter?.data?.clear()
        }
        // Photos are added in the fixed order front, left-front 45°, right-front 45°, rear; each
        // PicBean pairs a caption, a placeholder drawable and the image from truckPhotoRes.
        mainAdapter?.addData(
            PicBean(
                "正面照片",
                R.drawable.ic_main_positive_default,
                postAddTruck.truckPhotoRes.faceImage
            )
        )
        mainAdapter?.addData(
            PicBean(
                "左前45度照片",
                R.drawable.ic_main_left_default,
                postAddTruck.truckPhotoRes.leftImage
            )
        )
        mainAdapter?.addData(
            PicBean(
                "右前45度照片",
                R.drawable.ic_main_right_default,
                postAddTruck.truckPhotoRes.rightImage
            )
        )
        mainAdapter?.addData(
            PicBean(
                "车尾照片",
                R.drawable.ic_main_back_default,
                postAddTruck.truckPhotoRes.tailImage
            )
        )
        // addData is followed by one full notifyDataSetChanged so the list redraws once, after all
        // four entries are in place.
        mainAdapter?.notifyDataSetChanged()

        findViewById<NewPicView>(R.id.idCardMainIv).load(postAddTruck.companyVehicleinforAddDto.certificateImage)
        // The certificate image only becomes tappable when it has a non-blank URL; a tap opens
        // PhotoViewActivity with a one-item list holding that URL.
        if (!postAddTruck.companyVehicleinforAddDto.certificateImage.isNullOrBlank()) {
            ClickUtil.throttleClick(findViewById<NewPicView>(R.id.idCardMainIv)) {
                val list = ArrayList<String?>()
                list.add(postAddTruck.companyVehicleinforAddDto.certificateImage)
                PhotoViewActivity.start(this, list)
            }
        }

        val str = SpannableStringBuilder()
        // Each entry has the form label@value; concatenating a null field gives the text "null",
        // so "车辆颜色@" + null shows the value null. Every entry except the last ends with a newline,
        // which keeps the last entry unique for the indexOf checks below. The tractor table has 28
        // entries.
        val tvNames = arrayOf(
            "车辆品牌@" + postAddTruck.companyVehicleinforAddDto.brandModel + "\n",
            "车辆类型@" + postAddTruck.companyVehicleinforAddDto.vehicleCategoryType + "\n",
            "统计类型@" + postAddTruck.companyVehicleinforAddDto.vehicleTypeSubd + "\n",
            "车辆型号@" + postAddTruck.companyVehicleinforAddDto.factoryModel + "\n",
            "车辆识别代号@" + postAddTruck.companyVehicleinforAddDto.frameNumber + "\n",//车辆识别号
            "发动机号@" + postAddTruck.companyVehicleinforAddDto.motorNumber + "\n",//发动机号
            "发动机型号@" + postAddTruck.companyVehicleinforAddDto.motorType + "\n",//发动机型号
            "车辆颜色@" + postAddTruck.companyVehicleinforAddDto.carColor + "\n",
            "外观尺寸（mm）@" + postAddTruck.companyVehicleinforAddDto.outlineSizeLong + "x" + postAddTruck.companyVehicleinforAddDto.outlineSizeWidth + "x" + postAddTruck.companyVehicleinforAddDto.outlineSizeHigh + "\n",
            "货箱内部尺寸（mm）@" + postAddTruck.companyVehicleinforAddDto.containerSizeLong + "x" + postAddTruck.companyVehicleinforAddDto.containerSizeWidth + "x" + postAddTruck.companyVehicleinforAddDto.containerSizeHigh + "\n",
            "轴距（mm)@" + postAddTruck.companyVehicleinforAddDto.wheelbase + "\n",
            "轴数@" + postAddTruck.companyVehicleinforAddDto.vehicleAxles + "\n",//轴数
            "额定载质量(kg)@" + postAddTruck.companyVehicleinforAddDto.vehicleTonnage + "\n",
            "燃料种类@" + postAddTruck.companyVehicleinforAddDto.fuelType + "\n",
            "总质量(kg)@" + postAddTruck.companyVehicleinforAddDto.totalMass + "\n",//总质量
            "整备质量(kg)@" + postAddTruck.companyVehicleinforAddDto.curbWeight + "\n",
            "准牵引总质量(kg)@" + postAddTruck.companyVehicleinforAddDto.tractionMass + "\n",
            "半挂车鞍座最大允许总质量(kg)@" + postAddTruck.companyVehicleinforAddDto.semiTrailerMaximum + "\n",//半挂车鞍座最大允许总质量
            "排放标准@" + postAddTruck.companyVehicleinforAddDto.displacementStandard + "\n",
            "排量(ml)@" + postAddTruck.companyVehicleinforAddDto.displacement + "\n",
            "功率(kw)@" + postAddTruck.companyVehicleinforAddDto.power + "\n",
            "驾驶室准乘人数(人)@" + postAddTruck.companyVehicleinforAddDto.limitPassenger + "\n",
            "合格证编号@" + postAddTruck.companyVehicleinforAddDto.certificateNumber + "\n",//合格证编号
            "车辆制造企业名称@" + postAddTruck.companyVehicleinforAddDto.manufacturingCompanyName + "\n",
            "车辆制造日期@" + postAddTruck.companyVehicleinforAddDto.manufacturingDate + "\n",
            "车牌颜色@" + postAddTruck.companyVehicleinforAddDto.plateColour + "\n",//车牌颜色
            "车价(元)@" + postAddTruck.companyVehicleinforAddDto.truckMoney + "\n",
            "备注@" + postAddTruck.companyVehicleinforAddDto.remarks
        )

        // Removing the old rows first keeps a reload from appending a second copy of the table
        // under the first.
        if (findViewById<LinearLayout>(R.id.mainContentll).childCount != 0) {
            findViewById<LinearLayout>(R.id.mainContentll).removeAllViews()
        }
        // Each entry becomes a horizontal row made of a label TextView on the left and a value
        // TextView on the right, followed by a 1 dp divider.
        tvNames.forEach { string ->
            val linearLayout = LinearLayout(this)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = Gravity.CENTER_VERTICAL
            linearLayout.layoutParams = layoutParams
            linearLayout.orientation = LinearLayout.HORIZONTAL

            val textViewLeft = TextView(this)
            // The split uses the first "@", so "轴数@6\n" gives the label 轴数 and the value "6\n";
            // any "@" inside a value stays in the value because the labels contain none.
            val left = string.substring(0, string.indexOf("@"))
            textViewLeft.text = left
            // True for every row except the last (remarks); indexOf finds the right position
            // because the entries differ from one another, as the last one alone has no trailing
            // newline.
            val width = (tvNames.indexOf(string) != tvNames.size - 1)
            if (width) {
                // Ordinary rows get a fixed label height of ScreenUtils.dip2px(this, 50f). The remarks label
                // instead fills the row's height, so it stays aligned with a value that may wrap
                // onto several lines.
                val param = ViewGroup.LayoutParams(ScreenUtils.dip2px(this, 130f), ScreenUtils.dip2px(this, 50f))
                textViewLeft.layoutParams = param
            } else {
                textViewLeft.layoutParams =
                    LinearLayout.LayoutParams(ScreenUtils.dip2px(this, 130f), LinearLayout.LayoutParams.MATCH_PARENT)
            }

            textViewLeft.gravity = Gravity.CENTER_VERTICAL
            // Padding is 16 dp on the left and 4 dp on the right, measured from the lazy dip2px
            // value.
            textViewLeft.setPadding(dip2px * 4, 0, dip2px, 0)
            textViewLeft.setTextColor(Color.parseColor("#ff838b9d"))
            textViewLeft.setBackgroundColor(Color.parseColor("#FFF7EB"))
            linearLayout.addView(textViewLeft)

            val textViewRight = TextView(this)
            val right = string.substring(string.indexOf("@") + 1)
            textViewRight.text = right
            // The remarks value wraps its content only when it has text; a null remark still reads
            // "null" and so wraps, while an empty remark falls back to the fixed 50 dp height used
            // by the other rows.
            if (tvNames.indexOf(string) == tvNames.size - 1 && !textViewRight.text.isNullOrEmpty()) {
                textViewRight.layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
            } else {
                // Every other value uses a fixed 50 dp height, and MATCH_PARENT width fills what
                // remains after the 130 dp label.
                textViewRight.layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        ScreenUtils.dip2px(this, 50f)
                    )
            }
            textViewRight.setBackgroundColor(Color.parseColor("#FFFFFF"))
            textViewRight.setTextColor(Color.parseColor("#ff262b3e"))
            textViewRight.gravity = Gravity.CENTER_VERTICAL
            textViewRight.setPadding(dip2px * 4, 0, dip2px * 4, 0)
            linearLayout.addView(textViewRight)

            findViewById<LinearLayout>(R.id.mainContentll).addView(linearLayout)

            // A 1 dp divider colored R.color.divider is added after every row, including the last.
            val divider = View(this)
            val layoutParamsDivider =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(this, 1f))
            divider.setBackgroundColor(GlobalUtil.getColor(R.color.divider))
            divider.layoutParams = layoutParamsDivider

            findViewById<LinearLayout>(R.id.mainContentll).addView(divider)
        }
    }

    /**
     * Fills the trailer half the same way updateMainUI() fills the tractor half, reading
     * trailerAddDto and trailerPhotoDto.
     */
    @SuppressLint("SetTextI18n")
    private fun updateNormalUI() {
        // The caller already checked trailerAddDto, so this guard only decides whether the photo
        // list is refilled; the code after the block runs either way.
        if (postAddTruck.trailerAddDto != null) {
            if (normalAdapter?.data?.isNotEmpty() == true) {
                normalAdapter?.data?.clear()
            }
            // The captions match the tractor list, but the trailer placeholder drawables are used.
            normalAdapter?.addData(
                PicBean(
                    "正面照片",
                    R.drawable.ic_trailer_positive_default,
                    postAddTruck.trailerPhotoDto.faceImage
                )
            )
            normalAdapter?.addData(
                PicBean(
                    "左前45度照片",
                    R.drawable.ic_trailer_left_default,
                    postAddTruck.trailerPhotoDto.leftImage
                )
            )
            normalAdapter?.addData(
                PicBean(
                    "右前45度照片",
                    R.drawable.ic_trailer_right_default,
                    postAddTruck.trailerPhotoDto.rightImage
                )
            )
            normalAdapter?.addData(
                PicBean(
                    "车尾照片",
                    R.drawable.ic_trailer_back_default,
                    postAddTruck.trailerPhotoDto.tailImage
                )
            )
            normalAdapter?.notifyDataSetChanged()
        }

        // The certificate image is loaded regardless of URL, while the click to enlarge it is set
        // up only for a non-blank URL, the same rule as for the tractor.
        findViewById<NewPicView>(R.id.idCardNormalIv).load(postAddTruck.trailerAddDto.certificateImage)
        if (!postAddTruck.trailerAddDto.certificateImage.isNullOrBlank()) {
            ClickUtil.throttleClick(findViewById<NewPicView>(R.id.idCardNormalIv)) {
                val list = ArrayList<String?>()
                list.add(postAddTruck.trailerAddDto.certificateImage)
                PhotoViewActivity.start(this, list)
            }
        }

        val str = SpannableStringBuilder()
        // The trailer table has 21 entries; it has no engine number, engine model, fuel type,
        // emission standard, displacement, power or cab passenger rows.
        val tvNames = arrayOf(
            "车辆品牌@" + postAddTruck.trailerAddDto.brandModel + "\n",
            "车辆类型@" + postAddTruck.trailerAddDto.vehicleCategoryType + "\n",
            "统计类型@" + postAddTruck.trailerAddDto.vehicleTypeSubd + "\n",
            "车辆型号@" + postAddTruck.trailerAddDto.factoryModel + "\n",
            "车辆识别代号@" + postAddTruck.trailerAddDto.frameNumber + "\n",//车辆识别号
            "车辆颜色@" + postAddTruck.trailerAddDto.carColor + "\n",
            "外观尺寸（mm）@" + postAddTruck.trailerAddDto.outlineSizeLong + "x" + postAddTruck.trailerAddDto.outlineSizeWidth + "x" + postAddTruck.trailerAddDto.outlineSizeHigh + "\n",
            "货箱内部尺寸（mm）@" + postAddTruck.trailerAddDto.containerSizeLong + "x" + postAddTruck.trailerAddDto.containerSizeWidth + "x" + postAddTruck.trailerAddDto.containerSizeHigh + "\n",
            "轴距（mm)@" + postAddTruck.trailerAddDto.wheelbase + "\n",
            "轴数@" + postAddTruck.trailerAddDto.vehicleAxles + "\n",//轴数
            "额定载质量(kg)@" + postAddTruck.trailerAddDto.vehicleTonnage + "\n",
            "总质量(kg)@" + postAddTruck.trailerAddDto.totalMass + "\n",//总质量
            "整备质量(kg)@" + postAddTruck.trailerAddDto.curbWeight + "\n",
            "准牵引总质量(kg)@" + postAddTruck.trailerAddDto.tractionMass + "\n",
            "半挂车鞍座最大允许总质量(kg)@" + postAddTruck.trailerAddDto.semiTrailerMaximum + "\n",//半挂车鞍座最大允许总质量
            "合格证编号@" + postAddTruck.trailerAddDto.certificateNumber + "\n",//合格证编号
            "车辆制造企业名称@" + postAddTruck.trailerAddDto.manufacturingCompanyName + "\n",
            "车辆制造日期@" + postAddTruck.trailerAddDto.manufacturingDate + "\n",
            "车牌颜色@" + postAddTruck.trailerAddDto.plateColour + "\n",//车牌颜色
            "车价(元)@" + postAddTruck.trailerAddDto.truckMoney + "\n",
            "备注@" + postAddTruck.trailerAddDto.remarks
        )

        // Old trailer rows are removed before rebuilding, for the same reason as in the tractor
        // table.
        if (findViewById<LinearLayout>(R.id.normalContentll).childCount != 0) {
            findViewById<LinearLayout>(R.id.normalContentll).removeAllViews()
        }
        tvNames.forEach { string ->
            val linearLayout = LinearLayout(this)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = Gravity.CENTER_VERTICAL
            linearLayout.layoutParams = layoutParams
            linearLayout.orientation = LinearLayout.HORIZONTAL

            val textViewLeft = TextView(this)
            val left = string.substring(0, string.indexOf("@"))
            textViewLeft.text = left
            // Both branches here give the label MATCH_PARENT height, so every trailer label
            // stretches to its row's height whether or not the row is the last.
            val width = (tvNames.indexOf(string) != tvNames.size - 1)
            if (width) {
                // Label width is fixed at 130 dp so all values in the table start at the same
                // horizontal position.
                val param = ViewGroup.LayoutParams(ScreenUtils.dip2px(this, 130f), LinearLayout.LayoutParams.MATCH_PARENT)
                textViewLeft.layoutParams = param
            } else {
                textViewLeft.layoutParams =
                    LinearLayout.LayoutParams(ScreenUtils.dip2px(this, 130f), LinearLayout.LayoutParams.MATCH_PARENT)
            }

            textViewLeft.gravity = Gravity.CENTER_VERTICAL
            textViewLeft.setPadding(dip2px * 4, 0, dip2px, 0)
            textViewLeft.setTextColor(Color.parseColor("#ff838b9d"))
            textViewLeft.setBackgroundColor(Color.parseColor("#FFF7EB"))
            linearLayout.addView(textViewLeft)

            val textViewRight = TextView(this)
            val right = string.substring(string.indexOf("@") + 1)
            textViewRight.text = right
            // The remarks value follows the same rule as in the tractor table: it wraps when it
            // has text, otherwise it gets the fixed 50 dp height.
            if (tvNames.indexOf(string) == tvNames.size - 1 && !textViewRight.text.isNullOrEmpty()) {
                textViewRight.layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
            } else {
                textViewRight.layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        ScreenUtils.dip2px(this, 50f)
                    )
            }
            textViewRight.setBackgroundColor(Color.parseColor("#FFFFFF"))
            textViewRight.setTextColor(Color.parseColor("#ff262b3e"))
            textViewRight.gravity = Gravity.CENTER_VERTICAL
            textViewRight.setPadding(dip2px * 4, 0, dip2px * 4, 0)
            linearLayout.addView(textViewRight)

            // The row goes into normalContentll before its divider, so each divider sits below its
            // row.
            findViewById<LinearLayout>(R.id.normalContentll).addView(linearLayout)

            val divider = View(this)
            val layoutParamsDivider =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(this, 1f))
            divider.setBackgroundColor(GlobalUtil.getColor(R.color.divider))
            divider.layoutParams = layoutParamsDivider

            findViewById<LinearLayout>(R.id.normalContentll).addView(divider)
        }

    }
}
