/*
 * Collects a bank name and an account number. When both are non-empty, it returns them under the
 * extras incomeBank and account with RESULT_OK and closes.
 */
package com.eldabex.kachebaoboos.ui.work.finance.financemanage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import kotlinx.android.synthetic.main.activity_new_account.*

//新增账户
class NewAccountActivity : BaseActivity() {
    /**
     * The bank and the account number (both required) go back to the caller as the result.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_account)
        ClickUtil.click(commitView) {
            // Fields are checked in order, so only the first empty one is reported and nothing is
            // returned until both are filled.
            when {
                bankView.value.isEmpty() -> ToastUtil.show("请输入开户银行")
                accountView.value.isEmpty() -> ToastUtil.show("请输入银行账号")
                else -> {
                    setResult(Activity.RESULT_OK, Intent().putExtra("incomeBank", bankView.value).putExtra("account", accountView.value))
                    finish()
                }
            }
        }
    }
}
