/*
 * A screen for creating or editing a customer follow-up record, with a title, an optional reminder
 * time, attached quotations and a chat-like list of text and voice messages. The launch extras
 * give a customer id and a record id. A non-zero record id makes netEdit fill the form and makes
 * requestData page in the stored messages. Typed text and uploaded recordings are only appended to
 * the adapter. save later posts the form fields and the adapter messages whose id is 0, choosing
 * the add or update endpoint, and the screen finishes once the server reports success.
 * quotationIDs and quotationNames are kept as parallel lists, and the quotation chips in
 * quotationContainer mirror them.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.customermanage.detail.editrecord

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.liuwan.demo.datepicker.DateFormatUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.FollowUpRecordBean
import com.eldabex.kachebaoboos.bean.RecordMessageAdapter
import com.eldabex.kachebaoboos.bean.RecordMessageListBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.SystemUtils
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UpLoadUtil
import com.eldabex.kachebaoboos.util.VoiceUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.util.recorder.RecorderUtil
import com.eldabex.kachebaoboos.util.time.DatePickerUtil
import com.eldabex.kachebaoboos.util.time.TimeUtils
import com.eldabex.kachebaoboos.view.ProgressDialog

import kotlinx.android.synthetic.main.activity_record_edit3.*

import java.util.ArrayList
import java.util.Date
import java.util.HashMap

/**
 * Implements the refresh and load-more listeners, but only pull-to-refresh does anything: it
 * fetches the next page of stored messages.
 */
class EditRecordActivity2 : AppCompatActivity(), BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    var diff: Long = 0

    val TAG = "EditRecordActivity"

    /**
     * Zero means a new record. It decides the title text, whether anything is loaded in onCreate,
     * and whether netAdd calls the add or the update endpoint.
     */
    private var recordId: Int = 0
    /**
     * Read from the launch extras with a default of 0; save sends it only when non-zero.
     */
    private var customerId: Int = 0

    companion object {
        private const val QUOTATION_IDS = "quotationIds"
        private const val ID = "id"
        private const val CUSTOMER_ID = "customerId"
        private const val QUOTATION_NAMES = "quotationNames"

        /**
         * @param context
         * @param customerId  客户id
         * @param id 记录的id  如果id为0  则是新建  否则是编辑
         *
         */
        fun start(context: Context, customerId: Int, id: Int) {
            // onCreate reads both extras with a default of 0, so a launch without an id opens in
            // new-record mode.
            context.startActivity(Intent(context, EditRecordActivity2::class.java).apply {
                this.putExtra(CUSTOMER_ID, customerId)
                putExtra(ID, id)
            })
        }
    }


    /**
     * Page index for requestData, starting at 1. setData treats page 1 as replacing the list and
     * any later page as older messages.
     */
    var page = 1
    /**
     * Page size sent as pageSize; a page with fewer items than this is taken as the end of the
     * data in setData.
     */
    var num = 8

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record_edit3)

        customerId = intent.getIntExtra(CUSTOMER_ID, 0)
        recordId = intent.getIntExtra(ID, 0)
        recycler.adapter = adapter
        swiperefreshlayout.setOnRefreshListener(this)
        // The voice panel is hidden one second after creation.
        container.postDelayed(object : Runnable {
            override fun run() {
                container.visibility = View.GONE
            }

        }, 1000)


        titleBar.setTitle(if (recordId == 0) "新建记录" else "编辑记录")
        if (recordId != 0) {
            netEdit()
            requestData()
        } else {
            // A new record has no stored messages to load, so the refresh spinner is switched off
            // at once.
            swiperefreshlayout?.isRefreshing = false
        }


        ClickUtil.click(addQuote, onClick = {

        })
        // Non-blank input becomes a local message with contentType "1" and is shown straight away;
        // nothing is sent until save.
        ClickUtil.click(sendTv, onClick = {
            if (!contentEdit.text.isNullOrBlank()) {
                var voicePath = FollowUpRecordBean.TrackMessageBean()
                voicePath.contentTime = TimeUtils.getNowString()
                voicePath.contentType = "1"
                voicePath?.content = contentEdit.text.toString()
                adapter.addData(voicePath)
                adapter.notifyDataSetChanged()
                contentEdit.setText("")

            }
        })
        // The permission is requested on every tap. When granted, the tap toggles the voice panel
        // and hides the keyboard on opening, so the two are not shown together. When refused, a
        // toast is shown.
        ClickUtil.click(changeVoiceIv, onClick = {
            RxPermissions(this).request(Manifest.permission.RECORD_AUDIO).subscribe {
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

        })
        // Whenever the keyboard appears the voice panel is hidden, the reverse of the rule in the
        // voice toggle.
        SystemUtils.addOnSoftKeyBoardVisibleListener(this, object : SystemUtils.IKeyBoardVisibleListener {
            override fun onSoftKeyBoardVisible(isVisible: Boolean, windowBottom: Int) {
                if (isVisible) {
                    container.visibility = View.GONE
                }
            }
        })

        // The picked time is formatted by long2Str with ":00" appended as seconds; this label text
        // is what save sends as reminderTime.
        ClickUtil.click(remindTimeTv, onClick = {
            DatePickerUtil.getAll(this@EditRecordActivity2) {
                var dataStr = DateFormatUtils.long2Str(it, true) + ":00"
                remindTimeTv.text = dataStr
            }.show(System.currentTimeMillis())
        })
        ClickUtil.click(remindTimeTv, onClick = {
            DatePickerUtil.getAll(this@EditRecordActivity2) {
                var dataStr = DateFormatUtils.long2Str(it, true) + ":00"
                remindTimeTv.text = dataStr
            }.show(System.currentTimeMillis())
        })
        // The checked state also drives save: it decides whether reminderTime is sent and whether
        // remindState is 1 or 2.
        remindIcb.setOnCheckedChangeListener { compoundButton, b ->
            remindContainer.visibility = if (b) View.VISIBLE else View.GONE
        }
        titleBar.rightClick {
            save()
        }

        // Press-to-talk: a press starts recording, a release or cancel either discards the clip or
        // uploads it, and moving the finger switches the button between its record and cancel
        // backgrounds.
        voiceTouchIv.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                //首次触摸时记下按钮在屏幕上的位置，手指移到其上方即为取消
                if (touchCenterY == 0) {
                    val arr = IntArray(2)
                    voiceTouchIv?.getLocationOnScreen(arr)
                    Log.e(TAG, "voiceTouchIv--h" + arr[1])
                    // Screen Y of the button's top plus half its height. For example, a top of
                    // 1800 and a height of 120 give 1860, so a finger at rawY 1850 counts as above
                    // the centre and cancels.
                    touchCenterY = arr[1] + (voiceTouchIv.bottom - voiceTouchIv.top) / 2
                    Log.e(TAG + "--y", "voiceTouchIv--y" + touchCenterY)
                    yBottom = arr[1] + (voiceTouchIv.bottom + voiceTouchIv.top) / 2
                    Log.e(TAG, "voiceTouchIv---ybo" + yBottom)

                }
                when (event!!.action) {
                    MotionEvent.ACTION_DOWN -> {
                        Log.e("record", "手势按下")
                        // Each clip is written to temp<voiceNum>.mp3 in the app's external files
                        // directory. voiceNum grows after each kept clip, so a new recording does
                        // not reuse an uploaded file's name. The !! throws if that directory is
                        // unavailable.
                        mFileName = GlobalUtil.context.getExternalFilesDir(null)!!.getAbsolutePath() + "/temp" + voiceNum + ".mp3"
                        audioUtil.setmFileName(mFileName)
                        audioUtil.startRecording()
                        stateTv.text = "上划取消"
                        // Starts the one-second ticker that raises duration and updates
                        // durationTv.
                        stateTv?.post(runnable)
                        recordState()
                    }
                    MotionEvent.ACTION_UP -> {
                        Log.e("record", "手势起来")
                        // Releasing above the button's centre discards the clip.
                        if (event.rawY < touchCenterY) {
                            //上划取消录音
                            cancelState()
                        } else {
                            // The ticker runs at once on press (duration becomes 1) and again
                            // after 1000 ms (duration becomes 2), so a clip is kept only if the
                            // press lasted at least about one second.
                            if (duration > 1) {
                                var voicePath = FollowUpRecordBean.TrackMessageBean()
                                voicePath.contentTime = TimeUtils.getNowString()
                                voicePath.contentType = "2"
                                // The callback stores the value returned by the upload as the
                                // message content, adds the message, and sends message 1 so that
                                // handle refreshes the list.
                                UpLoadUtil.upLoadSingle(audioUtil.filePath, ProgressDialog(this@EditRecordActivity2)) {
                                    voicePath.content = it
                                    adapter.addData(voicePath)
                                    var mes = Message.obtain()
                                    mes.what = 1
                                    mes.obj = "更新图片"
                                    handle.sendMessage(mes)
                                }
                                voiceNum++

                            } else {
                                ToastUtil.show("录音时间太短,录制失败")
                            }
                        }
                        // Runs whether the clip was kept or discarded: it stops the recorder, the
                        // ticker and the pressed look.
                        completed()

                    }
                    // A cancelled gesture gets the same handling as a release.
                    MotionEvent.ACTION_CANCEL -> {
                        Log.e("record", "手势取消")
                        if (event.rawY < touchCenterY) {
                            //上划取消录音
                            cancelState()
                        } else {
                            if (duration > 1) {
                                var voicePath = FollowUpRecordBean.TrackMessageBean()
                                voicePath.contentTime = TimeUtils.getNowString()
                                voicePath.contentType = "2"
                                UpLoadUtil.upLoadSingle(audioUtil.filePath, ProgressDialog(this@EditRecordActivity2)) {
                                    voicePath.content = it
                                    adapter.addData(voicePath)
                                    var mes = Message.obtain()
                                    mes.what = 1
                                    mes.obj = "更新图片"
                                    handle.sendMessage(mes)
                                }
                                voiceNum++
                            } else {
                                ToastUtil.show("录音时间太短,录制失败")
                            }
                        }
                        completed()
                    }
                    MotionEvent.ACTION_MOVE -> {
                        Log.e("record", "手势滑动")
                        // Only the button background changes while moving; the decision to cancel
                        // is made on release.
                        if (event.rawY < touchCenterY) {
                            //手指在按钮上方，显示取消状态
                            cancelState()
                        } else {
                            recordState()
                        }
                    }
                }
                // Consuming every event keeps the move and up events coming to this listener.
                return true
            }
        })

        // Touching the message list hides the keyboard; returning false lets the list still
        // scroll.
        recycler.setOnTouchListener { view, motionEvent ->
            SystemUtils.hideSoftInput(titleEdit)
            SystemUtils.hideSoftInput(contentEdit)
            false
        }
        // Tapping the input area focuses it and opens the keyboard. The delayed message 0 only
        // produces a log line in handle.
        ClickUtil.click(messageView, onClick = {
            contentEdit.requestFocus()
            contentEdit.requestFocusFromTouch()
            SystemUtils.showKeyBoard(contentEdit)
            handle.sendEmptyMessageDelayed(0, 250)
        })
        // The layout manager is set after the adapter; the list draws only once both are in place.
        val manager = LinearLayoutManager(this@EditRecordActivity2)
        recycler.layoutManager = manager
    }

    /**
     * Only the result pair 291/103 is handled. It replaces both quotation lists and all chips with
     * the names and ids returned by the quotation picker.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //返回到本页面
        if (resultCode == 291 && requestCode == 103) {
            if (data != null) {
                if (!quotationNames.isEmpty()) {
                    quotationIDs.clear()
                    quotationNames.clear()
                }
                val stringArrayListExtra = data.getStringArrayListExtra(QUOTATION_IDS)
                quotationIDs = stringArrayListExtra
                val stringArrayListExtra1 = data.getStringArrayListExtra(QUOTATION_NAMES)
                quotationNames = stringArrayListExtra1
                if (quotationContainer.childCount != 0) {
                    quotationContainer.removeAllViews()
                }
                quotationNames?.let {
                    if (it.isEmpty()) {
                        // This return leaves onActivityResult, so an empty name list simply leaves
                        // the container cleared.
                        return
                    }
                    it.forEach { str ->
                        val itemQuotationView = ItemQuotationView(this)
                        itemQuotationView.setName(str, true)
                        // The chip removes the id at the same index as its name before removing
                        // the name, so this relies on quotationIDs and quotationNames staying
                        // aligned index by index.
                        itemQuotationView.setClickListener {
                            Log.e(TAG, "删除位置" + quotationNames.indexOf(str))
                            quotationIDs.removeAt(quotationNames.indexOf(str))
                            quotationNames.remove(str)
                        }
                        quotationContainer.addView(itemQuotationView)
                    }
                }
            }
        }
    }

    /**
     * Builds the request. reminderTime is sent only when the reminder is checked and a time is
     * set, and remindState is 1 when checked, 2 otherwise. id marks an edit, and customerId and
     * quotationIDs are sent only when non-zero or non-empty. Only messages added here (id 0) are
     * sent; loaded ones are already stored.
     */
    private fun save() {
        // The list is cleared on each save, so saving again (for example from the back dialog)
        // does not send the same messages twice.
        voicePath.clear()
        voicePath.addAll(adapter.data.filter { it.id == 0 })
        var s = contentEdit.text.toString()
        var s1 = titleEdit.text.toString()
        var s2 = remindTimeTv.text.toString()
        val hashMap = HashMap<String, Any>()
        if (remindIcb.isChecked) {
            if (!s2.isBlank()) {
                hashMap["reminderTime"] = s2
            }
        }
        hashMap["title"] = s1
        hashMap["remindState"] = if (remindIcb.isChecked) 1 else 2
        if (recordId != 0) {
            hashMap["id"] = recordId
        }
        if (customerId != 0) {
            hashMap["customerId"] = customerId
        }
        if (!quotationIDs.isEmpty()) {
            hashMap["quotationIDs"] = quotationIDs
        }
        hashMap["trackingRecordMessages"] = voicePath
        netAdd(hashMap)
    }

    /**
     * 记录添加
     */
    private fun netAdd(hashMap: HashMap<String, Any>) {
        // recordId picks the endpoint: 0 adds a new record, anything else updates it.
        val url = if (recordId == 0) "https://app.example/api/trackingRecord/addTrackingRecord" else "https://app.example/api/trackingRecord/updateTrackingRecord"
        HttpManager.getInstance().post(url, hashMap, object : HttpCallBack() {
            // Only a successful response closes the screen. onErr does nothing, so the user stays
            // on the form and can save again.
            override fun onNext(result: String?) {
                ToastUtil.show("保存成功")
                finish()
            }

            override fun onErr() {

            }
        })
    }

    /**
     * 记录编辑
     */
    private fun netEdit() {
        // Loads the record by id and fills the title, content, reminder state and time, and
        // quotation chips; the messages come separately from requestData.
        val hashMap = HashMap<String, Any>()
        hashMap["id"] = recordId
        HttpManager.getInstance().post("https://app.example/api/trackingRecord/byIdTrackingRecord", hashMap, object : HttpCallBack() {
            override fun onNext(result: String?) {
                val fromJson = Gson().fromJson<FollowUpRecordBean>(result, FollowUpRecordBean::class.java)
                titleEdit.setText(fromJson.title)
                contentEdit.setText(fromJson.content)
                // A remindState of "1" checks the box, which also shows the time row; a null or
                // any other value leaves it unchecked, matching the 1/2 values that save sends.
                remindIcb.isChecked = fromJson.remindState?.equals("1") ?: false
                remindTimeTv.setText(fromJson.reminderTime)
                val trackingRecordQuotationInformations = fromJson.trackingRecordQuotationInformations
                if (trackingRecordQuotationInformations == null || trackingRecordQuotationInformations.isEmpty()) {
                    return
                }
                fromJson.trackingRecordQuotationInformations.forEach {
                    val itemQuotationView = ItemQuotationView(this@EditRecordActivity2)
                    // Names and ids are appended together so the two lists keep the same order as
                    // the chips.
                    quotationNames.add(it.name)
                    quotationIDs.add(it.id.toString())
                    itemQuotationView.setName(it.name, true)
                    // Removal here is by value, unlike the chips built in onActivityResult, which
                    // remove by index.
                    itemQuotationView.setClickListener {
                        quotationIDs.remove(it.id.toString())
                        quotationNames.remove(it.name)
                    }
                    quotationContainer.addView(itemQuotationView)
                }

            }

            override fun onErr() {
                // If the record cannot be loaded, the screen closes.
                finish()
            }
        })
    }

    /**
     * Back always asks first. Confirming runs save, which closes the screen only after the server
     * accepts it; declining closes at once without saving.
     */
    override fun onBackPressed() {
        ListDialogUtil.show(this, "是否保存？", "", "确定", "取消") {
            if (it) {
                save()
            } else {
                finish()
            }
        }
    }


    /**
     * Outgoing messages built by save from the adapter's unsaved entries.
     */
    private var voicePath = ArrayList<FollowUpRecordBean.TrackMessageBean>()
    private var quotationIDs: ArrayList<String> = ArrayList()
    private var quotationNames: ArrayList<String> = ArrayList()
    private var lastDate: Date? = null
    private var labelList = ArrayList<String>()
    private val MIN_TIME_SPAN = 60 * 1000
    /**
     * Ticks counted by runnable during a recording, reset to 0 by completed.
     */
    private var duration = 0
    private val normalDrawable = R.drawable.shape_oval_little_blue
    private val pressedDrawable = R.drawable.shape_oval_main
    /**
     * Tracks the current background so recordState and cancelState call setBackgroundResource only
     * when the look actually changes.
     */
    private var currentDrawable = normalDrawable
    private val audioUtil = RecorderUtil()
    val adapter = RecordMessageAdapter()
    /**
     * Suffix for the next recording's file name, raised after each clip that is kept.
     */
    private var voiceNum = 0
    /**
     * Zero means the button has not yet been measured; the touch listener measures it on the first
     * touch.
     */
    private var touchCenterY = 0
    private var yBottom: Int = 0
    private var mFileName: String = ""


    @SuppressLint("HandlerLeak")
    val handle = object : Handler() {
        override fun handleMessage(msg: Message?) {
            when (msg!!.what) {
                0 -> {
                    Log.e("dkskdj", "我华东了")
                }
                1 -> {
                    adapter.notifyDataSetChanged()
                }

            }

        }
    }

    /**
     * Shared end of a recording, reached from release, from cancel and from the ticker at 60. It
     * stops the recorder, restores the normal background, removes the ticker and resets both
     * labels and duration.
     */
    private fun completed() {
        audioUtil.stopRecording()
        cancelState()
        stateTv?.removeCallbacks(runnable)
        stateTv.text = "按住说话"
        duration = 0
        durationTv.text = ""
    }

    private fun recordState() {
        if (currentDrawable != pressedDrawable) {
            currentDrawable = pressedDrawable
            voiceTouchIv?.setBackgroundResource(currentDrawable)
        }
    }

    private fun cancelState() {
        if (currentDrawable != normalDrawable) {
            currentDrawable = normalDrawable
            voiceTouchIv?.setBackgroundResource(currentDrawable)
        }
    }

    /**
     * On each tick it shows the elapsed count, then either ends the recording once duration
     * reaches 60 or increments and reposts itself after 1000 ms. completed removes it, which stops
     * the loop.
     */
    private val runnable = object : Runnable {
        @SuppressLint("SetTextI18n")
        override fun run() {
            durationTv.text = "(" + duration + "'')"
            if (duration >= 60) {
                //执行结束
                completed()
                return
            }
            duration++
            stateTv?.postDelayed(this, 1000)
        }

    }



    /**
     * Requests one page of the record's messages; the spinner is cleared on both success and
     * error.
     */
    private fun requestData() {
        val hashMap = HashMap<String, Any>()
        hashMap["trackingRecordId"] = recordId
        hashMap["pageNum"] = page
        hashMap["pageSize"] = num
        HttpManager.getInstance().post("https://app.example/api/trackingRecord/messagePagerList", hashMap, object : HttpCallBack() {
            override fun onNext(result: String?) {
                swiperefreshlayout.isRefreshing = false
                val fromJson = Gson().fromJson<RecordMessageListBean>(result, RecordMessageListBean::class.java)
                if (fromJson.success && fromJson.trackingRecordMessagePageDatas != null) {
                    // The page is reversed in place on the list held by the bean, and setData
                    // receives that same list, so messages are ordered from oldest to newest.
                    fromJson.getTrackingRecordMessagePageDatas().reverse()
                    setData(fromJson.getTrackingRecordMessagePageDatas())
                }
            }

            override fun onErr() {
                swiperefreshlayout.isRefreshing = false
            }
        }

        )
    }

    override fun onLoadMoreRequested() {
    }

    /**
     * Each pull moves to the next page before requesting, and setData inserts the result above the
     * messages already shown.
     */
    override fun onRefresh() {

        page++
        requestData()
    }

    /**
     * Stops any voice playback started through VoiceUtil when the screen is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        VoiceUtil.stop()
    }

    /**
     * Page 1 replaces the list, and a short page turns off load-more. Later pages are inserted at
     * position 0 as older messages: with num 8, a full page of 8 completes loading and prepends, 3
     * items prepend and end loading, and 0 items only disables load-more.
     */
    fun setData(t: ArrayList<FollowUpRecordBean.TrackMessageBean>) {
        if (swiperefreshlayout != null)
            swiperefreshlayout?.isRefreshing = false
        if (page == 1) {
            adapter.data.clear()
            if (t.size == 0) {
                adapter.notifyDataSetChanged()
            } else if (t.size < num) {
                adapter.setNewData(t)
                adapter.setEnableLoadMore(false)
            } else {
                adapter.setNewData(t)
            }
        } else {
            if (t.size == 0) {
                adapter.setEnableLoadMore(false)
            } else if (t.size < num) {
                adapter.addData(0, t)
                adapter.loadMoreEnd(true)
            } else {
                adapter.loadMoreComplete()
                adapter.addData(0, t)
            }
        }
    }
}
