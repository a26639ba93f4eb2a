/*
 * Shows a result string passed in from another screen. start() puts the string into the launch
 * intent under the "result" key, and onCreate reads it back and writes it into resultTv.
 */
package com.eldabex.kachebaoboos.ui.home.companychange

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity

class ArCodeResultActivity : BaseActivity() {
    companion object {
        private const val RESULT_STR = "result"

        /**
         * Callers open the screen only through this method, so the extra is always set under the
         * key that onCreate reads.
         */
        fun start(context: Context, result: String) {
            val intent = Intent(context, ArCodeResultActivity::class.java)
            intent.putExtra(RESULT_STR, result)
            context.startActivity(intent)
        }
    }


    private var resultStr=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_arcode_result)

        var intent = intent

        resultStr = intent.getStringExtra(RESULT_STR)

        // An empty string leaves resultTv showing whatever text the layout gives it.
        if(resultStr.isNotEmpty()){
            var resultTv=findViewById<TextView>(R.id.resultTv)
            resultTv.text=resultStr
        }
    }
}
