/*
 * Builds a reusable title bar by inflating R.layout.title_bar into this FrameLayout and setting up
 * its child views from styled attributes once, in init. After construction, callers change it
 * through setters, property accessors and click hooks, and each of these looks its child up by id
 * on every call instead of holding references. The more, add, setting and right text views share
 * the right-hand side, and the init flags decide which of them show. A white flag turns icons and
 * text white; without it the bar gets a white background and black-tinted icons.
 */
package com.eldabex.kachebaoboos.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlobalUtil

/**
 * With attrs null, as when built in code, every attribute read below falls back to its default.
 */
class TitleBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Passing this as root attaches the layout's children directly to this view, so this must
        // come before every findViewById below.
        LayoutInflater.from(context).inflate(R.layout.title_bar, this)
        // Styleable indices into R.styleable.TitleBar
        val ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)
        // Index 15 supplies the title; when it is unset, null is passed and the title shows empty.
        setTitle(ta.getString(15))
        // -1 marks an unset resource, so the layout's own left image stays unless index 5 is
        // given.
        val leftRes = ta.getResourceId(5, -1)
        if (leftRes != -1) {
            findViewById<ImageView>(R.id.leftIv).setImageResource(leftRes)
        }
        // Read here but applied only after the white flag is known, because its tint depends on
        // that flag.
        val rightRes = ta.getResourceId(11, -1)
        val leftVisible = ta.getBoolean(7, true)
        val rightLeftVisible = ta.getBoolean(6, false)
        val rightText = ta.getString(9)
        val rightTextColor = ta.getResourceId(10, -1)
        findViewById<TextView>(R.id.rightTv).text = rightText
        if (rightTextColor != -1) {
            // Because the white branch runs later, it overwrites this colour; with index 10 and
            // index 4 both set, rightTv ends up white.
            findViewById<TextView>(R.id.rightTv).setTextColor(GlobalUtil.getColor(rightTextColor))
        }
        val textSize = ta.getDimension(12, 0f)
        // getDimension already returns pixels, so COMPLEX_UNIT_PX avoids scaling twice; 0 keeps
        // the layout's size.
        if (textSize != 0f) {
            findViewById<TextView>(R.id.rightTv).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
        // The more button and the right text exclude each other, so exactly one of them is visible
        // after this block.
        if (ta.getBoolean(8, false)) {
            findViewById<TextView>(R.id.moreTv).visibility = VISIBLE
            findViewById<TextView>(R.id.rightTv).visibility = GONE
        } else {
            findViewById<TextView>(R.id.moreTv).visibility = GONE
            findViewById<TextView>(R.id.rightTv).visibility = VISIBLE
        }
        // This can hide rightTv again, so with indices 8 and 3 both true, moreTv, addIconTv and
        // settingTv all show and rightTv is gone.
        if (ta.getBoolean(3, false)) {
            findViewById<TextView>(R.id.addIconTv).visibility = VISIBLE
            findViewById<TextView>(R.id.settingTv).visibility = VISIBLE
            findViewById<TextView>(R.id.rightTv).visibility = GONE
        }
        // In white mode the background is left as it is; only the other branch paints it white.
        val white = ta.getBoolean(4, false)
        if (white) {
            // 白色
            findViewById<ImageView>(R.id.leftIv).setColorFilter(Color.WHITE)
            findViewById<TextView>(R.id.rightTv).setTextColor(Color.WHITE)
            findViewById<TextView>(R.id.titleTv).setTextColor(Color.WHITE)
            findViewById<TextView>(R.id.leftTv).setTextColor(Color.WHITE)

            val drawable: Drawable = GlobalUtil.getDrawable(R.drawable.ic_more)!!
            // 设置 drawable 的边界来控制大小
            drawable.setBounds(
                0, 0,
                drawable.intrinsicWidth, drawable.intrinsicHeight
            )
            drawable.setTint(Color.WHITE)
            // setCompoundDrawables draws at the drawable's current bounds, so without the
            // setBounds call above the icon would have zero size.
            findViewById<TextView>(R.id.moreTv).setCompoundDrawables(drawable, null, null, null)
        } else {
            val drawable: Drawable = GlobalUtil.getDrawable(R.drawable.ic_more)!!
            // 设置 drawable 的边界来控制大小
            drawable.setBounds(
                0, 0,
                drawable.intrinsicWidth, drawable.intrinsicHeight
            )
            drawable.setTint(GlobalUtil.getColor(R.color.black))
            findViewById<TextView>(R.id.moreTv).setCompoundDrawables(drawable, null, null, null)
            setBackgroundColor(
                Color.WHITE
            )
        }
        if (rightRes != -1) {
            // 获取原始图标
            val drawable: Drawable = GlobalUtil.getDrawable(rightRes)!!
            // 设置 drawable 的边界来控制大小
            drawable.setBounds(
                0, 0,
                drawable.intrinsicWidth, drawable.intrinsicHeight
            )
            // In white mode the right icon keeps its own colours untinted, unlike the more icon,
            // which is tinted white.
            if (!white){
                drawable.setTint(GlobalUtil.getColor(R.color.black))
            }
            findViewById<TextView>(R.id.rightTv).setCompoundDrawables(drawable, null, null, null)
        }
        if (rightLeftVisible) {
            findViewById<TextView>(R.id.leftTv).visibility = VISIBLE
        }
        // Every attribute has already been read, and ta must not be used after this call.
        ta.recycle()
        if (!leftVisible) {
            // INVISIBLE keeps the icon's space in the layout, and no back handler is attached.
            findViewById<ImageView>(R.id.leftIv).visibility = INVISIBLE
        } else {
            ClickUtil.onClick(findViewById(R.id.leftIv)) {
                // A context that is not an Activity, such as a wrapped or application context,
                // makes this click do nothing.
                if (context is Activity) {
                    context.onBackPressed()
                }
            }
        }
    }

    /**
     * A non-zero id replaces rightTv's start drawable with that resource, untinted; 0 removes all
     * four compound drawables.
     */
    fun clearRightIcon(resoucreId: Int) {
        if (resoucreId != 0) {
            // 获取原始图标
            val drawable = GlobalUtil.getDrawable(resoucreId)
            // 设置 drawable 的边界来控制大小
            drawable!!.setBounds(
                0, 0,
                drawable.intrinsicWidth, drawable.intrinsicHeight
            )
            // 设置 TextView 左边的 drawable，其他三个位置设为 null
            findViewById<TextView>(R.id.rightTv).setCompoundDrawables(drawable, null, null, null)
        } else {
            // 不设右边图标
            findViewById<TextView>(R.id.rightTv).setCompoundDrawables(null, null, null, null)
        }
    }

    fun setRightText() {

    }

    fun setMoreVisible(visible: Boolean) {
        if (visible) {
            findViewById<TextView>(R.id.moreTv).visibility = VISIBLE
        } else {
            findViewById<TextView>(R.id.moreTv).visibility = GONE
        }
    }

    /**
     * Showing rightTv here does not hide moreTv, so unlike in init both can be visible at once.
     */
    fun setRightVisible(visible: Boolean) {
        if (visible) {
            findViewById<TextView>(R.id.rightTv).visibility = VISIBLE
        } else {
            findViewById<TextView>(R.id.rightTv).visibility = GONE
        }
    }

    /**
     * True whitens the back icon and three text views without touching the background; false
     * paints the background white and uses textColorLight. Neither branch retints the more or
     * right icons.
     */
    fun setTitleTextColor(whiteColor: Boolean) {
        if (whiteColor) {
            findViewById<ImageView>(R.id.leftIv).setColorFilter(Color.WHITE)
            findViewById<TextView>(R.id.rightTv).setTextColor(Color.WHITE)
            findViewById<TextView>(R.id.titleTv).setTextColor(Color.WHITE)
            findViewById<TextView>(R.id.leftTv).setTextColor(Color.WHITE)
        } else {
            setBackgroundColor(Color.WHITE)
            findViewById<ImageView>(R.id.leftIv).setColorFilter(GlobalUtil.getColor(R.color.textColorLight))
            findViewById<TextView>(R.id.rightTv).setTextColor(GlobalUtil.getColor(R.color.textColorLight))
            findViewById<TextView>(R.id.titleTv).setTextColor(GlobalUtil.getColor(R.color.textColorLight))
            findViewById<TextView>(R.id.leftTv).setTextColor(GlobalUtil.getColor(R.color.textColorLight))
        }

    }

    /** getTitle()/setTitle(), getRightText()/setRightText() and the visibility setters for the
     *  callers that use property syntax. */
    var title: String
        @JvmName("title") get() = getTitle().orEmpty()
        @JvmName("title") set(value) = setTitle(value)
    var rightText: String?
        @JvmName("rightText") get() = getRightText()
        @JvmName("rightText") set(value) = setRightText(value)
    var moreVisible: Boolean
        /**
         * Only VISIBLE reads as true; INVISIBLE and GONE both read as false.
         */
        @JvmName("moreVisible") get() = findViewById<TextView>(R.id.moreTv).visibility == VISIBLE
        @JvmName("moreVisible") set(visible) = setMoreVisible(visible)
    var rightVisible: Boolean
        @JvmName("rightVisible") get() = findViewById<TextView>(R.id.rightTv).visibility == VISIBLE
        @JvmName("rightVisible") set(visible) = setRightVisible(visible)

    fun getTitle(): String? {
        // toString never yields null, so the nullable return type never actually carries null; any
        // text spans are dropped.
        return findViewById<TextView>(R.id.titleTv).text.toString()
    }

    fun setTitle(value: String?) {
        findViewById<TextView>(R.id.titleTv).text = value
    }

    fun getRightText(): String? {
        return findViewById<TextView>(R.id.rightTv).text.toString()
    }

    fun setRightText(value: String?) {
        findViewById<TextView>(R.id.rightTv).text = value
    }

    fun rightClick(listener: () -> Unit) {
        ClickUtil.onClick(findViewById(R.id.rightTv)) {
            listener()
        }
    }

    /**
     * moreClick and setMoreClick both register on moreTv through the same ClickUtil call.
     */
    fun moreClick(listener: () -> Unit) {
        ClickUtil.onClick(findViewById(R.id.moreTv)) {
            listener()
        }
    }

    /**
     * init may already have registered a back-press handler on leftIv through ClickUtil.
     */
    fun leftClick(listener: () -> Unit) {
        ClickUtil.onClick(findViewById(R.id.leftIv)) {
            listener()
        }
    }

    /**
     * A colour filter set earlier on leftIv, for example by white mode, still applies to the new
     * drawable.
     */
    fun setLeftIcon(drawable: Drawable) {
        findViewById<ImageView>(R.id.leftIv).setImageDrawable(drawable)
    }

    /**
     * addIconTv and settingTv are visible only when index 3 was true; registering a click does not
     * show them.
     */
    fun addIconClick(listener: () -> Unit) {
        ClickUtil.onClick(findViewById(R.id.addIconTv)) {
            listener()
        }
    }

    fun settingClick(listener: () -> Unit) {
        ClickUtil.onClick(findViewById(R.id.settingTv)) {
            listener()
        }
    }

    fun setMoreClick(listener: () -> Unit) {
        ClickUtil.onClick(findViewById(R.id.moreTv)) {
            listener()
        }
    }

    /**
     * leftTv is visible only when index 6 was true in init.
     */
    fun setLeftTvClick(listener: () -> Unit) {
        ClickUtil.onClick(findViewById(R.id.leftTv)) {
            listener()
        }
    }
}
