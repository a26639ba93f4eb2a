/*
 * Displays an image slot that can be filled from a URL and cleared with a delete icon. Tapping an
 * empty slot requests an image, and tapping a filled one opens a full-screen viewer. The init
 * block inflates the layout into this FrameLayout, applies the XML attributes and wires both click
 * handlers. load sets realUrl and shows the delete icon, and the delete handler clears both again.
 * Which tap action runs depends only on whether the image view holds a drawable.
 */
package com.eldabex.kachebaoboos.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.misatix.baselibrary.image.ImageLoader2
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.util.ClickUtil.clickNoRepeat
import com.eldabex.kachebaoboos.view.viewactivity.PhotoViewActivity

/**
 * @Description: 可删除的图片控件
 */
class DeleteImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var clickL: (() -> Unit)? = null

    /**
     * 删除图片的监听事件
     */
    private var deleteChangeListener: (() -> Unit)? = null

    var desc: String? = null

    /**
     * This flag is read only when load runs. Changing it through setIsDelete leaves the icon as it
     * is until the next load.
     */
    var isDelete = false

    var mContext : Context? = null

    /**
     * 加载真实的url
     */
    var realUrl : String? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.delete_imageview, this)

        mContext = context

        val ta = context.obtainStyledAttributes(attrs, R.styleable.DeleteImageView)
        desc = ta.getString(R.styleable.DeleteImageView_desc)
        isDelete = ta.getBoolean(R.styleable.DeleteImageView_show_delete_icon, false)

        val src = ta.getResourceId(R.styleable.DeleteImageView_custom_src, -1)
        // A size is applied to the image only when both values are nonzero; for example, 80px by
        // 60px in XML sizes the image 80 by 60. getLayoutDimension also accepts match_parent and
        // wrap_content, which it returns as negative values.
        val width = ta.getLayoutDimension(R.styleable.DeleteImageView_custom_width, 0)
        val height = ta.getLayoutDimension(R.styleable.DeleteImageView_custom_height, 0)

        if (width != 0 && height != 0) {
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).run {
                this.width = width
                this.height = height
                findViewById<RectangleView>(R.id.img).layoutParams = this
            }
        }
        // A value of -1 means no custom_src was given, so the layout's own background is kept.
        if (src != -1) {
            findViewById<FrameLayout>(R.id.parentView).setBackgroundResource(src)
        }


        findViewById<ImageView>(R.id.deleteImg).clickNoRepeat {
            val deleteImg = findViewById<ImageView>(R.id.deleteImg)
            // Clearing the drawable makes the next tap on the slot call clickL instead of opening
            // the viewer.
            findViewById<RectangleView>(R.id.img).setImageResource(0)
            deleteImg.visibility = GONE
            realUrl = ""
            deleteChangeListener?.invoke()

        }
        ta.recycle()



        findViewById<FrameLayout>(R.id.parentView).clickNoRepeat {
            val imageview = findViewById<RectangleView>(R.id.img)
            // Opening the viewer needs a non-empty realUrl, and mContext must be a BaseActivity
            // for the cast to succeed.
            when(imageview.drawable == null){
                true -> clickL?.invoke()
                false->{
                    realUrl?.run {
                        if (isNotEmpty()){
                            val  ulrl = arrayListOf<String>()
                            ulrl.add(this)
                            PhotoViewActivity.start(mContext as BaseActivity,ulrl)
                        }
                    }
                }
            }
        }
    }

    fun load(url: String, type: Int) {
        realUrl  = url
        if (isDelete) {
            findViewById<ImageView>(R.id.deleteImg).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.deleteImg).visibility = View.GONE
        }

        // Types other than 0 and 1 load nothing, even though realUrl has already been set.
        when (type) {
            0 -> findViewById<RectangleView>(R.id.img).let {
                ImageLoader2.loadImage(mContext, url, it)
            }
            1 -> findViewById<RectangleView>(R.id.img).let {
                ImageLoader2.loadRotatedImage(mContext, url, it, 0f)
            }
        }


    }

    fun setDeleteChangeListener(l: () -> Unit) {
        this.deleteChangeListener = l
    }

    fun setImageClickListener(clickL: () -> Unit) {
        this.clickL = clickL
    }

    /**
     * 设置是否需要删除
     */
    public fun setIsDelete(isDel: Boolean) {
        this.isDelete = isDel
    }

}
