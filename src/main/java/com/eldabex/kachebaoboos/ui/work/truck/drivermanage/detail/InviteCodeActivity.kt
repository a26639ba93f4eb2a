/*
 * Shows an invitation code passed in the launching intent and copies it on tap. start puts the
 * code under INVITATION_CODE, and onCreate reads it back into code. The copy button then hands
 * that same value to PhoneUtil.copy and shows a toast.
 */
package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.util.ClickUtil.clickNoRepeat
import com.eldabex.kachebaoboos.util.PhoneUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import kotlinx.android.synthetic.main.activity_code.*

class InviteCodeActivity : BaseActivity() {

    companion object {
        private const val INVITATION_CODE = "invitationCode"

        fun start(context: Context, invitationCode: String?) {
            val intent = Intent(context, InviteCodeActivity::class.java)
            intent.putExtra(INVITATION_CODE, invitationCode)
            context.startActivity(intent)
        }
    }

    // This is null when the activity is launched without the extra, and that null is passed to
    // both the text view and the copy call.
    var code: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_code)

        code = intent.getStringExtra(INVITATION_CODE)

        codeTv.text = code

        copyTv.clickNoRepeat {
            PhoneUtil.copy(context = this, target = code)
            // The toast appears right after the copy call returns, whatever that call did.
            ToastUtil.show("复制成功")
        }
    }
}
