/*
 * Runs the screen for creating or editing a customer follow-up record, which has a title, an
 * optional reminder time, linked quotations and a chat-like list of text and voice entries. When
 * the record id is non-zero, onCreate loads the record's fields with netEdit and its first message
 * page with requestData, and swipe-to-refresh pulls older pages into the top of the list. New text
 * entries, and voice clips recorded with a press-and-hold gesture and uploaded, are added to the
 * adapter flagged isAddData. save later gathers only those flagged entries and posts them with the
 * record fields. After a successful save, netAdd may schedule a JPush local notification for the
 * reminder time and then closes the screen; the shared isEdit flag decides whether leaving prompts
 * to save.
 */
package com.eldabex.kachebaoboos.ui.work.other.busimessOpportunity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.jpush.android.api.JPushInterface
import cn.jpush.android.data.JPushLocalNotification

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.jakewharton.rxbinding2.widget.RxTextView
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.liuwan.demo.datepicker.DateFormatUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.AddRecordBean
import com.eldabex.kachebaoboos.bean.FollowUpRecordBean
import com.eldabex.kachebaoboos.bean.JpushBean
import com.eldabex.kachebaoboos.bean.RecordMessageAdapter
import com.eldabex.kachebaoboos.bean.RecordMessageListBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.home.companychange.CompanyUtil
import com.eldabex.kachebaoboos.ui.work.newtruck.customermanage.detail.editrecord.ItemQuotationView
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.DateUtils
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.StringJudge
import com.eldabex.kachebaoboos.util.SystemUtils
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UpLoadUtil
import com.eldabex.kachebaoboos.util.VoiceUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.util.recorder.RecorderUtil
import com.eldabex.kachebaoboos.util.time.DatePickerUtil
import com.eldabex.kachebaoboos.util.time.TimeUtils
import com.eldabex.kachebaoboos.view.ProgressDialog

import java.util.Date

import kotlinx.android.synthetic.main.activity_business_follow.*

import org.json.JSONObject

/**
 * Acts as its own refresh and load-more listener; refresh pages backwards through history by
 * incrementing page.
 */
class BusinessFollowActivity : AppCompatActivity(), BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Customer to attach the record to; it is sent with the save only when non-zero.
     */
    private var customerId: Int = 0
    val TAG = "BusinessFollowActivity"
    /**
     * Record id from the intent; 0 means a new record, so no loading happens and save uses the add
     * endpoint instead of the update endpoint.
     */
    private var id = 0
    private var mFileName = ""
    var isEdit = false
    /**
     * Kept index-aligned with quotationNames: the click listeners set in onActivityResult remove
     * the ID at the name's index.
     */
    private var quotationIDs: ArrayList<String> = ArrayList()//唯一标识报价单ID集合
    private var quotationNames: ArrayList<String> = ArrayList()//显示报价单名字集合
    private var labelList: ArrayList<String> = ArrayList()//标签列表
    /**
     * Despite the name, holds every unsaved entry, text or voice, that save collects from the
     * adapter before posting.
     */
    private var voicePath: ArrayList<FollowUpRecordBean.TrackMessageBean> = ArrayList()//待提交的新增消息
    private var duration = 0
    private var voiceNum = 0
    private val MIN_TIME_SPAN = 60000
    /**
     * Lazily computed screen Y threshold for the voice button; touches above it count as a cancel
     * gesture.
     */
    private var y = 0 //记录控件在Y方向的偏移
    private var lastDate: Date? = null
    var diff: Long = 0
    /**
     * Set when a recording was already finished by dragging out or by the 60-second timer, so the
     * following UP or CANCEL event doesn't finish it a second time.
     */
    var isDrawOut = false
    /**
     * Message page to request; starts at 1 and only grows, because each refresh fetches the next
     * older page. num is the page size used to detect the last page.
     */
    var page = 1
    var num = 8
    var voiceBean = FollowUpRecordBean.TrackMessageBean()
    private var title = ""
    private var oldTitle = ""
    private var newTitle = ""
    private var reminderTime = ""

    /**
     * cancelState and recordState swap between these two backgrounds to show whether releasing
     * will keep or drop the recording.
     */
    private val normalDrawable = R.drawable.shape_oval_little_blue
    private val pressedDrawable = R.drawable.shape_oval_main

    /*** 当前的图片资源*/
    private var currentDrawable = normalDrawable

    /**
     * Shared recorder reused for every clip; each press points it at a new file name before
     * recording starts.
     */
    private val audioUtil = RecorderUtil()

    companion object {
        private const val  QUOTATION_NAMES = "quotationNames"
        private const val ID = "id"
        private const val CUSTOMER_ID = "customerId"
        private const val QUOTATION_IDS = "quotationIds"
        private const val CUSTOMER_NAME = "customerName"


        // Writes the extras under the same keys that onCreate reads through CUSTOMER_ID and ID.
        fun start(
            context: Context,
            customerId: Int,
            id: Int,
            customerName: String = ""
        ) {
            val intent = Intent(context, BusinessFollowActivity::class.java)
            intent.putExtra("customerId", customerId)
            intent.putExtra("id", id)
            intent.putExtra("customerName", customerName)
            context.startActivity(intent)
        }


    }


    val adapter = RecordMessageAdapter()
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_business_follow)

        // Both default to 0 when missing, which makes the screen behave as a new record.
        customerId = intent.getIntExtra(CUSTOMER_ID, 0)
        id = intent.getIntExtra(ID, 0)
        recycler.adapter = adapter
        swiperefreshlayout.setOnRefreshListener(this)
        // Hides the voice panel shortly after the first layout, so the screen opens with the text
        // input showing.
        container.postDelayed(object :Runnable{
            override fun run() {
                container.visibility = View.GONE
            }
        },100)



        //编辑记录消息
        titleBar.setTitle(if (id == 0) "新建记录" else "编辑记录")
        // Loads the record fields and the first message page only when editing; for a new record
        // the refresh spinner is just stopped.
        if (id != 0) {
            netEdit()
            requestData()
        }else {
            if (swiperefreshlayout != null) {
                swiperefreshlayout.isRefreshing = false
            }
        }

        ClickUtil.click(addQuote) {
        }
        //发送文字消息
        ClickUtil.click(sendTv) {


             // Blank input is ignored, so no empty entries reach the list or the save payload.
             if (contentEdit.text.isNullOrBlank()) return@click

            // Local text entry: contentType "1" marks text (voice uses "2"), id 0 and isAddData
            // true mark it as unsaved, so save will include it.
            val bean = FollowUpRecordBean.TrackMessageBean()
            bean.contentTime = TimeUtils.getNowString()
            bean.content = contentEdit.text.toString()
            bean.contentType = "1"
            bean.id = 0
            bean.isAddData = true
            adapter.addData(bean)
            adapter.notifyDataSetChanged()
            contentEdit.setText("")
            // The scroll is delayed so it runs after the adapter has laid out the new row.
            recycler.postDelayed(object : Runnable {
                override fun run() {
                    recycler.scrollToPosition(adapter.data.size - 1)
                }
            }, 200)
            // Marks the screen dirty, so going back asks whether to save.
            isEdit = true

        }
        //打开语音
        ClickUtil.click(changeVoiceIv) {
            // The voice panel toggles only after both audio permissions are granted; opening it
            // hides the keyboard, and the keyboard listener below hides the panel again, so the
            // two never show together.
            RxPermissions(this)
                .request(
                    Manifest.permission.RECORD_AUDIO, Manifest.permission
                        .MODIFY_AUDIO_SETTINGS
                )
                .subscribe {
                    if (it) {
                        if (container.isShown) {
                            container.visibility = View.GONE

                        } else {
                            container.visibility = View.VISIBLE
                            if (SystemUtils.isKeyBoardShow(this)) {
                                SystemUtils.hideSoftInput(titleEdit)
                                SystemUtils.hideSoftInput(contentEdit)
                            }

                        }
                    } else {
                        ToastUtil.show("请至权限中心开启本应用的录音访问权限")
                    }
                }
        }

        //标题输入监听
        RxTextView.textChanges(titleEdit).subscribe {
            // Empty text is skipped, so clearing the title never resets newTitle, which
            // onBackPressed compares against the loaded title.
            if (it.isNotEmpty()) {

                newTitle = it.toString()
            }

        }

        // Closes the voice panel whenever the soft keyboard appears.
        SystemUtils.addOnSoftKeyBoardVisibleListener(this,
            object : SystemUtils.IKeyBoardVisibleListener {
                override fun onSoftKeyBoardVisible(visible: Boolean, windowBottom: Int) {
                    if (visible)
                        container.visibility = View.GONE
                }

            })
        // When the keyboard resizes the input area, this re-scrolls so the newest entry stays in
        // view.
        contentEdit.addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
            contentEdit.post {
                Log.e("dit", "滚动高度" + SystemUtils.getActionBarHeight(this))
                recycler.scrollToPosition(adapter.data.size - 1)

            }

        }
        // Returns false so the list still scrolls after the keyboard is dismissed and focus is
        // cleared.
        recycler.setOnTouchListener { _, _ ->
            SystemUtils.hideSoftInput(contentEdit)
            contentEdit.clearFocus()
            false
        }

        ClickUtil.click(remindTimeTv) {
            DatePickerUtil.getAll(this) {
                remindTimeTv.text = "${DateFormatUtils.long2Str(it, true)}:00"
            }.show(System.currentTimeMillis())
        }
        ClickUtil.click(remindTimeTv) {
            DatePickerUtil.getAll(this) {
                remindTimeTv.text = "${DateFormatUtils.long2Str(it, true)}:00"

            }.show(System.currentTimeMillis())
        }
        // Shows or hides the reminder-time row; netEdit saves and restores isEdit around setting
        // this checkbox, because this listener marks the screen dirty.
        remindIcb.setOnCheckedChangeListener { _, isChecked ->
            remindContainer.visibility = if (isChecked) View.VISIBLE else View.GONE
            isEdit = true
        }
        // Saving first clears the dirty flag, so a back press during the request does not prompt
        // again.
        titleBar.rightClick {
            save()
            // The flag is cleared right after save is requested. A failed save restores it.
            isEdit = false

        }

        // Press-and-hold recording: DOWN starts a clip, MOVE updates the keep/cancel look or sends
        // early if dragged out, and UP or CANCEL sends or drops it unless isDrawOut shows it
        // already finished.
        voiceTouchIv.setOnTouchListener { v, event ->



            if (y == 0) {
                // Computed once and cached in y; the view is assumed not to move afterwards.
                val location = IntArray(2)
                voiceTouchIv.getLocationOnScreen(location)//获取在整个屏幕内的绝对坐标
                // Threshold is the button's screen top plus a quarter of its height, e.g. top 800
                // and height 120 give y = 830.
                y = location[1] + (voiceTouchIv.bottom - voiceTouchIv.top) / 4
                Log.d(
                    "setOnTouchListener--->", " \n  坐标:(" + location[0] + "," + location[1] +
                            ")      y:" + y + "    bottom:" + voiceTouchIv.bottom + "    top:" + voiceTouchIv.top + "    left:" + voiceTouchIv.left + "    right:" + voiceTouchIv.right
                )
            }

            // Always returns true below, so this view consumes the whole gesture.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {

                    Log.e("record", "手势按下")



                    // voiceNum makes each clip use its own file: temp0.mp3, temp1.mp3 and so on.
                    mFileName = "${GlobalUtil.context.getExternalFilesDir(null)!!.absolutePath}/temp$voiceNum.mp3"
                    audioUtil.setmFileName(mFileName)
                    audioUtil.startRecording()
                    stateTv.text = "上划取消"
                    // Starts the one-second counter that fills duration and stops the recording at
                    // 60 seconds.
                    stateTv.post(runnable)
                    recordState()


                }
                // Dragging more than 50 px past either side, or well below the button, sends the
                // clip at once; moving above y only shows the cancel look, and the clip is dropped
                // on release.
                MotionEvent.ACTION_MOVE -> {
                    //拖出录制区域
                    if (event.rawX < voiceTouchIv.left - 50 || event.rawX > voiceTouchIv.right + 50 || event.rawY > y + (voiceTouchIv.right - voiceTouchIv.left) + 20) {



                        // duration above 1 needs the timer's second tick, about one second after
                        // the press; shorter drag-outs keep recording.
                        if (duration > 1) {
                            sendVoice()
                            completed()
                            Log.d("状态--->", "超出录制区域了")

                            // Returning false here does not change how the remaining events are
                            // handled; the flag stops UP from sending again.
                            isDrawOut = true
                            return@setOnTouchListener false
                        }
                    } else if (event.rawY < y) {

                        // Only the look changes here; dropping the clip happens on release above
                        // y.
                        cancelState()
                        Log.d("状态--->", "取消了")
                    } else {

                        recordState()
                    }
                }
                MotionEvent.ACTION_UP -> {
                    Log.e("record", "手势起来")

                    // Release above y drops the clip, and a release after too short a recording
                    // only shows a toast; completed always stops the recorder and resets the
                    // counter.
                    if (!isDrawOut) {
                        if (event.rawY < y) {

                            cancelState()
                        } else {
                            //录制微音频
                            if (duration > 1)
                                // sendVoice runs before completed, which then stops the recorder.
                                sendVoice()
                            else
                                ToastUtil.show("录音时间太短,录制失败")
                        }

                        completed()

                    }
                    // Reset for the next gesture.
                    isDrawOut = false
                }

                // A cancelled gesture, for example when the parent takes the touch, is handled
                // exactly like a release.
                MotionEvent.ACTION_CANCEL -> {
                    Log.e("record", "手势取消")

                    if (!isDrawOut) {
                        if (event.rawY < y) {

                            cancelState()
                        } else {
                            //录制微音频
                            if (duration > 1)
                                sendVoice()
                            else
                                ToastUtil.show("录音时间太短,录制失败")
                        }
                        completed()

                    }
                    isDrawOut = false
                }
            }
            return@setOnTouchListener true
        }



    }

    /**
     * It appends the bean carried in the message.
     */
    @SuppressLint("HandlerLeak")
    val handle = object : Handler() {
        // Runs on the looper of the thread that built the activity, so upload results reach the
        // adapter through this handler.
        override fun handleMessage(msg: Message?) {
            adapter.addData(msg!!.obj as FollowUpRecordBean.TrackMessageBean)
            adapter.notifyDataSetChanged()
            recycler.postDelayed(object : Runnable {
                override fun run() {
                    recycler.scrollToPosition(adapter.data.size - 1)
                }
            }, 200)
        }
    }

    /**
     * Both state methods reset the background only on a real change, so repeated MOVE events don't
     * redraw it.
     */
    private fun cancelState() {
        if (currentDrawable != normalDrawable) {
            currentDrawable = normalDrawable
            voiceTouchIv.setBackgroundResource(currentDrawable)
        }
    }

    private fun recordState() {
        if (currentDrawable != pressedDrawable) {
            currentDrawable = pressedDrawable
            voiceTouchIv.setBackgroundResource(currentDrawable)
        }
    }

    /**
     * Builds a voice entry (contentType "2", unsaved) whose content becomes the uploaded file URL;
     * the entry is added only if the upload returns a non-blank URL.
     */
    private fun sendVoice() {
        val b = FollowUpRecordBean.TrackMessageBean()
        b.contentTime = TimeUtils.getNowString()
        b.isAddData = true
        b.id = 0
        b.contentType = "2"
        Log.e("EditRecord", "外面---更新录音信息")
        // The upload completes asynchronously, so voiceNum and isEdit below change before the
        // entry appears in the list.
        UpLoadUtil.upLoadSingle(audioUtil.filePath, ProgressDialog(this)) { url ->
                if (url.isNotBlank()) {
                    b.content = url

                    // Passes the bean to handle, which appends it and scrolls to the end.
                    val msg = Message.obtain()
                    msg.obj = b
                    voiceBean = b
                    Log.e("EditRecord", "更新录音信息")
                    handle.sendMessage(msg)

                }

        }
        // Advances the file index so the next press does not reuse this clip's path.
        voiceNum++
        isEdit = true
    }



    /**
     * Ends a recording session: stops the recorder, restores the normal button, stops the timer
     * and resets duration so the next press starts from zero.
     */
    private fun completed() {
        audioUtil.stopRecording()
        cancelState()

        // Removing the pending callback stops the tick chain that the runnable keeps re-posting.
        stateTv.removeCallbacks(runnable)
        stateTv.text = "按住说话"
        duration = 0
        durationTv.text = ""
    }

    /**
     * Posts the map built by save to the add endpoint when id is 0, otherwise to the update
     * endpoint.
     */
    private fun netAdd(hashMap: HashMap<String, Any>) {
        val url = if (id == 0) "https://app.truckfollow.example/api/trackingRecord/addTrackingRecord" else "https://app.truckfollow.example/api/trackingRecord/updateTrackingRecord"
        HttpManager.getInstance().post(url, hashMap,object : HttpCallBack() {
            override fun onNext(t: String?) {
                val b = Gson().fromJson(t, AddRecordBean::class.java)

                // On success, a reminder is scheduled only when the server returned a non-zero
                // messageId plus customer name and phone; the screen then closes.
                if (b.isSuccess) {
                    if (!StringJudge.isZero(b.messageId) && !b.customerName.isNullOrBlank() && !b.customerPhone.isNullOrBlank())
                        notifyMessage(b.messageId.toLong(), b.customerName, b.customerPhone, b.id)

                    ToastUtil.show("保存成功")
                    finish()
                } else {
                    // Failure sets the dirty flag again, so back still prompts to save.
                    isEdit = true
                    ToastUtil.show("保存失败")
                }
            }

            override fun onErr() {
                isEdit = true
            }

        } )




    }


    /**
     * Fills the form from the stored record; its messages come separately from requestData.
     */
    private fun netEdit() {

        val hashMap = hashMapOf<String, Any>(
            "id" to id
        )

        HttpManager.getInstance().post(
            "https://app.truckfollow.example/api/trackingRecord/byIdTrackingRecord",
            hashMap,
            object : HttpCallBack() {
                override fun onNext(t: String?) {
                    val bean = Gson().fromJson(t, FollowUpRecordBean::class.java)
                    oldTitle = bean.title
                    titleEdit.setText(oldTitle)
                    contentEdit.setText(bean.content)

                    // Setting the checkbox fires its listener, which sets isEdit; restoring the
                    // saved value keeps loaded data from counting as a user edit.
                    val edited = isEdit
                    remindIcb.isChecked = bean.remindState == "1"
                    isEdit = edited
                    remindTimeTv.text = bean.reminderTime


                    // Each stored quotation gets a chip; tapping it removes that ID and name by
                    // value from both lists.
                    bean.trackingRecordQuotationInformations?.let {
                        if (it.isEmpty()) return@let
                        for (bean in it) {
                            val qView = ItemQuotationView(this@BusinessFollowActivity)
                            quotationNames.add(bean.name)
                            quotationIDs.add(bean.id.toString())
                            qView.setName(bean.name, true)
                            qView.setClickListener {
                                quotationIDs.remove(bean.id.toString())
                                quotationNames.remove(bean.name)
                            }
                            quotationContainer.addView(qView)

                        }

                    }
                }

                override fun onErr() {}
            })
    }


    /**
     * Fetches one page of messages for this record using page and num.
     */
    private fun requestData() {
        val hashMap = hashMapOf<String, Any>(
            "trackingRecordId" to id,
            "pageNum" to page,
            "pageSize" to num

        )
        HttpManager.getInstance()
            .post(
                "https://app.truckfollow.example/api/trackingRecord/messagePagerList"
                , hashMap, object : HttpCallBack() {
                    override fun onNext(t: String?) {
                        swiperefreshlayout.isRefreshing = false
                        val bean = Gson().fromJson(t, RecordMessageListBean::class.java)
                        // The page is reversed so entries run oldest to newest, matching the list
                        // and the prepending in setData.
                        if (bean.success && bean.trackingRecordMessagePageDatas != null) {
                            bean.trackingRecordMessagePageDatas.reverse()
                            setData(bean.trackingRecordMessagePageDatas)

                        }

                    }

                    override fun onErr() {
                        swiperefreshlayout.isRefreshing = false
                    }

                })
    }



    /**
     * Collects unsaved entries and form state into one request; it stops with a toast, without
     * sending, when the list is empty or when a reminder is on but no time is set.
     */
    private fun save() {
        voicePath.clear()
        // Checks every entry, saved or not, so an edited record with only old entries still
        // passes.
        if (adapter.data.isNullOrEmpty()) return ToastUtil.show("消息内容不能为空")
        adapter.data.forEach {
            if (it.isAddData) voicePath.add(it)
        }
        title = titleEdit.text.toString()
        // The time is read only while its text view is visible; otherwise it is treated as empty,
        // which fails the check below if the reminder is on.
        reminderTime = if (remindTimeTv.visibility == View.VISIBLE) {
            remindTimeTv.text.toString()
        } else ""
        val hashMap = HashMap<String, Any>()

        if (remindIcb.isChecked) {
            if (reminderTime.isBlank()) return@save ToastUtil.show("请选择提醒时间")
            hashMap["reminderTime"] = reminderTime
        }
        hashMap["title"] = title
        // remindState is 1 when the reminder is on and 2 otherwise; reminderTime is sent only in
        // the first case.
        hashMap["remindState"] = if (remindIcb.isChecked) 1 else 2
        if (id != 0)
            hashMap["id"] = id


        if (customerId != 0) hashMap["customerId"] = customerId

        if (quotationIDs.isNotEmpty()) {
            hashMap["quotationIDs"] = quotationIDs
        }
        hashMap["trackingRecordMessages"] = voicePath

        netAdd(hashMap)
    }

    /**
     * Asks whether to save when entries or reminder settings changed, or when the typed title
     * differs from the loaded one; confirming calls save, which closes the screen only after a
     * successful request.
     */
    override fun onBackPressed() {
        if (isEdit || !oldTitle.equals(newTitle))
            ListDialogUtil.show(this, "是否保存？", "", "确定", "取消") {
                if (it) {
                    save()
                } else finish()
            }
        else finish()

    }



    /**
     * Pulling down loads the next older page, which setData inserts at the top.
     */
    override fun onRefresh() {
        page ++
        requestData()
    }

    /**
     * Handles the quotation selection result only for the matching request and result codes and
     * non-null data; the returned lists replace the current ones.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 291 && requestCode == 103 && data != null) {
            if (quotationNames.isNotEmpty()) {
                quotationIDs.clear()
                quotationNames.clear()
            }
            // Both extras are expected; a missing one throws here.
            quotationIDs = data.getStringArrayListExtra(QUOTATION_IDS)!!
            quotationNames = data.getStringArrayListExtra(QUOTATION_NAMES)!!

            if (quotationContainer.childCount != 0) {
                quotationContainer.removeAllViews()
            }
            if (quotationNames.isNotEmpty()) {
                quotationNames.forEach {
                    val qView = ItemQuotationView(this)
                    qView.setName(it, true)
                    // Removes the ID at the name's current index, then the name, e.g. names [A, B]
                    // and IDs [1, 2]: tapping B removes index 1 from IDs, then B.
                    qView.setClickListener {
                        Log.e(TAG, "删除位置" + quotationNames.indexOf(it).toString())
                        quotationIDs.removeAt(quotationNames.indexOf(it))
                        quotationNames.remove(it)
                    }
                    quotationContainer.addView(qView)
                }
            }


        }
    }


    /**
     * Page 1 replaces the list; later pages are prepended because they hold older entries. A page
     * shorter than num, e.g. 5 of 8, ends loading more.
     */
    fun setData(t: ArrayList<FollowUpRecordBean.TrackMessageBean>) {
        if (swiperefreshlayout != null) {
            swiperefreshlayout.isRefreshing = false
        }
        // adapter.data is cleared first, so an empty first page leaves an empty list after the
        // refresh.
        if (page == 1) {
            adapter.data.clear()
            if (t.size == 0) {
                adapter.notifyDataSetChanged()

            } else if (t.size < num) {
                // Fewer than num items means there are no more pages, so load-more is disabled.
                adapter.setNewData(t)
                adapter.setEnableLoadMore(false)
            } else {
                adapter.setNewData(t)

            }
        } else {
            // An empty later page just disables load-more and leaves the list unchanged.
            if (t.size == 0) {
                adapter.setEnableLoadMore(false)
            } else {
                if (t.size < num) {
                    // Inserting at 0 keeps chronological order, because this page is older than
                    // everything already shown.
                    adapter.addData(0, t)
                    adapter.loadMoreEnd(true)
                } else {
                    adapter.loadMoreComplete()
                    adapter.addData(0, t)
                }
            }
        }


    }

    /**
     * Schedules a local reminder only when the checkbox is on and a time was chosen; reminderTime
     * and title are the values save stored.
     */
    private fun notifyMessage(messageId: Long, customerName: String, customerPhone: String, notificationId: Int) {
        if (remindIcb.isChecked && reminderTime.isNotEmpty()) {
            if (DateUtils.isDateOneBigger(TimeUtils.getNowString(), reminderTime)) return //如果选择的提醒时间小于当前时间 则不推送
            if (title.isEmpty())
                title = "暂无标题"
            val notification = JPushLocalNotification()
            notification.run {
                content = "客户：${customerName}；有一条跟进记录等待处理"
                builderId = 0
                this.title = "客户跟进记录"
                Log.e(TAG, "time" + reminderTime)

                // The reminder string is parsed to a Date for the broadcast time; the same string
                // gives createTime in millis below.
                setBroadcastTime(TimeUtils.string2Date(reminderTime))
                Log.e(TAG, "TimeUtils.string2Date(time)" + TimeUtils.string2Date(reminderTime))
                // A non-zero server record id becomes the notification id, so each record keeps
                // its own slot; otherwise a fixed id of 1 is used.
                if (notificationId != 0) {
                    this.notificationId = notificationId.toLong()
                    Log.e(TAG, " notification.notificationId" + this.notificationId)

                } else this.notificationId = 1
            }
            // Routing payload for when the notification is opened: head is the record title and
            // data lists the reminder time, customer and phone.
            val bean = JpushBean()
            bean.run {
                this.title = notification.title
                this.type = 1
                this.routingType = "16"
                this.head = this@BusinessFollowActivity.title
                this.id = this@BusinessFollowActivity.id.toString()
                this.data = arrayListOf()
                this.data.add("提醒时间:$reminderTime")
                this.data.add("客户:$customerName")
                this.data.add("客户电话:$customerPhone")
            }
            val json = Gson().toJson(bean)


            val jsonObj = HashMap<String, String>()
            jsonObj["messageId"] = messageId.toString()
            // Throws if no company is currently selected.
            jsonObj["companyId"] = CompanyUtil.getCheckedCompany()!!.companyId.toString()
            jsonObj["createTime"] = TimeUtils.string2Millis(reminderTime).toString()
            jsonObj["messageType"] = "2"
            jsonObj["json"] = json
            jsonObj["title"] = notification.title
            jsonObj["content"] = notification.content
            // Everything a receiver needs travels as a flat JSON string in extras, with the
            // routing payload nested as a JSON string under "json".
            notification.extras = JSONObject(jsonObj as Map<*, *>).toString()

            JPushInterface.addLocalNotification(application, notification)
        }
    }

    /**
     * Stops voice playback when the screen leaves the foreground.
     */
    override fun onStop() {
        super.onStop()
        VoiceUtil.stop()
    }
      /**
       * Intentionally empty; older pages load through swipe refresh rather than load-more.
       */
      override fun onLoadMoreRequested() {

      }
    /*** 计时器 计时录制到一分钟后停止录制*/
    private val runnable = object : Runnable {
        // Shows the elapsed seconds, then re-posts itself every second; at 60 it sends the clip,
        // finishes the recording and sets isDrawOut so the coming release does nothing more.
        @SuppressLint("SetTextI18n")
        override fun run() {
            // The value shown lags one behind the counter, because duration is incremented after
            // display.
            durationTv.text = "(${duration}'')"
            if (duration >= 60) {
                sendVoice()
                completed()
                isDrawOut = true
                return
            }
            duration++
            stateTv.postDelayed(this, 1000)


        }
    }

}
