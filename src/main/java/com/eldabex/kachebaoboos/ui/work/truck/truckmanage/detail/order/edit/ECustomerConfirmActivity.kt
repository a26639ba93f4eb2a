/*
 * Lets the user attach up to nine photos to a quotation and submit it as a business order. Photos
 * chosen in the picker come back through onActivityResult. Each one is uploaded, and each string
 * the upload returns is added to path, and the grid is then refreshed through handle. save posts
 * data, which holds the quotation id from the launch intent and the collected path list, and
 * closes the screen when the server reports success.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.AdapterView
import android.widget.GridView
import java.util.concurrent.atomic.AtomicInteger
import com.google.gson.Gson
import com.jaiky.imagespickers.container.GridViewForScrollView
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpRequest
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.PicAddGridAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.EOrderComfirmBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.PhotoUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UpLoadUtil
import com.eldabex.kachebaoboos.view.NextView
import com.luck.picture.lib.config.PictureConfig

class ECustomerConfirmActivity : BaseActivity() {

    private var mGridAdapter: PicAddGridAdapter? = null
    /**
     * Holds the strings returned by uploads, not local file paths; the same list is passed to the
     * grid adapter.
     */
    private var path = arrayListOf<String>()
    var quotationId = 0

    var data = EOrderComfirmBean()
    var clientId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ee_customer_confirm)
        // Falls back to 0 when the extra is missing, and is copied into data.id so the submitted
        // order carries it.
        quotationId = intent.getIntExtra(QUOTATION_ID, 0)
        data.id = quotationId
        findViewById<NextView>(R.id.commitStep).let {
            ClickUtil.setOnClick(it) {
                save()
            }
        }
        initPickPhoto()

    }

    private fun initPickPhoto() {
        mGridAdapter = PicAddGridAdapter(this, path)
        findViewById<GridView>(R.id.gridView).adapter = mGridAdapter
        findViewById<GridViewForScrollView>(R.id.gridView).onItemClickListener =
            object : AdapterView.OnItemClickListener {
                override fun onItemClick(adapterView: AdapterView<*>, view: View, i: Int, id: Long) {
                    // the last cell is the "add" button; at most 9 photos
                    if (i == adapterView.childCount - 1 && path.size != 9) {
                        // The picker is limited to the remaining slots, so with 4 photos already
                        // added it allows 5 more; once there are 9, tapping the last cell does
                        // nothing.
                        PhotoUtil.openPhoto(activity, 9 - path.size)
                    }
                }
            }
    }



    /**
     * The message content is ignored; any message only tells the adapter that path has changed,
     * and the refresh runs on this handler's looper.
     */
    val handle = object : Handler() {
        override fun handleMessage(msg: Message?) {
            mGridAdapter?.notifyDataSetChanged()
        }

    }

    private fun save() {
        // With no uploaded photos, data.photos keeps whatever value the bean already had.
        if (path.isNotEmpty()) data.photos = path
        // Both the error and the success callbacks dismiss this dialog, so it closes whether or
        // not the request succeeds.
        progressDialog.show()
        HttpRequest.getInstance().post("https://app.service.example/api/businessOrder/submitBusinessOrder", data, object : HttpCallBack() {
            override fun onErr() {
                progressDialog.dismiss()
            }

            override fun onNext(result: String?) {
                progressDialog.dismiss()
                // On failure the server's message is shown, or a generic notice when that message
                // is null or empty.
                val bean = Gson().fromJson(result, BaseBean::class.java)
                if (bean.isSuccess()) {
                    ToastUtil.show("提交成功")
                    finish()
                } else {
                    if (bean.message.isNullOrEmpty())
                        ToastUtil.show("服务器异常，请稍后")
                    else
                        ToastUtil.show(bean.message)
                }
            }

        })
    }


    companion object {
        private const val QUOTATION_ID = "quotationId"
        const val RESULT_CODE = 1112
        fun start(context: Activity, quotationId: Int) {
            // Opened for a result with request code 12, passing the quotation id under the
            // QUOTATION_ID key.
            context.startActivityForResult(
                Intent(context, ECustomerConfirmActivity::class.java)
                    .putExtra(QUOTATION_ID, quotationId),
                12
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // 图片选择结果回调
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {

            progressDialog.show()
            val selectList: List<LocalMedia?> = PictureSelector.obtainMultipleResult(intent)
            // Counts the uploads still outstanding; with 3 picks it goes 3, 2, 1, 0, and the
            // dialog is hidden only when the third upload completes.
            val pending = AtomicInteger(selectList.size)
            for (media in selectList) {
                val filePathStr = when {
                    // When isCompressed is true, compressPath is used, falling back to path if compressPath is null.
                    media!!.isCompressed -> {
                        media.compressPath ?: media.path
                    }
                    else -> {
                        media.path
                    }
                }
                // The callback receives the uploaded image's string, which is appended to path
                // before the grid is asked to refresh.
                UpLoadUtil.upLoadSingle(filePathStr, progressDialog) {
                    path.add(it)
                    val message = Message.obtain()
                    message.obj = "更新图片"
                    handle.sendMessage(message)
                    if (pending.decrementAndGet() == 0) progressDialog.hide()
                }
            }

        }
    }

}
