/*
 * Shows the result of an SMS collection send. Its button closes the screen and posts a
 * NoticeRefreshEvent tagged for the collection fragment, so subscribers to that tag can refresh.
 */
package com.eldabex.kachebaoboos.ui.work.finance.collection.sendmessage

import android.os.Bundle
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.event.NoticeRefreshEvent
import com.eldabex.kachebaoboos.util.ClickUtil
import kotlinx.android.synthetic.main.activity_send_result.*
import org.greenrobot.eventbus.EventBus

class SendResultActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_result)
        ClickUtil.throttleClick(nextStep) {
            // finish() only schedules the close, so the event post below still runs.
            finish()
            EventBus.getDefault().post(NoticeRefreshEvent("RefreshCollectionFragment"))
        }
    }
}
