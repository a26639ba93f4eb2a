/*
 * Shows the photos already attached to a quotation, lets the user pick more, and saves the full
 * set. onCreate fetches the stored PhotoBean, and refreshUi appends its photos to the shared
 * photos list shown by the adapter. Picker results also append to that list in onActivityResult.
 * save uploads every entry through UpLoadUtil, stores the returned list in the fetched bean and
 * posts it, then closes the screen on success.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.quotationdetail.takephoto

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.luck.picture.lib.PictureSelector
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.PhotoAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.PhotoBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.util.PhotoUtil
import com.eldabex.kachebaoboos.util.UpLoadUtil
import com.eldabex.kachebaoboos.view.NextView
import com.luck.picture.lib.config.PictureConfig

class TakePhotoActivity : BaseActivity() {

    companion object {

        private const val QUOTATION_ID = "quotationId"

        fun start(context: Context, quotationId: Int) {
            val intent = Intent(context, TakePhotoActivity::class.java)
            intent.putExtra(QUOTATION_ID, quotationId)
            context.startActivity(intent)
        }

    }

    var quotationId = 0

    var data = PhotoBean()
    /**
     * One list serves three uses: it backs the adapter, it counts toward the picker limit and it
     * is the input to the upload.
     */
    var photos = ArrayList<String>()
    var adapter = PhotoAdapter()

    private fun net() {

        progressDialog.show()

        val map = HashMap<String, Any>()
        map[QUOTATION_ID] = quotationId

        HttpClient.instance.post("https://app.example/api/vehicleQuotation/obtainPhoto", map, object : HttpCallBack() {
            override fun onErr() {
                progressDialog.dismiss()
            }

            override fun onNext(result: String?) {
                progressDialog.dismiss()

                data = Gson().fromJson(result, PhotoBean::class.java)

                refreshUi()


            }
        })
    }

    private fun refreshUi() {

        if (data.photos != null) {

            // Appends rather than replaces, so photos picked before the fetch returns stay in the
            // list next to the server's.
            photos.addAll(data.photos)
            adapter.setNewData(photos)
        }
    }

    private fun save() {

        progressDialog.show()

        progressDialog.show()

        // The whole list is passed, server entries and newly picked local paths alike; the
        // callback gets the resulting list.
        UpLoadUtil.upLoadArray(photos, progressDialog) {

            // data is the bean from obtainPhoto, or a default PhotoBean if that fetch failed, so
            // its other fields are sent back unchanged.
            data.photos = it

            HttpClient.instance.post(
                "https://app.example/api/vehicleQuotation/savePhoto",
                data,
                object : HttpCallBack() {
                    override fun onErr() {
                        progressDialog.dismiss()
                    }

                    override fun onNext(result: String?) {
                        progressDialog.dismiss()
                        finish()


                    }

                })
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful return from the picker's choose request is handled; cancels and other
        // request codes are ignored.
        if (Activity.RESULT_OK == resultCode && PictureConfig.CHOOSE_REQUEST == requestCode) {

            val result = PictureSelector.obtainMultipleResult(data)

            for (localMedia in result) {
                // The compressed file is used when it exists, otherwise the original path.
                photos.add(localMedia?.compressPath ?: localMedia.path)
            }

            adapter.setNewData(photos)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_take_photo)

        quotationId = intent.getIntExtra(QUOTATION_ID, 0)

        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.adapter = adapter


        net()



        val addPhotoTv = findViewById<TextView>(R.id.addPhotoTv)
        addPhotoTv.click {
            // The picker limit is what remains of eight, e.g. 3 photos already listed allows up to
            // 5 more.
            PhotoUtil.openPhoto(activity, 8 - photos.size)
        }


        val saveTv = findViewById<NextView>(R.id.saveTv)
        saveTv.click {
            save()
        }


    }


}
