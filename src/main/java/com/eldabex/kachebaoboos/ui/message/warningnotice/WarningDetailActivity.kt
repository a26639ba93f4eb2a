/*
 * Shows one stored message in full. start() puts a message id, a title and a notice flag into an
 * Intent. onCreate reads them back, sets the title bar (with a close icon when the notice flag is
 * set), then loads the message through DaoMessage and fills the title, content and time views. The
 * companion field messageD is shared by all instances and supplies the id when the Intent has no
 * MESSAGE_ID extra.
 */
package com.eldabex.kachebaoboos.ui.message.warningnotice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.db.operate.DaoMessage
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.time.TimeUtils
import com.eldabex.kachebaoboos.view.TitleBar

class WarningDetailActivity : BaseActivity() {

    /**
     * start() and onCreate must use these same keys; a mismatched key makes onCreate read the
     * default value instead.
     */
    companion object {
        private const val MESSAGE_ID = "messageId"
        private const val TITLE = "title"
        private const val IS_NOTICE = "isNotice"
        /**
         * Only start() writes this field. onCreate looks the message up by the MESSAGE_ID extra
         * and uses this field only when the extra is absent.
         */
        private var messageD = 0L
        fun start(context: Context, messageId: Long, title: String, isNotice: Boolean) {
            val intent = Intent(context, WarningDetailActivity::class.java)
            intent.putExtra(WarningDetailActivity.MESSAGE_ID, messageId)
            intent.putExtra(WarningDetailActivity.TITLE, title)
            WarningDetailActivity.messageD = messageId
            intent.putExtra(WarningDetailActivity.IS_NOTICE, isNotice)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    private var title: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_warning_detail)

        // Defaults to false, so a caller that omits the flag keeps the title bar's own left icon.
        val isNotice = intent.getBooleanExtra(WarningDetailActivity.IS_NOTICE, false)
        val titleBar = findViewById<TitleBar>(R.id.titleBar)
        if (isNotice) {
            // The !! throws if GlobalUtil.getDrawable returns null for this resource.
            val closeDrawable = GlobalUtil.getDrawable(R.drawable.ic_nav_icon_close)!!
            titleBar.setLeftIcon(closeDrawable)
        }

        title = intent.getStringExtra(WarningDetailActivity.TITLE)
        titleBar.setTitle(title)
        // If no row matches the id, the three text views keep whatever the layout gives them.
        val messageEntity = DaoMessage.getInstance()
            .queryByMessageId(intent.getLongExtra(WarningDetailActivity.MESSAGE_ID, messageD))
        if (messageEntity != null) {
            findViewById<TextView>(R.id.titleView).text = messageEntity.title
            findViewById<TextView>(R.id.contentTv).text = messageEntity.content
            findViewById<TextView>(R.id.timeTv).text =
                TimeUtils.millis2String(messageEntity.createTime).toString()
        }
    }
}
