/*
 * Shows one recorded voice clip, and deleting it never contacts a server. Tapping voiceIv runs the
 * play callback, which must be set first because it is invoked with !!. When deleteView is true,
 * tapping the delete icon deletes the audio file at mVoicePath, clears the path, calls the click
 * listener, and then removes the view from its parent.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.customermanage.detail.editrecord

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.FileUtils

class ItemRecordView @JvmOverloads constructor(context:Context, attrs: AttributeSet? = null): FrameLayout(context,attrs){
    private var mDelete = false
    var mVoicePath = ""
    fun setData(voicePath:String, deleteView:Boolean) {
        mVoicePath = voicePath
        mDelete = deleteView
        if(!deleteView){
            findViewById<ImageView>(R.id.deleteVoiceIv).visibility = View.INVISIBLE
        }else{
            findViewById<ImageView>(R.id.deleteVoiceIv).visibility = View.VISIBLE
            ClickUtil.click(findViewById<ImageView>(R.id.deleteVoiceIv), onClick = {
                val parent = parent as ViewGroup
                if(mVoicePath.isNotBlank()){
                    FileUtils.deleteFile(mVoicePath)
                    mVoicePath = ""
                }
                clickListener?.invoke()
                parent.removeView(this)
            })
        }
    }

    private var clickListener : (() -> Unit)? = null

    fun setClickListener(l:() -> Unit){
        clickListener = l
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_item_voice,this)
    }

    private var play:(() -> Unit)? = null

    fun setPlayListenr(play:() -> Unit){
        this.play = play
    }

    /**
     * Runs after the inflate init above, so voiceIv already exists when the click is attached.
     */
    init {
        ClickUtil.click(findViewById<ImageView>(R.id.voiceIv), onClick = {
            play!!.invoke()
        })
    }
}
