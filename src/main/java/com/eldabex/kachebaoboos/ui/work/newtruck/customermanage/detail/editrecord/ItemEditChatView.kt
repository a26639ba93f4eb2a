/*
 * One follow-up message row. It inflates view_edit_chat, shows the text and an optional time, and
 * copies them into chatBean with content type "1". setData must run first, because it fills the
 * views and binds the delete popup on the text. After the user confirms a delete, a row with
 * mDelete set is removed locally right away. Any other row is deleted on the server first and
 * removed only when the server reports success.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.customermanage.detail.editrecord

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.FollowUpRecordBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.PopupList
import java.util.HashMap

class ItemEditChatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * This is the popup's only entry, and the clicked position is never checked, so any click
     * leads to the delete prompt.
     */
    private var titles: ArrayList<String> = java.util.ArrayList()
    var chatBean: FollowUpRecordBean.TrackMessageBean = FollowUpRecordBean.TrackMessageBean()
    /**
     * When true, deleting skips the server call. Its value comes from setData's deleteView.
     */
    var mDelete = false

    init {
        titles.add("删除")
        LayoutInflater.from(context).inflate(R.layout.view_edit_chat, this)
    }

    /**
     * 删除跟进记录消息
     */
    private fun deleteMessage(id: Int, parent: View): Boolean {
        val map = HashMap<String, Any>()
        map["id"] = id
        var flag = false
        // The callback runs when the request completes. On success it calls deleteListener and
        // then removes this row from parent. On failure or error the row stays in place.
        HttpClient.getInstance().post("https://app.truckservice.example/api/trackingRecord/deleteTrackingRecordMessage", map, object : HttpCallBack() {
            override fun onErr() {
                flag = false
            }

            override fun onNext(result: String?) {
                val bean = Gson().fromJson(result, BaseBean::class.java)
                if (bean.isSuccess()) {
                    ToastUtil.show("删除成功")
                    flag = true
                    deleteListener?.invoke()
                    (parent as ViewGroup).removeView(this@ItemEditChatView)
                } else {
                    ToastUtil.show("删除失败")
                    flag = false
                }
            }
        })
        return flag
    }

    var label: String = ""
    var nowTime: String = ""
    fun setData(
        id: Int,
        voicePath: String,
        deleteView: Boolean,
        time: String,
        hasTime: String
    ) {
        findViewById<TextView>(R.id.contentTv).text = voicePath
        chatBean.content = voicePath
        chatBean.id = id
        chatBean.contentTime = time
        chatBean.contentType = "1"
        mDelete = deleteView
        nowTime = time
        // Only the exact string "1" shows the time. Any other value sets timeTv to GONE, so it
        // takes no space.
        if (hasTime == "1") {
            findViewById<TextView>(R.id.timeTv).text = time
            findViewById<TextView>(R.id.timeTv).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.timeTv).visibility = View.GONE
        }
        label = voicePath
        // Every setData call creates and binds a new PopupList.
        val popupList = PopupList(context)
        popupList.bind(findViewById<TextView>(R.id.contentTv), titles,
            object : PopupList.PopupListListener {
                override fun showPopupList(
                    adapterView: View?,
                    contextView: View?,
                    contextPosition: Int
                ): Boolean {
                    return true
                }

                override fun onPopupListClick(
                    contextView: View?,
                    contextPosition: Int,
                    position: Int
                ) {
                    ListDialogUtil.show(context, "是否删除？", "", "删除", "取消") {
                        if (it) {
                            // This is the row's parent at the moment of the click. It is passed to
                            // deleteMessage so the success callback can remove the row from it.
                            val parent = parent as ViewGroup
                            if (!mDelete) {
                                deleteMessage(chatBean.id, parent)
                            } else {
                                deleteListener?.invoke()
                                parent.removeView(this@ItemEditChatView)
                            }
                        }
                    }
                }
            })
    }

    /**
     * When null, rows are removed without telling anyone.
     */
    private var deleteListener: (() -> Unit)? = null
    fun setDeleteListener(deleteListener: () -> Unit) {
        this.deleteListener = deleteListener
    }
}
