/*
 * Lets the user edit a truck's file number. The start method passes the truck id and the current
 * number as extras, and onCreate prefills the CostView when that number is non-empty. The commit
 * button posts the id together with the view's current text. Empty input is rejected with a toast
 * before any request is made, and the screen finishes only when the parsed BaseBean reports
 * success.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.other

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.CostView
import com.eldabex.kachebaoboos.view.NextView

/**
 * 档案号
 */
class UpdateFileNumActivity :BaseActivity(){
    /**
     * Posted under the "id" key; it is 0 if the extra is missing.
     */
    private var truckId=0
    private var fileNum=""
    companion object {
        private val ID= "id"
        private val FILE_NUM="fileNum"
        /**
         * fileNum is stored under FILE_NUM and is used only to prefill the input.
         */
        fun start(context: Context, id: Int,fileNum:String) {
            val intent = Intent(context, UpdateFileNumActivity::class.java)
            intent.putExtra(ID, id)
            intent.putExtra(UpdateFileNumActivity.FILE_NUM,fileNum)
            context.startActivity(intent)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_filenum)
        truckId=intent.getIntExtra(ID,0)
        // A null or empty extra leaves the view at its layout default.
        if (!intent.getStringExtra(FILE_NUM).isNullOrEmpty()){
            findViewById<CostView>(R.id.fileNumView).setValue(intent.getStringExtra(FILE_NUM))
        }

        with(ClickUtil) {
            findViewById<NextView>(R.id.commitTv).singleClick {
                // A fresh map is built on each click, so every post carries only the id and, when
                // present, fileNumber.
                var map= java.util.HashMap<String,Any>()
                map.put("id",truckId)
                // The value is read from the view at click time, so any edits made after the
                // prefill are what get sent.
                if (findViewById<CostView>(R.id.fileNumView).getValue().length>0) {
                    map.put("fileNumber", findViewById<CostView>(R.id.fileNumView).getValue())
                    HttpClient.getInstance().post("https://app.example/api/truck/updateFileNumber", map, object : HttpCallBack() {
                        override fun onErr() {

                        }

                        override fun onNext(result: String?) {
                            var bean = Gson().fromJson<BaseBean>(result, BaseBean::class.java)
                            // Only success closes the screen; any other result leaves the entered
                            // number in place.
                            if (bean.isSuccess) {
                                ToastUtil.show("修改成功")
                                finish()
                            }
                        }
                    })
                }else{
                    ToastUtil.show("请输入档案号")
                }
            }
        }
    }
}
