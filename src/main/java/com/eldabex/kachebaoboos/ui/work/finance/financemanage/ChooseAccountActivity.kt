/*
 * Lists accounts with Account2Adapter and opens NewAccountActivity when the add-account view is
 * tapped. Nothing here reads a choice back or returns a result to the activity that started it.
 */
package com.eldabex.kachebaoboos.ui.work.finance.financemanage

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.Account2Adapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.AccountBean
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.view.NextView

//选择账户
class ChooseAccountActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_account)

        val adapter = Account2Adapter()
        val recycler: RecyclerView = findViewById(R.id.recycler)
        recycler.adapter = adapter
        // Six default-constructed AccountBean objects fill the list, so what each row shows
        // depends on Account2Adapter and the bean's defaults.
        adapter.addData(AccountBean())
        adapter.addData(AccountBean())
        adapter.addData(AccountBean())
        adapter.addData(AccountBean())
        adapter.addData(AccountBean())
        adapter.addData(AccountBean())


        val addAccountTv: NextView = findViewById(R.id.addAccountTv)
        ClickUtil.click(addAccountTv) {
            start(NewAccountActivity::class.java)
        }

    }
}
