/*
 * Lets the user choose a visibility level for one server file and saves it. start sends the file
 * id and the current showType code in the Intent. onCreate checks the radio button that matches
 * that code. The title bar's right action turns the checked button's label back into a code and
 * posts it through setShowType. The screen closes only after the server reports success.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.protocol

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RadioButton
import android.widget.RadioGroup

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.TitleBar

class VisibilityActivity : BaseActivity() {
    private var fileId = 0
    private var showType = ""

    /**
     * Sends fileId and showType to the update endpoint while a progress dialog is shown. Both
     * outcomes cancel the dialog, but only success shows the toast and finishes the activity, so
     * after a failure the user stays here and can try again.
     */
    private fun setShowType() {
        val map = mutableMapOf<String, Any>()
        map["id"] = fileId
        map["showType"] = showType
        progressDialog.show()
        HttpClient.getInstance()
            .post("https://backend.example/api/file/update", map, object : HttpCallBack() {
                override fun onNext(result: String?) {
                    progressDialog.cancel()
                    val resultBean = Gson().fromJson(result, BaseBean::class.java)
                    if (resultBean.isSuccess()) {
                        ToastUtil.show("修改成功")
                        finish()
                    }
                }

                override fun onErr() {
                    progressDialog.cancel()
                }
            })
    }

    companion object {
        /**
         * These keys are shared by start, which writes the extras, and onCreate, which reads them.
         */
        private const val ID = "id"
        private const val SHOWTYPE = "showType"
        fun start(context: Context, id:Int, showType:String) {
            val intent = Intent(context, VisibilityActivity::class.java)
            intent.putExtra(ID, id)
            intent.putExtra(SHOWTYPE,showType)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_file_visibility)

        val titleBar = findViewById<TitleBar>(R.id.titleBar)
        // fileId falls back to 0 when the extra is missing, but showType must be present, because
        // the !! on the next line throws on a null extra.
        fileId = intent.getIntExtra(ID,0)
        showType = intent.getStringExtra(SHOWTYPE)!!
        // Codes map to buttons out of order: 0 to level1, 1 to level2, 3 to level3 and 2 to
        // level4. Any other code leaves the layout's default selection.
        if (showType == "0"){
            findViewById<RadioButton>(R.id.level1).isChecked = true
        }else if (showType == "1"){
            findViewById<RadioButton>(R.id.level2).isChecked = true
        }else if (showType == "3"){
            findViewById<RadioButton>(R.id.level3).isChecked = true
        }else if (showType == "2"){
            findViewById<RadioButton>(R.id.level4).isChecked = true
        }

        titleBar.rightClick {
            val radioGroup =
                findViewById<RadioGroup>(R.id.radioGroup)
            // With no button checked the id is -1, so no button is found and contentTxt ends up
            // null.
            val radioButton = findViewById<RadioButton>(radioGroup.checkedRadioButtonId)
            val contentTxt = radioButton?.text?.toString()
            // Labels map back to the same codes used in onCreate; for example, the level3 label
            // gives "3". A label that matches none, or a null one, keeps the showType received
            // from start, which is then posted unchanged.
            if (contentTxt == "跟随目录"){
                showType = "0"
            }else if (contentTxt == "车主可见"){
                showType = "1"
            }else if (contentTxt == "全款车可见"){
                showType = "3"
            }else if (contentTxt == "车主不可见"){
                showType = "2"
            }
            setShowType()
        }
    }
}
