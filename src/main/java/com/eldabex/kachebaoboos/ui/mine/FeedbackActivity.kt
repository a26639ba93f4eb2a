/*
 * Collects feedback text and optional contact details, then submits them. Text changes in either
 * field set the submit toggle's checked state, but only the question field decides it. A click
 * proceeds only while the toggle is checked: it shows the progress dialog and posts both trimmed
 * values, and each callback dismisses the dialog.
 */
package com.eldabex.kachebaoboos.ui.mine

import android.os.Bundle
import com.jakewharton.rxbinding2.widget.RxTextView
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_feedback.*

class FeedbackActivity : BaseActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)

        //监听输入框，内容不为空时才可提交
        Observable.merge(RxTextView.textChanges(questionEdit), RxTextView.textChanges(phoneEmailEdit))
            .subscribe {
                confirmCtv.isChecked = questionEdit.text.isNotEmpty()
            }

        //点击
        ClickUtil.click(confirmCtv) {
            when {
                // The checked state is tested first, so a click on the unchecked toggle returns
                // without showing any toast.
                !confirmCtv.isChecked -> return@click
                questionEdit.text.isNullOrEmpty() -> ToastUtil.show("内容不能为空")
                else -> {
                    // The dialog opens before the request, so both callbacks below must dismiss it
                    // or it stays on screen.
                    progressDialog.show()
                    HttpManager.getInstance().post("https://app.example/api/feedback/add", hashMapOf<String, Any>(
                        "content" to questionEdit.text.toString().trim(),
                        "contactInformation" to phoneEmailEdit.text.toString().trim()
                    ), object : HttpCallBack() {
                        override fun onErr() {
                            progressDialog.dismiss()
                        }

                        override fun onNext(result: String?) {
                            progressDialog.dismiss()
                            // The screen closes only on success; after an error it stays open with
                            // the typed text kept.
                            finish();ToastUtil.show("提交成功")
                        }
                    })
                }
            }
        }
    }
}
