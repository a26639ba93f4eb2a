/*
 * Shows one stored system message found by id. The row's title, content and time are set first,
 * and then its json text picks the body layout. A json type of 0 keeps the plain content view,
 * while any other type hides it and builds one styled text from the data array, where each entry
 * with a colon becomes a grey label and a dark value. The id comes from the intent extra, with a
 * companion field set by start() as the fallback. A JSONException stops the parse after the plain
 * fields are already shown.
 */
package com.eldabex.kachebaoboos.ui.message.systemnotice

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.db.operate.DaoMessage
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.time.TimeUtils
import kotlinx.android.synthetic.main.activity_system_detail.*
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SystemDetailActivity : BaseActivity() {

    var messageId: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_system_detail)

        // When opened as a notice, the back icon becomes a close icon, and the !! throws if that
        // drawable cannot be resolved.
        val isNotice = intent.getBooleanExtra(IS_NOTICE, false)
        if (isNotice) {
            titleBar.setLeftIcon(GlobalUtil.getDrawable(R.drawable.ic_nav_icon_close)!!)
        }
        // Looked up by the id in the intent extra, falling back to the companion field that
        // start() sets.
        val entity = DaoMessage.getInstance().queryByMessageId(intent.getLongExtra(MESSAGE_ID, messageD))
        // These plain fields are set before any json work, so they appear even when the json is
        // blank or malformed.
        entity?.let {
            titleView.text = it.title
            contentTv.text = it.content
            timeTv.text = TimeUtils.millis2String(it.createTime).toString()
        }

        entity?.let {
            if (!it.json.isNullOrBlank()) {
                Log.e("SystemDetail", it.json)
                val messages = ArrayList<String>()
                try {
                    val jsonObject = JSONObject(it.json)
                    // optInt gives 0 for a missing type, which keeps the plain content view.
                    val type = jsonObject.optInt("type")
                    val dataJson: JSONArray? = jsonObject.optJSONArray("data")
                    if (type == 0) {
                        contentTv.visibility = View.VISIBLE
                        content2Tv.visibility = View.GONE
                    } else {
                        contentTv.visibility = View.GONE
                        content2Tv.visibility = View.VISIBLE
                        // With no data array the styled view is still shown, but it holds an empty
                        // text.
                        if (dataJson != null) {
                            Log.e("Notice-data", dataJson.toString())
                            for (i in 0 until dataJson.length()) {
                                messages.add("" + dataJson.getString(i) + "\n")
                                Log.e("Notice", dataJson.getString(i))
                            }
                        }

                        val contentBuilder = SpannableStringBuilder()
                        if (messages.isNotEmpty()) {
                            for (message in messages) {
                                // Entries without a colon are dropped rather than shown.
                                if (!message.contains(":")) {
                                    continue
                                }
                                val ssb = SpannableStringBuilder()
                                val value = SpannableStringBuilder()
                                // The label keeps the colon and gets three spaces. So
                                // "Plate:ABC\n" becomes a grey "Plate:   " followed by a dark
                                // "ABC\n", and the trailing newline puts the next entry on its own
                                // line.
                                val receiver = message.substring(0, message.indexOf(":") + 1)
                                ssb.append(receiver)
                                ssb.append("   ")
                                val name = message.substring(message.indexOf(":") + 1)
                                value.append(name)
                                val colorSpan = ForegroundColorSpan(Color.parseColor("#ff838b9d"))
                                val colorSpan2 = ForegroundColorSpan(Color.parseColor("#ff262b3e"))
                                // Each span covers its whole builder, and appending both builders
                                // to contentBuilder carries the spans along.
                                ssb.setSpan(
                                    colorSpan, 0, ssb.length,
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                )
                                value.setSpan(
                                    colorSpan2, 0, value.length,
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                                )
                                contentBuilder.append(ssb)
                                contentBuilder.append(value)
                            }
                        }
                        content2Tv.text = contentBuilder
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

    }

    companion object {

        /**
         * Process-wide copy of the last id given to start(). All instances share it, and it is
         * read only when the intent has no id extra. It stays 0 until start() runs.
         */
        private var messageD: Long = 0L

        private const val MESSAGE_ID = "messageId"

        private const val IS_NOTICE = "isNotice"

        /**
         * Stores the id both as an extra and in the companion field. The clear-top and new-task
         * flags are combined, so a context that is not an activity can launch it.
         */
        fun start(context: Context, messageId: Long,isNotice:Boolean) {
            val intent = Intent(context, SystemDetailActivity::class.java)
            intent.putExtra(MESSAGE_ID, messageId)
            intent.putExtra(IS_NOTICE, isNotice)
            messageD = messageId
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)

        }
    }

}
