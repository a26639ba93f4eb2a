/*
 * Lets a user create or edit a customer follow-up record as a chat-like list of text and voice
 * messages, with a title, attached quotations and an optional reminder. When started with a
 * nonzero id it loads the record fields through netEdit and the message pages through requestData,
 * and it fills the adapter from those pages. With id 0 it starts empty. Typed text and voice clips
 * (uploaded first, then delivered through the handler) are appended as messages flagged isAddData.
 * save gathers those flagged messages, the title, the reminder and the quotation IDs, and netAdd
 * posts them; on success a local JPush reminder may be scheduled and the screen closes.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.customermanage.detail.editrecord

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
import com.eldabex.kachebaoboos.bean.FollowUpRecordBean.TrackMessageBean
import com.eldabex.kachebaoboos.bean.JpushBean
import com.eldabex.kachebaoboos.bean.RecordMessageAdapter
import com.eldabex.kachebaoboos.bean.RecordMessageListBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.home.companychange.CompanyUtil
import com.eldabex.kachebaoboos.util.ClickUtil.singleClick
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

import kotlinx.android.synthetic.main.activity_record_edit2.*

import java.util.ArrayList
import java.util.Date
import java.util.HashMap

import org.json.JSONObject

/**
 * Acts as both the adapter's load-more listener and the swipe-refresh listener. Only the refresh
 * path fetches data, and it requests the next page of older messages.
 */
class EditRecordActivity : AppCompatActivity(), BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * onCreate reads the extras through these keys, so ID and CUSTOMER_ID must match the literal
     * keys written by start.
     */
    private val ID = "id"
    private val CUSTOMER_ID = "customerId"
    var diff: Long = 0
    private val CUSTOMER_NAME = "customerName"
    /**
     * Keys for the parallel ID and name lists that onActivityResult reads from the returned
     * Intent.
     */
    private val QUOTATION_IDS = "quotationIds"
    private val QUOTATION_NAMES = "quotationNames"
    private var customerId: Int = 0
    private var id: Int = 0
    /**
     * Set when the finger leaves the record button after more than one tick of recording, which
     * sends the clip at once. The following UP or CANCEL then skips a second send, and it is reset
     * there.
     */
    var isDrawOut: Boolean = false
    /**
     * Set by local changes (a new text or voice message, or a reminder toggle) and cleared after a
     * successful save. Together with the title comparison it decides whether back asks to save.
     */
    var isEdit: Boolean = false
    private var lastDate: Date? = null
    /**
     * Numbers the temporary recording files and is bumped after each sendVoice, so successive
     * presses write temp0.mp3, then temp1.mp3, and so on.
     */
    private var voiceNum: Int = 0
    /**
     * Screen Y threshold for the cancel gesture, measured on the first touch. A value of 0 means
     * it has not been measured yet.
     */
    private var touchY = 0

    /**
     * Confirming runs save, which finishes the screen only on success. Declining discards the
     * changes and finishes.
     */
    override fun onBackPressed() {

        // For a new record oldTitle is empty, so any typed title counts as a change. newTitle only
        // updates on non-empty text, so clearing the field keeps its last value.
        if (isEdit || (oldTitle != newTitle)) {
            ListDialogUtil.show(this, "是否保存？", "", "确定", "取消") {
                if (it) {
                    save()
                } else {
                    finish()
                }
            }
        } else {
            finish()
        }
    }

    val TAG = "EditRecordActivity"
    private var mFileName = ""
    private var quotationIDs = ArrayList<String>()
    private var quotationNames = ArrayList<String>()
    private var labelList = ArrayList<String>()
    /**
     * Holds the message beans flagged isAddData, both text and voice, that save sends as
     * trackingRecordMessages. save clears it and rebuilds it from the adapter each time.
     */
    private var voicePath = ArrayList<TrackMessageBean>()

    private val MIN_TIME_SPAN = 1 * 60 * 1000

    companion object {
        /**
         * An id of 0 opens the screen in new-record mode, where onCreate loads nothing.
         */
        fun start(context: Context, customerId: Int, id: Int, customerName: String = "") {
            val intent = Intent(context, EditRecordActivity::class.java)
            intent.putExtra("customerId", customerId)
            intent.putExtra("id", id)
            intent.putExtra("customerName", customerName)
            context.startActivity(intent)
        }
    }

    /**
     * Paging state for requestData. page starts at 1 and each swipe refresh increments it. num is
     * the page size, and a page shorter than num means no older messages remain.
     */
    var page = 1
    var num = 8
    /**
     * The last uploaded voice message. The handler falls back to it if a Message arrives without a
     * TrackMessageBean in obj.
     */
    var voiceBean = TrackMessageBean()

    val adapter = RecordMessageAdapter()

    /**
     * sendVoice's upload callback posts the finished bean here, so the adapter is changed on the
     * main thread where this field is created. The list then scrolls to the new last row after 200
     * ms.
     */
    @SuppressLint("HandlerLeak")
    val handle = object : Handler() {
        override fun handleMessage(msg: Message?) {
            adapter.addData(msg?.obj as? TrackMessageBean ?: voiceBean)
            adapter.notifyDataSetChanged()
            recycler.postDelayed({
                recycler.scrollToPosition(adapter.data.size - 1)
            }, 200)
        }
    }
    /**
     * Snapshot of titleEdit taken by save. notifyMessage reuses it as the notification head and
     * substitutes a placeholder when it is empty.
     */
    private var title = ""
    /**
     * oldTitle is the title loaded by netEdit. newTitle follows titleEdit through the textChanges
     * subscription.
     */
    private var oldTitle = ""
    private var newTitle = ""
    /**
     * save sets this from remindTimeTv only while that view is visible, and to empty otherwise.
     * notifyMessage reads it after the save response arrives.
     */
    private var reminderTime = ""

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record_edit2)
        // A missing extra defaults to 0. For id this means a new record; for customerId it means
        // the field is left out of the save request.
        customerId = intent.getIntExtra(CUSTOMER_ID, 0)
        id = intent.getIntExtra(ID, 0)
        recycler.adapter = adapter
        swiperefreshlayout.setOnRefreshListener(this)
        container.postDelayed({ container.visibility = View.GONE }, 100)
        titleBar.setTitle(if (id == 0) "新建记录" else "编辑记录")
        // For an existing record, netEdit fills the title, content, reminder and quotations, while
        // requestData loads page 1 of the messages.
        if (id != 0) {
            netEdit()
            requestData()
        } else {
            // A new record has nothing to load, so the refresh spinner is stopped.
            if (swiperefreshlayout != null) {
                swiperefreshlayout.isRefreshing = false
            }
        }
        addQuote.singleClick {
        }
        // Blank or whitespace-only input is ignored. Otherwise the text becomes a local message
        // with contentType "1", id 0 and isAddData true, so save will include it.
        sendTv.singleClick {
            //文字
            if (contentEdit.text == null || contentEdit.text.isBlank()) {
            } else {
                val trackMessageBean = TrackMessageBean()
                trackMessageBean.contentTime = TimeUtils.getNowString()
                trackMessageBean.content = contentEdit.text.toString()
                trackMessageBean.contentType = "1"
                trackMessageBean.id = 0
                trackMessageBean.isAddData = true
                adapter.addData(trackMessageBean)
                adapter.notifyDataSetChanged()
                contentEdit.setText("")
                // The scroll is delayed 200 ms, matching the handler, so the new row exists before
                // the list scrolls to it.
                recycler.postDelayed({ recycler.scrollToPosition(adapter.data.size - 1) }, 200)
                isEdit = true
            }
        }
        // Asks for RECORD_AUDIO and MODIFY_AUDIO_SETTINGS. RxPermissions delivers one combined
        // result, which is true only when both are granted. Opening the voice panel hides the soft
        // keyboard, while a denial only shows a toast.
        changeVoiceIv.singleClick {
            RxPermissions(this).request(android.Manifest.permission.RECORD_AUDIO,
                    android.Manifest.permission.MODIFY_AUDIO_SETTINGS).subscribe {
                if (it) {
                    if (container.isShown) {
                        container.visibility = View.GONE
                        return@subscribe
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

        // textChanges also emits the current text, so the setText in netEdit makes newTitle equal
        // oldTitle. Example: loaded "A", typed "AB", then cleared leaves newTitle as "AB", so back
        // still asks to save.
        RxTextView.textChanges(titleEdit).subscribe {
            if (it.isNotEmpty()) newTitle = it.toString()
        }

        // Keeps the voice panel and the keyboard exclusive: showing the keyboard hides the panel,
        // just as opening the panel hides the keyboard.
        SystemUtils.addOnSoftKeyBoardVisibleListener(this, object : SystemUtils.IKeyBoardVisibleListener {
            override fun onSoftKeyBoardVisible(isVisible: Boolean, softKeyboardHeight: Int) {
                //键盘显示 或 隐藏
                if (isVisible) {
                    container.visibility = View.GONE
                }
            }
        })
        //键盘弹出监听
        contentEdit.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            // Any layout change of contentEdit, such as a resize when the keyboard opens, scrolls
            // to the last message on the next frame.
            override fun onLayoutChange(p0: View?, p1: Int, p2: Int, p3: Int, p4: Int, p5: Int, p6: Int, p7: Int, p8: Int) {
                contentEdit.post({
                    Log.e("dit", "滚动高度" + SystemUtils.getActionBarHeight(this@EditRecordActivity).toString())
                    recycler.scrollToPosition(adapter.data.size - 1)
                })
            }
        })

        // Touching the list dismisses the keyboard. Returning false lets the RecyclerView still
        // handle the scroll.
        recycler.setOnTouchListener { v, event ->
            SystemUtils.hideSoftInput(contentEdit)
            contentEdit.clearFocus()
            false
        }


        remindTimeTv.singleClick {

            DatePickerUtil.getAll(this) {
                // Seconds ":00" are appended to the formatted pick. The resulting text is what
                // save reads as reminderTime and what notifyMessage parses.
                var time = DateFormatUtils.long2Str(it, true) + ":00"
                remindTimeTv.text = time
            }.show(System.currentTimeMillis())
        }

        remindTimeTv.singleClick {

            DatePickerUtil.getAll(this) {
                var time = DateFormatUtils.long2Str(it, true) + ":00"
                remindTimeTv.text = time
            }.show(System.currentTimeMillis())
        }

        // Toggling the reminder shows or hides remindContainer and counts as an edit. save rejects
        // a checked box that has no time.
        remindIcb.setOnCheckedChangeListener { p0, p1 ->
            remindContainer.visibility = if (p1) View.VISIBLE else View.GONE
            isEdit = true
        }
        /**
         * 保存记录
         */
        titleBar.rightClick {
            // isEdit is cleared once the save succeeds, so a later back press does not ask again for the same changes.
            save()

        }


        /**
         * 按住录音
         */
        voiceTouchIv.setOnTouchListener(object : View.OnTouchListener {

            // Implements press-to-talk. DOWN starts recording to a new file and starts the tick
            // counter. MOVE switches between the cancel and record looks, or sends the clip early
            // once the finger leaves the button. UP or CANCEL either discards, sends or rejects
            // the clip as too short, then stops recording. Returning true keeps the later events
            // of the gesture coming here.
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (touchY == 0) {
                    val location = IntArray(2)
                    voiceTouchIv.getLocationOnScreen(location) //获取在当前屏幕内的绝对坐标
                    // The threshold is the button's top edge plus a quarter of its height.
                    // Example: a top at 1600 px and a height of 200 give touchY 1650, so a finger
                    // above 1650 is in the cancel zone.
                    touchY = location[1] + (voiceTouchIv.bottom - voiceTouchIv.top) / 4
                    Log.d("setOnTouchListener--->", " \n  坐标:(" + location[0] + "," + location[1] + ")      y:" + touchY + "    bottom:"
                            + voiceTouchIv.bottom + "    top:" + voiceTouchIv.top + "    left:"
                            + voiceTouchIv.left + "    right:" + voiceTouchIv.right)
                }
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        Log.e("record", "手势按下")
                        // The file goes in the app's external files directory. The !! throws if
                        // getExternalFilesDir returns null.
                        mFileName = GlobalUtil.context.getExternalFilesDir(null)!!.absolutePath + "/temp" + voiceNum + ".mp3"
                        audioUtil.setmFileName(mFileName)
                        audioUtil.startRecording()
                        stateTv.text = "上划取消"
                        // Posting runnable runs its first tick at once and then one tick per
                        // second.
                        stateTv.post(runnable)
                        recordState()
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // "Outside" means more than 50 px left or right of the button, or below
                        // touchY plus the button width plus 20 px. Example: touchY 1650 and a
                        // width of 200 give a lower limit of 1870.
                        if ((event.getRawX() < voiceTouchIv.left - 50 || event.getRawX() > voiceTouchIv.right + 50)
                                || event.getRawY() > touchY + (voiceTouchIv.right - voiceTouchIv.left) + 20
                        ) {
                            //判断手指是否移出了录制区域,并做相应的处理
                            if (duration > 1) {
                                // Only a clip whose counter is past 1 is sent when the finger
                                // leaves. A shorter clip keeps recording until release.
                                sendVoice()
                                completed()
                                Log.d("状态--->", "超出录制区域了")
                                isDrawOut = true
                                // isDrawOut now makes the coming UP or CANCEL skip both sendVoice
                                // and completed.
                                return false
                            }
                        } else if (event.getRawY() < touchY) {
                            // Above touchY only the button's look changes. Recording continues
                            // until release decides what happens.
                            cancelState()
                            Log.d("状态--->", "取消了")
                        } else {
                            recordState()
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        Log.e("record", "手势起来")
                        if (!isDrawOut) {
                            // Releasing above touchY discards the clip: sendVoice is not called.
                            if (event.getRawY() < touchY) {
                                cancelState()
                            } else {
                                // The first tick runs at once and sets duration to 1, and the
                                // next, a second later, sets it to 2. So duration > 1 holds after
                                // about one second.
                                if (duration > 1) {
                                    sendVoice()
                                } else {
                                    ToastUtil.show("录音时间太短,录制失败")
                                }
                            }

                            completed()


                        }
                        // Reset for the next gesture, whichever branch ran.
                        isDrawOut = false
                    }
                    // A cancelled gesture is handled exactly like a release.
                    MotionEvent.ACTION_CANCEL -> {
                        Log.e("record", "手势取消")
                        if (!isDrawOut) {
                            if (event.getRawY() < touchY) {
                                cancelState()
                            } else {
                                if (duration > 1) {
                                    sendVoice()
                                } else {
                                    ToastUtil.show("录音时间太短,录制失败")
                                }
                            }

                            completed()


                        }
                        isDrawOut = false
                    }
                }
                return true
            }


        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request and result code pair is handled. The returned lists replace the
        // current selection entirely.
        if (resultCode == 291 && requestCode == 103 && data != null) {
            if (quotationNames.isNotEmpty()) {
                quotationIDs.clear()
                quotationNames.clear()
            }
            quotationIDs = data.getStringArrayListExtra(QUOTATION_IDS)
            quotationNames = data.getStringArrayListExtra(QUOTATION_NAMES)
            // The chips are rebuilt from the new names. Each chip's click removes from both lists
            // by the name's position, keeping IDs and names aligned.
            if (quotationContainer.childCount != 0) {
                quotationContainer.removeAllViews()
            }
            if (!quotationNames.isNullOrEmpty()) {
                for (item in quotationNames) {
                    val itemView = ItemQuotationView(this)
                    itemView.setName(item, true)
                    itemView.setClickListener {
                        Log.e(TAG, "删除位置" + quotationNames.indexOf(item).toString())
                        // The ID must go first, because indexOf(item) is looked up again and would
                        // return -1 once the name is removed.
                        quotationIDs.removeAt(quotationNames.indexOf(item))
                        quotationNames.remove(item)
                    }
                    quotationContainer.addView(itemView)
                }
            }
        }
    }

    /**
     * currentDrawable tracks which background is set, so recordState and cancelState, called on
     * every move event, only touch the view when the state changes.
     */
    private val normalDrawable = R.drawable.shape_oval_little_blue
    private val pressedDrawable = R.drawable.shape_oval_main
    private var currentDrawable = R.drawable.shape_oval_little_blue

    private fun recordState() {
        if (currentDrawable != pressedDrawable) {
            currentDrawable = pressedDrawable
            voiceTouchIv.setBackgroundResource(currentDrawable)
        }
    }

    private fun cancelState() {
        if (currentDrawable != normalDrawable) {
            currentDrawable = normalDrawable
            voiceTouchIv.setBackgroundResource(currentDrawable)

        }
    }

    /**
     * Stops the recorder and resets the button look, the state text, the counter and its label. It
     * is reached from release, from the finger leaving the button, and from the counter at 60.
     */
    private fun completed() {
        audioUtil.stopRecording()
        cancelState()
        stateTv.removeCallbacks(runnable)
        stateTv.text = "按住说话"
        duration = 0
        durationTv.text = ""
    }

    private var duration = 0
    /**
     * Shows the current count, then increments it and reposts itself every 1000 ms. When the shown
     * count reaches 60 it calls completed, which removes the pending callbacks, and it returns
     * without reposting.
     */
    private val runnable = object : Runnable {
        override fun run() {
            durationTv.text = "(" + duration.toString() + "'')"
            if (duration >= 60) {
                completed()
                return
            }
            duration += 1
            stateTv.postDelayed(this, 1000)
        }
    }

    /**
     * One recorder is shared by the touch handling, completed and sendVoice, which reads its
     * filePath.
     */
    private val audioUtil = RecorderUtil()
    override fun onLoadMoreRequested() {

    }

    /**
     * Fetches one page of this record's messages using page and num. On error page steps back, so
     * the next refresh asks for the same page again; page 1 is never decremented.
     */
    private fun requestData() {
        val param = HashMap<String, Any>()
        param["trackingRecordId"] = id
        param["pageNum"] = page
        param["pageSize"] = num
        HttpManager.getInstance().post("https://app.backend.example/api/trackingRecord/messagePagerList", param, object : HttpCallBack() {
            override fun onErr() {
                swiperefreshlayout.isRefreshing = false
                if (page > 1) page--

            }

            override fun onNext(t: String?) {
                swiperefreshlayout.isRefreshing = false
                val bean = Gson().fromJson(t, RecordMessageListBean::class.java)

                if (bean.success && bean.trackingRecordMessagePageDatas != null) {
                    val dataList = bean.trackingRecordMessagePageDatas
                    // The page is reversed before setData, so the rows show in the opposite order
                    // to the server's.
                    dataList!!.reverse()
                    setData(bean.trackingRecordMessagePageDatas)
                }
            }

        })
    }

    /**
     * Any error closes the screen. Quotations from the record are appended to the lists, and each
     * of their chips removes its entries by value rather than by position.
     */
    private fun netEdit() {
        val param = HashMap<String, Any>()
        param["id"] = id
        HttpManager.getInstance().post("https://app.backend.example/api/trackingRecord/byIdTrackingRecord", param, object : HttpCallBack() {
            override fun onErr() {
                finish()
            }

            override fun onNext(t: String?) {
                val bean = Gson().fromJson(t, FollowUpRecordBean::class.java)
                // Setting the title fires the textChanges subscription, so newTitle ends up equal
                // to oldTitle.
                oldTitle = bean.title
                titleEdit.setText(oldTitle)
                contentEdit.setText(bean.content)
                // Checking the box here fires the listener set in onCreate, which shows
                // remindContainer and also sets isEdit.
                remindIcb.isChecked = bean.remindState == "1"
                remindTimeTv.text = bean.reminderTime
                if (bean.trackingRecordQuotationInformations.isNullOrEmpty()) {
                    return
                }
                for (item in bean.trackingRecordQuotationInformations) {

                    val itemView = ItemQuotationView(this@EditRecordActivity)
                    quotationNames.add(item.name)
                    quotationIDs.add(item.id.toString())
                    itemView.setName(item.name, true)
                    itemView.setClickListener {
                        quotationIDs.remove(item.id.toString())
                        quotationNames.remove(item.name)
                    }
                    quotationContainer.addView(itemView)
                }
            }

        })
    }

    /**
     * An empty message list aborts with a toast. Only messages flagged isAddData by sendTv or
     * sendVoice are sent, and a checked reminder without a time aborts. remindState is 1 when
     * checked and 2 otherwise. id and customerId are included only when nonzero, and quotationIDs
     * only when non-empty.
     */
    private fun save() {
        voicePath.clear()
        if (adapter.data == null || adapter.data.isEmpty()) {
            ToastUtil.show("消息内容不能为空")
            return
        }
        for (i in 0 until adapter.data.size) {

            if (adapter.data[i].isAddData) {
                voicePath.add(adapter.data[i])
            }
        }
        title = titleEdit.text.toString()
        // The visibility of remindTimeTv, not the checkbox, decides whether its text is read.
        if (remindTimeTv.visibility == View.VISIBLE) {
            reminderTime = remindTimeTv.text.toString()
        } else {
            reminderTime = ""
        }
        val param = HashMap<String, Any>()
        if (remindIcb.isChecked) {
            if (reminderTime.isBlank()) {
                ToastUtil.show("请选择提醒时间")
                return
            } else {
                param["reminderTime"] = reminderTime
            }
        }
        param["title"] = title
        param["remindState"] = if (remindIcb.isChecked) 1 else 2
        if (id != 0) param["id"] = id
        if (customerId != 0) param["customerId"] = customerId
        if (!quotationIDs.isEmpty()) {
            param["quotationIDs"] = quotationIDs
        }
        param["trackingRecordMessages"] = voicePath
        netAdd(param)
    }

    private fun netAdd(param: HashMap<String, Any>) {
        // An id of 0 selects the add endpoint; any other id selects update.
        val url = if (id == 0) {
            "https://app.backend.example/api/trackingRecord/addTrackingRecord"
        } else {
            "https://app.backend.example/api/trackingRecord/updateTrackingRecord"
        }
        HttpManager.getInstance().post(url, param, object : HttpCallBack() {
            // On error nothing happens, and the screen stays open with isEdit unchanged.
            override fun onErr() {
            }

            override fun onNext(t: String?) {
                val bean = Gson().fromJson(t, AddRecordBean::class.java)
                if (bean.isSuccess) {
                    // A reminder is scheduled only when the response has a nonzero messageId and a
                    // non-blank customer name and phone. The screen closes either way on success.
                    if (StringJudge.isZero(bean.messageId) || bean.customerName.isNullOrBlank() || bean.customerPhone.isNullOrBlank()) {
                    } else {
                        notifyMessage(bean.messageId.toLong(), bean.customerName, bean.customerPhone, bean.id)

                    }
                    isEdit = false
                    ToastUtil.show("保存成功")
                    finish()
                } else {
                    ToastUtil.show("保存失败")
                }

            }

        })
    }

    /**
     * Schedules a JPush local notification only when the reminder is checked, reminderTime is
     * non-empty and DateUtils.isDateOneBigger(now, reminderTime) is false. The broadcast time is
     * reminderTime parsed by TimeUtils.string2Date.
     */
    private fun notifyMessage(messageId: Long, customerName: String, customerPhone: String, notificationId: Int) {
        if (remindIcb.isChecked) {
            if (reminderTime.length==0){

            }else {
                if (DateUtils.isDateOneBigger(TimeUtils.getNowString(),reminderTime)){

                }else{
                    if (title.length==0){
                        title="暂无标题"
                    }
                    var notification = JPushLocalNotification()
                    notification.setContent("客户："+customerName+"；有一条跟进记录等待处理")
                    notification.setBuilderId(0)
                    notification.setTitle("客户跟进记录")
                    Log.e(TAG,"time"+reminderTime)
                    notification.setBroadcastTime(TimeUtils.string2Date(reminderTime))
                    Log.e(TAG,"TimeUtils.string2Date(time)"+TimeUtils.string2Date(reminderTime))
                    // A response id of 0 falls back to notification id 1.
                    if (notificationId!=0){
                        notification.setNotificationId(notificationId.toLong())
                        Log.e(TAG," notification.notificationId"+notification.getNotificationId())
                    }else{
                        notification.setNotificationId(1)
                    }
                    val bean = JpushBean()
                    bean.title = notification.title
                    bean.type = 1
                    bean.routingType = "16"
                    bean.head = title
                    // Uses this screen's record id, or the id from the save response for a new
                    // record.
                    bean.id = (if (id != 0) id else notificationId).toString()
                    bean.data = ArrayList()
                    bean.data.add("提醒时间:"+reminderTime)
                    bean.data.add("客户:"+customerName)
                    bean.data.add("客户电话:"+customerPhone)
                    // The routing bean is serialized to a JSON string and nested as the "json"
                    // value inside the extras object.
                    val extra = Gson().toJson(bean)
                    val maps = HashMap<String, Any>()
                    maps["messageId"] = messageId.toString()
                    // The !! throws if no company is selected. createTime is the reminder time in
                    // milliseconds.
                    maps["companyId"] = CompanyUtil.getCheckedCompany()!!.companyId.toString()
                    maps["createTime"] = TimeUtils.string2Millis(reminderTime).toString()
                    maps["messageType"] = "2"
                    maps["json"] = extra
                    maps["title"] = notification.title
                    maps["content"] = notification.content

                    notification.extras = JSONObject(maps).toString()
                    JPushInterface.addLocalNotification(getApplication(), notification)
                }
            }

        }
    }


    /**
     * Page 1 replaces the list, and a short page (fewer than num rows) disables load-more. Later
     * pages are inserted at index 0, above the existing rows; an empty later page disables
     * load-more without changing the data. Example: with num 8, a later page of 5 inserts 5 rows
     * at the top and ends load-more.
     */
    fun setData(dataList: ArrayList<TrackMessageBean>) {

        if (swiperefreshlayout != null) {
            swiperefreshlayout.isRefreshing = false
        }
        if (page == 1) {
            // The backing list is cleared first, so an empty page 1 leaves nothing after
            // notifyDataSetChanged.
            adapter.data.clear()
            if (dataList.size == 0) {
                adapter.notifyDataSetChanged()
            } else {
                if (dataList.size < num) {
                    adapter.setNewData(dataList)
                    adapter.setEnableLoadMore(false)
                } else {
                    adapter.setNewData(dataList)
                }
            }
        } else {
            if (dataList.size == 0) {
                adapter.setEnableLoadMore(false)
            } else {
                if (dataList.size < num) {
                    adapter.addData(0, dataList)
                    adapter.loadMoreEnd(true)
                } else {
                    adapter.loadMoreComplete()
                    adapter.addData(0, dataList)

                }
            }
        }
    }

    /**
     * Pulling down asks for the next page of older messages, not a reload of page 1.
     */
    override fun onRefresh() {
        page++
        requestData()
    }

    /**
     * Builds a voice message with contentType "2" and uploads the current recording file. Only a
     * non-blank upload result becomes its content and is handed to handle. voiceNum and isEdit
     * change right away, whatever the upload returns.
     */
    private fun sendVoice() {
        val trackMessageBean = TrackMessageBean()
        trackMessageBean.contentTime = TimeUtils.getNowString()
        trackMessageBean.isAddData = true
        trackMessageBean.id = 0
        trackMessageBean.contentType = "2"
        Log.e("EditRecord", "外面---更新录音信息")
        val dialog = ProgressDialog(this)
        UpLoadUtil.upLoadSingle(audioUtil.filePath!!, dialog) {
            if (!it.isNullOrBlank()) {
                trackMessageBean.content = it
                val msg = Message.obtain()
                msg.obj = trackMessageBean
                // Also kept as voiceBean, the handler's fallback.
                voiceBean = trackMessageBean
                Log.e("EditRecord", "更新录音信息")
                handle.sendMessage(msg)
            }
        }
        voiceNum += 1
        isEdit = true
    }

    /**
     * VoiceUtil.stop runs each time the activity stops, including when it is finishing.
     */
    override fun onStop() {
        super.onStop()
        VoiceUtil.stop()
    }


}
