/*
 * Lets the user pick a client. Tapping the chooser opens ClientListActivity for a result, and the
 * name it returns is written into a field the keyboard cannot edit.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.choosecustom

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.view.NextView

class ChooseClientActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_client)
        // TYPE_NULL stops the soft keyboard from editing the name, so the field is only filled
        // from the list result.
        findViewById<EditText>(R.id.nameEdit).inputType = InputType.TYPE_NULL
        findViewById<LinearLayout>(R.id.chooseView).click {
            // Passing an Activity with only a quotation id selects the overload that uses
            // startActivityForResult, which is what makes onActivityResult below fire.
            ClientListActivity.start(this, 0)
        }
        findViewById<NextView>(R.id.nextTv).click {

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The list hands the chosen client back with its own result code.
        if (requestCode == ClientListActivity.REQEUST_CODE && resultCode == ClientListActivity.RESULT_CODE) {
            findViewById<EditText>(R.id.nameEdit).setText(data?.getStringExtra(ClientListActivity.CUSTOMER_NAME))
        }
    }
}
