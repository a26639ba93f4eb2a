/*
 * Binds each follow-up message into a cleared FrameLayout, building an ItemEditRecordView for
 * contentType "2" and an ItemEditChatView for any other type. Each bind compares the item's parsed
 * contentTime with lastDate, the time of the previous bind, and sets hasTime to "1" or "2". Record
 * rows can start playback through VoiceUtil, and both row kinds can delete their own item. Holders
 * are marked non-recyclable.
 */
package com.eldabex.kachebaoboos.bean

import android.util.Log
import android.widget.FrameLayout
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.RecyclerAdapter
import com.eldabex.kachebaoboos.ui.work.newtruck.customermanage.detail.editrecord.ItemEditChatView
import com.eldabex.kachebaoboos.ui.work.newtruck.customermanage.detail.editrecord.ItemEditRecordView
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.VoiceUtil
import com.eldabex.kachebaoboos.util.time.TimeUtils

class RecordMessageAdapter : RecyclerAdapter<FollowUpRecordBean.TrackMessageBean>(R.layout.item_record_message) {

    /**
     * 60,000 ms, or one minute, the gap used to choose between "1" and "2".
     */
    private val MIN_TIME_SPAN = 1 * 60 * 1000

    /**
     * Updated at the end of every convert, so the comparison follows the order in which rows are
     * bound, not list position; null only before the first bind.
     */
    var lastDate:Long? = null

    var diff: Long = 0

    override fun convert(helper: BaseViewHolder?, item: FollowUpRecordBean.TrackMessageBean?) {
        val container = helper!!.getView<FrameLayout>(R.id.container)
        var itemmillis = TimeUtils.string2Millis(item?.contentTime)
        // Reset on each bind so that a missing lastDate leaves diff at 0 rather than the previous
        // row's gap.
        diff = 0
        // The same holder can be bound again after notifyDataSetChanged, so old child views are
        // removed before the new one is added.
        if (container.childCount != 0){
            container.removeAllViews()
        }
        lastDate?.let{
           diff = itemmillis - it!!
        }
        Log.e(BaseQuickAdapter.TAG,"diff"+diff)
            if (item?.contentType == "2") {
                val recordView = ItemEditRecordView(mContext)
                val flag = item.hasTime
                // Without a stored flag: "2" when within MIN_TIME_SPAN of the previous message, otherwise "1"
                if (flag != null && flag.isNotEmpty() && item.hasTime != "0") {
                    recordView.setData(item.id!!, item.content, item.isAddData, item.contentTime, item.hasTime)
                } else if (lastDate == null || (diff >= MIN_TIME_SPAN || diff < 0) && (diff > 0 || diff <= -MIN_TIME_SPAN)) {
                    item.hasTime = "1"
                    recordView.setData(item.id!!, item.content, item.isAddData, item.contentTime, item.hasTime)
                } else {
                    item.hasTime = "2"
                    recordView.setData(item.id!!, item.content, item.isAddData, item.contentTime, item.hasTime)
                }

                recordView.setPlayListenr {
                    // Only one clip plays at a time; while one is playing, a toast is shown
                    // instead.
                    if (VoiceUtil.mMediaPlay != null && VoiceUtil.mMediaPlay?.isPlaying == true) {
                        ToastUtil.show("当前语音正在播放，请稍后")
                    } else {
                        // The icon switches to the playing state, and the callback passed to
                        // VoiceUtil.start switches it back.
                        recordView.findViewById<ImageView>(R.id.voiceIv).setImageResource(R.drawable.ic_icon_kh_playing)
                                VoiceUtil.start(recordView.mVoicePath) {
                                    recordView.findViewById<ImageView>(R.id.voiceIv).setImageResource(R.drawable.ic_icon_kh_play)
                                }
                            }

                }
                recordView.setClickListener {
                    // Removing the item and notifying the full data set rebinds every row, so the
                    // time flags are checked again from lastDate.
                    getData().remove(item!!)
                    notifyDataSetChanged()
                }
                container.addView(recordView)
            } else {
                val chatView = ItemEditChatView(mContext)
                val flag = item!!.hasTime
                if (flag != null && flag.isNotEmpty() && item.hasTime != "0") {
                    chatView.setData(item.id!!, item.content, item.isAddData, item.contentTime, item.hasTime)
                } else if (lastDate == null || (diff >= MIN_TIME_SPAN || diff < 0) && (diff > 0 || diff <= -MIN_TIME_SPAN)) {
                    item.hasTime = "1"
                    chatView.setData(item.id!!, item.content, item.isAddData, item.contentTime, item.hasTime)
                } else {
                    item.hasTime = "2"
                    chatView.setData(item.id!!, item.content, item.isAddData, item.contentTime, item.hasTime)
                }
                chatView.setDeleteListener {
                    getData().remove(item)
                    notifyDataSetChanged()
                }
                container.addView(chatView)
                Log.e("Record",item.hasTime)
            }
        lastDate = itemmillis
        // Keeps RecyclerView from handing this holder to another position.
        helper.setIsRecyclable(false)
        }


}
