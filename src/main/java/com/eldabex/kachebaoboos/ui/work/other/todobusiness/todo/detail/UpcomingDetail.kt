/*
 * Shows one approval record. requestData posts the record id and fills the content list, the
 * review timeline and the header, then sets the state badge and the pass/reject bar from the head
 * status. The id comes from the TYPE extra, falling back to the shared upcomingId that both start
 * methods write. initView reads isNotMine before requestData runs. That flag hides the bar and,
 * for pending records, replaces the submitter line with the reviewer. onCreate and onNewIntent
 * both load through requestData.
 */
package com.eldabex.kachebaoboos.ui.work.other.todobusiness.todo.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.UpcomingContentAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.UpcomingDetailBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.GlobalUtil
import kotlinx.android.synthetic.main.activity_upcoming_detail.*

class UpcomingDetail : BaseActivity() {

    // Lazy, so the timeline adapter is first built when initView attaches it.
    internal val examineAdapter by lazy {
        ApprovalDetailAdapter()
    }

    internal val adapter = UpcomingContentAdapter()

    private fun initView() {
        exmaineRecycler.adapter = examineAdapter
        recycler.adapter = adapter
        // This must run before requestData, because the response handler reads isNotMine to choose
        // between the buttons and the reviewer line.
        isNotMine = intent.getBooleanExtra(MINE_INFO, false)
        if (isNotMine) {
            passRejectView.visibility = View.GONE
        }
    }


    // Stays false when the MINE_INFO extra is missing.
    var isNotMine = false

    private fun requestData() {
        progressDialog.show()
        val params: MutableMap<String, Any> = HashMap()
        // The id is this screen's own extra; a screen started without one (after an opinion) takes
        // the one the most recent start call stored.
        params["id"] = intent.getIntExtra(TYPE, upcomingId)
        HttpManager.getInstance().post("https://app.service.example/api/upcoming/getById", params, object : HttpCallBack() {

            override fun onErr() {
                progressDialog.dismiss()
                // On error only the content adapter's load-more state is marked failed, and the
                // header and both lists keep what they showed.
                adapter.loadMoreFail()
            }

            override fun onNext(result: String?) {
                progressDialog.dismiss()
                // When isSuccess is false, nothing changes on screen apart from the dismissed
                // dialog.
                val bean = Gson().fromJson(result, UpcomingDetailBean::class.java)
                if (bean.isSuccess) {
                    if (!adapter.data.isEmpty()) {
                        adapter.data.clear()
                    }
                    adapter.setNewData(bean.detail)
                    examineAdapter.setNewData(bean.reviews)
                    titleNameTv.text = bean.head?.typeName
                    personInfoTv.text = "提交人：" + bean.head?.applicationName
                    dateTv.text = bean.head?.time
                    // Statuses 1 and 2 are finished records: the check view is checked for 1 and
                    // unchecked for 2, and the bar is hidden. Status 0 is pending. Any other
                    // status leaves the state views and the bar as they were.
                    if (bean.head?.status == 1) {
                        stateCTv.visibility = View.VISIBLE
                        stateCTv.isChecked = true
                        stateTv.visibility = View.INVISIBLE
                        passRejectView.visibility = View.GONE
                    } else if (bean.head?.status == 2) {
                        stateCTv.visibility = View.VISIBLE
                        stateCTv.isChecked = false
                        stateTv.visibility = View.INVISIBLE
                        passRejectView.visibility = View.GONE
                    } else if (bean.head?.status == 0) {
                        stateCTv.visibility = View.INVISIBLE
                        stateTv.text = "待审批"
                        stateTv.visibility = View.VISIBLE
                        // For the viewer's own pending record, the bar is shown and each button
                        // opens OpinionActivity with the same id, using 1 for pass and 0 for
                        // reject.
                        if (!isNotMine) {
                            passRejectView.visibility = View.VISIBLE
                            passRejectView.passClick {
                                OpinionActivity.start(this@UpcomingDetail, intent.getIntExtra(TYPE, upcomingId), 1)
                            }
                            passRejectView.rejectClick {
                                OpinionActivity.start(this@UpcomingDetail, intent.getIntExtra(TYPE, upcomingId), 0)
                            }
                        } else {
                            // The reviewer line uses reviewerName when it is present and falls
                            // back to reviewer otherwise.
                            if (!bean.head?.reviewerName.isNullOrEmpty()) {
                                personInfoTv.text = "审批人：" + bean.head?.reviewerName
                            } else personInfoTv.text = "审批人：" + bean.head?.reviewer
                        }
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upcoming_detail)

        initView()
        // Only the four-argument start sets IS_NOTICE. When it is true, the left icon becomes a
        // close icon.
        if (intent.getBooleanExtra(IS_NOTICE, false)) {
            titleBar.setLeftIcon(GlobalUtil.getDrawable(R.drawable.ic_nav_icon_close)!!)
        }
        requestData()
    }

    // The reload keeps this screen's id, isNotMine and close icon, read from the first intent,
    // because the new intent is neither stored nor re-read.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        requestData()
    }

    companion object {

        /**
         * Every start call writes this value, so it holds the id from the most recent start and is
         * shared by all instances as the fallback id.
         */
        var upcomingId: Int = 0

        private const val TYPE = "type"
        private const val MINE_INFO = "myInfo"
        private const val IS_NOTICE = "isNotice"

        /**
         * Passing isNotMine as true hides the pass/reject bar. This form never sets IS_NOTICE, so
         * the default left icon stays.
         */
        fun start(context: Context, type: Int, isNotMine: Boolean) {
            val intent = Intent(context, UpcomingDetail::class.java)
            intent.putExtra(TYPE, type)
            intent.putExtra(MINE_INFO, isNotMine)
            upcomingId = type
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        /**
         * Works like the three-argument form and also puts IS_NOTICE, which onCreate reads to
         * switch the left icon.
         */
        fun start(context: Context, type: Int, isNotMine: Boolean, isNotice: Boolean) {
            val intent = Intent(context, UpcomingDetail::class.java)
            intent.putExtra(TYPE, type)
            intent.putExtra(MINE_INFO, isNotMine)
            upcomingId = type
            intent.putExtra(IS_NOTICE, isNotice)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

}
