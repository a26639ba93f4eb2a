/*
 * Opens one stored message by id and shows its title, time, optional header and body. onCreate
 * reads the id from the intent extra, falling back to a companion field that start() also sets,
 * queries DaoMessage, then parses the row's json text. A json type of 0 shows the row's plain
 * content, while any other type turns each string in the json data array into a horizontal row of
 * label and value views added to normalContentll, with thin dividers between some rows. A
 * JSONException ends the parse and leaves whatever views were already filled.
 */
package com.eldabex.kachebaoboos.ui.message.messagenotice

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.luck.picture.lib.tools.ScreenUtils
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.db.operate.DaoMessage
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.time.TimeUtils
import kotlinx.android.synthetic.main.activity_todo_detail.*
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class NoticeDetailActivity : BaseActivity() {

    /**
     * Four dp converted to pixels once, on first use. Rows use it as top and bottom margin, and
     * dividers use twice it as bottom margin. It is lazy so that the conversion runs only once the
     * activity exists as a context.
     */
    val dip2px: Int by lazy { ScreenUtils.dip2px(this, 4f) }

    var messageId: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_todo_detail)
        val isNotice = intent.getBooleanExtra(IS_NOTICE, false)
        // When opened as a notice, the back icon becomes a close icon, and the !! throws if that
        // drawable cannot be resolved.
        if (isNotice) {
            titleBar.setLeftIcon(GlobalUtil.getDrawable(R.drawable.ic_nav_icon_close)!!)
        }

        // The row is looked up by the id in the intent extra, falling back to the companion field
        // that start() sets. If no row matches, the screen keeps its layout defaults.
        DaoMessage.getInstance().queryByMessageId(intent.getLongExtra(MESSAGE_ID, messaged))?.let {
            // A null or blank json leaves title, time and content at the layout defaults, since
            // every view is filled inside this branch.
            if (!it.json.isNullOrBlank()) {
                val messages = ArrayList<String>()
                try {
                    val jsonObject = JSONObject(it.json)
                    // optString gives an empty string for a missing key, and a JSON null comes
                    // back as the text null, which is why both cases are tested below.
                    val head = jsonObject.optString("head")
                    val title = jsonObject.optString("title")
                    // A missing or non-numeric type reads as 0 and so takes the plain content
                    // path.
                    val type = jsonObject.optInt("type")
                    val data: JSONArray? = jsonObject.optJSONArray("data")
                    // The json title wins, and the row's own title is only the fallback.
                    if (title.isNullOrBlank() || title == "null") {
                        titleTv2.text = it.title
                    } else {
                        titleTv2.text = title
                    }
                    val createTime = TimeUtils.millis2String(it.createTime).toString()
                    createTimeTv.text = createTime
                    // Without a header, contentTv is hidden rather than left empty, so it takes no
                    // space.
                    if (head.isNullOrBlank() || head == "null") {
                        contentTv.visibility = View.GONE
                    } else {
                        contentTv.text = head
                    }
                    if (type == 0) {
                        content2Tv.visibility = View.VISIBLE
                        content2Tv.text = it.content
                        normalContentll.visibility = View.GONE
                    } else {
                        normalContentll.visibility = View.VISIBLE
                        if (data != null) {
                            Log.e("Notice-data", data.toString())
                            for (i in 0 until data.length()) {
                                // Each entry gets a trailing newline, which stays at the end of
                                // the value text shown later.
                                messages.add("" + data.getString(i) + "\n")
                                Log.e("Notice", data.getString(i))
                            }

                            val contentBuilder = SpannableStringBuilder()
                            if (messages.isNotEmpty()) {
                                for ((index, message) in messages.withIndex()) {
                                    if (message.isEmpty()) continue

                                    // Each entry gets one horizontal row that matches the parent
                                    // width and is centred vertically.
                                    val contentLayout = LinearLayout(this)
                                    val params = LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                    )
                                    params.setMargins(0, dip2px, 0, dip2px)
                                    params.gravity = Gravity.CENTER_VERTICAL
                                    contentLayout.layoutParams = params
                                    contentLayout.orientation = LinearLayout.HORIZONTAL

                                    val value = TextView(this)
                                    // Splits on the first colon. For "Plate:ABC\n" the grey label
                                    // gets "Plate" and the dark value gets "ABC\n". An entry with
                                    // no colon gets an empty label and the whole entry as its
                                    // value.
                                    if (message.contains(":")) {
                                        val receiver = message.substring(0, message.indexOf(":"))
                                        value.text = "$receiver"
                                    } else {
                                        value.text = ""
                                    }

                                    value.layoutParams = ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                                    )
                                    value.setTextColor(Color.parseColor("#ff838b9d"))

                                    contentLayout.addView(value)

                                    val name = TextView(this)
                                    if (message.contains(":")) {
                                        val receiver = message.substring(message.indexOf(":") + 1)
                                        name.text = "$receiver"
                                    } else {
                                        name.text = "$message"
                                    }
                                    name.layoutParams = LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                                    )
                                    name.setTextColor(Color.parseColor("#ff262b3e"))
                                    // The value fills the rest of the row and is right-aligned, so
                                    // labels sit at the left and values at the right.
                                    name.gravity = Gravity.END
                                    contentLayout.addView(name)
                                    normalContentll.addView(contentLayout)

                                    //分割线
                                    if (index < messages.size - 1) {
                                        // A divider follows a row only when a next row exists and
                                        // contains a colon.
                                        val next = messages[index + 1]
                                        if (next.contains(":")) {
                                            if (index != messages.size - 1) {
                                                // For entries ["a:1", "note", "b:2"], no divider
                                                // follows row 0 because "note" has no colon, one
                                                // follows row 1, and none follows the last row. Each
                                                // divider is 1dp tall with 8dp of space below it.
                                                val mView = View(this)
                                                val lp = LinearLayout.LayoutParams(
                                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                                    ScreenUtils.dip2px(this, 1f)
                                                )
                                                lp.setMargins(0, 0, 0, dip2px * 2)
                                                mView.layoutParams = lp
                                                mView.setBackgroundColor(Color.parseColor("#f4f4f4"))
                                                normalContentll.addView(mView)
                                            }
                                        }
                                    }
                                }
                            }
                            content2Tv.text = contentBuilder
                        }
                    }
                } catch (e: JSONException) {
                    // The exception is only printed, and the screen stays as filled so far.
                    e.printStackTrace()
                }
            }
        }
    }

    companion object {

        /**
         * Process-wide copy of the id most recently passed to start(). Every instance shares it,
         * and it is read only when the intent lacks the extra. It stays 0 until start() runs.
         */
        private var messaged: Long = 0L

        private const val MESSAGE_ID = "messageId"

        private const val IS_NOTICE = "isNotice"

        /**
         * Puts the id and the notice flag into the intent and also stores the id in the companion
         * field before launching. The new-task flag lets a context that is not an activity start
         * it.
         */
        fun start(context: Context, messageId: Long,isNotice:Boolean) {
            val intent = Intent(context, NoticeDetailActivity::class.java)
            intent.putExtra(MESSAGE_ID, messageId)
            messaged = messageId
            intent.putExtra(IS_NOTICE, isNotice)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

}
