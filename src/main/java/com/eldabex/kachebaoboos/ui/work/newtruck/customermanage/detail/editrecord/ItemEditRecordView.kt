/*
 * Shows one voice note in a follow-up record editor. It has an optional time label, a play
 * callback on tapping the voice icon, and a popup menu bound to that same icon. Choosing the
 * menu's single entry opens a confirm dialog. On confirm, the local audio file is deleted first.
 * Then, if mDelete is false, the server record is deleted and the view is removed only on a
 * success response; otherwise the view is removed at once. setData fills chatBean, so its id must
 * be set before any server delete.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.customermanage.detail.editrecord

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.FollowUpRecordBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.FileUtils
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.PopupList

class ItemEditRecordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context,attrs){
    var mVoicePath = ""
    /**
     * Mirrors the note as a record: setData fills content, time, id and the fixed contentType "2",
     * and its id is what deleteMessage sends.
     */
    var chatBean = FollowUpRecordBean.TrackMessageBean()
    /**
     * True means deleting never contacts the server and only removes the view locally.
     */
    private var mDelete = false
    private val titles = arrayListOf("删除")
    var nowTime = ""
    fun setData(id:Int,voicePath:String,deleteView:Boolean,time: String, hasTime:String){
        mVoicePath = voicePath
        mDelete = deleteView
        chatBean.apply {
            content = voicePath
            contentTime = time
            contentType = "2"
            this.id = id
        }
        nowTime = time
        // Only the exact string "1" shows the time label; any other value, including an empty one,
        // hides it with GONE.
        if(hasTime == "1"){
            val timeView = findViewById<TextView>(R.id.timeTv)
            timeView.text = time
            val timeTv = findViewById<TextView>(R.id.timeTv)
            timeTv.visibility = View.VISIBLE
        }else{
            findViewById<TextView>(R.id.timeTv).visibility = View.GONE
        }
        // Each setData call builds and binds a new PopupList to voiceIv, with showPopupList always
        // returning true.
        PopupList(context).apply {
            bind(findViewById<ImageView>(R.id.voiceIv), titles, object : PopupList.PopupListListener {
                override fun showPopupList(adapterView: View, contextView: View, contextPosition: Int): Boolean = true
                override fun onPopupListClick(contextView: View, contextPosition: Int, position: Int) {
                    ListDialogUtil.show(context,"是否删除？","","删除","取消"){bo ->
                        if(bo){
                            // The view must be attached to a ViewGroup when the delete is
                            // confirmed, since this cast has no null check.
                            val parent = parent as ViewGroup
                            // The file is removed before the server call, so it is gone even if
                            // the server delete later fails.
                            if(mVoicePath.isNotBlank()){
                                FileUtils.deleteFile(mVoicePath)
                                mVoicePath = ""
                            }
                            if(!mDelete){
                                deleteMessage(chatBean.id,parent)
                            }else{
                                // The listener runs before removal, so it still sees this view
                                // inside its parent.
                                clickListener?.invoke()
                                parent.removeView(this@ItemEditRecordView)
                            }
                        }
                    }
                }
            })
        }
    }
    private var clickListener:(() -> Unit)? = null

    fun setClickListener(l:() -> Unit){
        clickListener = l
    }

    /**
     * Posts the id; a success response shows a toast, runs clickListener and removes the view,
     * while a failed response only shows a toast and onErr does nothing, so the view stays in both
     * error cases.
     */
    private fun deleteMessage(id:Int, parent: ViewGroup):Boolean{
        var bl = false
        val map = hashMapOf<String, Any>()
        map["id"] = id
        HttpHelper.getInstance().post("https://app.example/api/trackingRecord/deleteTrackingRecordMessage", map, object : HttpCallBack(){
            override fun onErr() {}
            override fun onNext(result: String?) {
                val baseBean = Gson().fromJson(result,BaseBean::class.java)
                bl = if(baseBean.isSuccess){
                    ToastUtil.show("删除成功")
                    clickListener?.invoke()
                    parent.removeView(this@ItemEditRecordView)
                    true
                }else{
                    ToastUtil.show("删除失败")
                    false
                }
            }
        })
        return bl
    }

    /**
     * Init blocks run in declaration order, so this inflate must stay above the one that looks up
     * voiceIv.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_edit_voice,this)
    }

    private var play:(() -> Unit)? = null

    /**
     * Must be called before the user taps voiceIv, because the tap handler invokes play with !!.
     */
    fun setPlayListenr(play:() -> Unit){
        this.play = play
    }

    init {
        ClickUtil.click(findViewById<ImageView>(R.id.voiceIv), onClick = {
            play!!.invoke()
        })
    }
}
