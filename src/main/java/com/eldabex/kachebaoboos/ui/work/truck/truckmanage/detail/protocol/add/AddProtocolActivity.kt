/*
 * Lets the user collect up to 30 images, build a new PDF from them and save a ProtocolEntity
 * record for it. If a PDF path is passed in, every page of that PDF is first rendered to a JPEG
 * and added to the list. The shared `path` list backs the grid adapter and is also the input to
 * PDF creation, so it is only changed on the UI thread. Rendering fills `editPath` on a worker
 * thread and then appends it to `path` on the UI thread. Saving runs on a background thread and
 * reports back through `handler`, which shows the progress dialog and, on success, dismisses it
 * and finishes the activity.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.protocol.add

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.util.Log
import android.widget.AdapterView
import android.widget.Toast

import androidx.core.content.ContextCompat

import cn.jpush.android.api.JPushInterface

import com.luck.picture.lib.PictureSelector
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.ProtocolGridAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.db.bean.ProtocolEntity
import com.eldabex.kachebaoboos.db.operate.DaoProtocol
import com.eldabex.kachebaoboos.ui.home.companychange.CompanyUtil
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.PhotoUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.util.pdfutils.PdfItextUtil
import com.eldabex.kachebaoboos.util.pdfutils.PdfUtils

import kotlinx.android.synthetic.main.activity_add_protocol.*

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import com.luck.picture.lib.config.PictureConfig

class AddProtocolActivity : BaseActivity() {
    /**
     * Set to the public Downloads directory in setup; renderFile writes the page JPEGs here and
     * dereferences it with !!, so setup must run first.
     */
    private var root: File? = null
    /**
     * Holds the source PDF from the intent extra; toPDF overwrites it with the new file's address
     * once the PDF is generated.
     */
    private var pdfUrl: String? = null  //pdf路径
    /**
     * Copied into the saved entity's parentId; it is 0 when the extra is absent.
     */
    private var parentId = 0  //父级id
    private var pdfItextUtil: PdfItextUtil? = null

    private val PDF_SAVE_START = 1
    private val PDF_SAVE_RESULT = 2

    /**
     * This is the same list instance the grid adapter holds, so every change must be followed by
     * notifyDataSetChanged on the UI thread.
     */
    var path = ArrayList<String>()
    /**
     * Holds the JPEGs rendered from the source PDF. onRequestPermissionsResult also checks whether
     * it is empty to decide whether to render again.
     */
    var editPath = ArrayList<String>()
    var mGridAdapter: ProtocolGridAdapter? = null


    /**
     * The callback returns false, so Handler.handleMessage also runs afterwards; it does nothing
     * here.
     */
    private val handler = Handler(Handler.Callback { msg ->
        when (msg.what) {
            PDF_SAVE_START -> {
                if (!progressDialog.isShowing) progressDialog.show()
            }
            PDF_SAVE_RESULT -> {
                if (progressDialog.isShowing) progressDialog.dismiss()
                Toast.makeText(this@AddProtocolActivity, "保存成功", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
        false
    })

    private var TAG = "AddProtocolActivity"
    /**
     * Any message posted to this handler just refreshes the grid.
     */
    val handle = object : Handler() {
        override fun handleMessage(msg: Message?) {
            mGridAdapter?.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_protocol)
        // Runs before the extras are read and rendering starts, because renderFile needs the
        // PDFBox loader and root that setup initialises.
        setup()
        pdfUrl = intent.getStringExtra(PDF_URL)
        parentId = intent.getIntExtra(PARENT_ID, 0)
        if (!pdfUrl.isNullOrBlank()) {
            // PDF loading and page rendering are slow, so they run off the main thread.
            Thread { renderFile() }.start()
        }

        ClickUtil.click(lastStep) {
            // The save button does nothing but show a toast until at least one image exists.
            if (path.isNullOrEmpty().not()) {
                toPDF()
            } else {
                ToastUtil.show("没有选中图片")
            }
        }
        initPickPhoto()
    }


    /**
     * The worker thread only posts to the UI thread, so the append and the adapter refresh both
     * happen on the main thread.
     */
    private fun displayRenderedImage() {
        object : Thread() {
            override fun run() {
                runOnUiThread {
                    path.addAll(editPath)
                    mGridAdapter!!.notifyDataSetChanged()
                }
            }
        }.start()
    }

    private fun initPickPhoto() {
        mGridAdapter = ProtocolGridAdapter(this, path)
        gridView.adapter = mGridAdapter

        gridView.onItemClickListener =
            AdapterView.OnItemClickListener { parent, _, position, _ ->

                if (position == parent.count - 1 && path.size != 30) {
                    PhotoUtil.openPhoto(activity, 30 - path.size)
                }
            }
    }

    private fun setup() {
        // PDFBox needs this initialisation before PDDocument.load is called in renderFile.
        PDFBoxResourceLoader.init(applicationContext)
        root = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS
        )
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Request code 1 is the one onRequestPermissionsResult checks for.
            androidx.core.app.ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Rendering starts again only after a grant, when there is a source PDF and no pages have
        // been rendered yet, so a completed render is not repeated.
        if (requestCode == 1 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
            && !pdfUrl.isNullOrBlank() && editPath.isEmpty()
        ) {
            Thread { renderFile() }.start()
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    // Falls back to path when the chosen path is null.
                    val localMedia = PictureSelector.obtainMultipleResult(data)
                    for (i in localMedia.indices) {
                        val media = localMedia[i]
                        var path: String? = if (media.isCompressed) {
                            media.compressPath
                        } else {
                            media.path
                        }
                        if (path == null) {
                            path = media.path
                        }
                        // The local `path` shadows the field, so `this.path` is the image list.
                        this.path.add(path!!)
                    }
                    mGridAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onBackPressed() {
        // Confirming saves under the same non-empty rule as the save button; cancelling finishes
        // without saving. Back never closes the activity directly.
        ListDialogUtil.show(this, "是否保存？", "", "确定", "取消") {
            if (it) {
                if (path.size > 0) {
                    toPDF()
                } else {
                    ToastUtil.show("没有选中图片")
                }
            }else{
                finish()
            }
        }
    }




    /**
     * 将pdf的每一页渲染成图片并加入列表
     */
    fun renderFile() {
        var output: FileOutputStream? = null
        var document: com.tom_roush.pdfbox.pdmodel.PDDocument? = null
        // The timestamp is taken once, so every page in one run shares the same suffix and only
        // the page index prefix differs, as in "3render" + yyyyMMdd_HHmmss + ".jpg".
        val time = System.currentTimeMillis()
        val date = Date(time)
        val sdf = SimpleDateFormat("yyyyMMdd_HHmmss")
        try {
            document = com.tom_roush.pdfbox.pdmodel.PDDocument.load(File(pdfUrl))
            Log.e(TAG, "pdfUrl$pdfUrl")
            val renderer = com.tom_roush.pdfbox.rendering.PDFRenderer(document)
            var bitmap: Bitmap?
            var pageCount = document.numberOfPages
            //遍历每一页
            for (i in 0 until pageCount) {
                // Scale 1f renders each page at its native size, as an RGB image (the JPEG
                // keeps no alpha channel).
                bitmap =
                    renderer.renderImage(i, 1f, com.tom_roush.pdfbox.rendering.ImageType.RGB)
                var car_path = root!!.getAbsolutePath() + "/" + i + "render" + sdf.format(date) + ".jpg"
                val file = File(car_path)
                output = FileOutputStream(file)
                try {
                    // The inner finally closes each page's stream even if compress throws.
                    bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, output)
                } finally {
                    output.close()
                }
                // Appends on the worker thread; the pages reach the adapter's list only through
                // displayRenderedImage.
                editPath.add(car_path)
            }
            output?.close()
            displayRenderedImage()
        } catch (e: IOException) {
            Log.e(
                "PdfBox-Android-Sample", "Exception thrown while rendering file",
                e
            )
            // This method runs on a worker thread, so the toast is posted to the UI thread.
            runOnUiThread { ToastUtil.show("读取PDF失败") }
        } finally {
            // The document is closed whether rendering succeeds or fails.
            document?.close()
        }
    }

    /**
     * 数据存储到数据库
     * pdf地址
     * */
    fun toPDF() {
        val file = File(PdfUtils.ADDRESS)
        // mkdirs creates any missing parent directories of the output folder.
        if (!file.exists()) {
            file.mkdirs()
        }
        val fileName = fileNameView.value
        // A blank name is rejected before the progress dialog is shown, so no dialog is left open.
        if (fileName == null || fileName.isBlank()) {
            ToastUtil.show("请输入文件名")
            return
        }
        val time = System.currentTimeMillis()
        val date = Date(time)
        val sdf = SimpleDateFormat("yyyyMMdd_HHmmss")
        val reg = JPushInterface.getRegistrationID(this)
        // The name is "PDF_", then the timestamp, then the JPush registration ID, then ".pdf". Two
        // saves in the same second on the same device produce the same name.
        val mPdfAddress = PdfUtils.ADDRESS + File.separator + "PDF_" + sdf.format(date) + reg + ".pdf"
        // sendEmptyMessage queues the message, so the dialog appears on the main thread's next
        // handler pass, before or while the worker runs.
        handler.sendEmptyMessage(PDF_SAVE_START)
        val runnable = Runnable {
            try {
                ProtocolEntity().also {
                    // The name was already checked as non-blank above.
                    if(fileNameView.value!!.isNotEmpty()){
                        it.name = fileNameView.value
                    }
                    pdfItextUtil = PdfItextUtil()
                    pdfItextUtil!!.createPdf(
                        mPdfAddress,
                        path
                    )//生成pdf文档
                    pdfUrl = mPdfAddress
                    Log.e("文件名", pdfUrl)
                    it.url = mPdfAddress
                    var company = CompanyUtil.getCheckedCompany()
                    // The record is tied to whichever company CompanyUtil reports as currently
                    // checked.
                    it.companyId = company?.companyId!!
                    it.truckId = StaticUtil.TRUCK_ID
                    it.isAdd = false
                    it.createTime = sdf.format(date)
                    it.type = "1"
                    it.parentId = parentId
                    // The entity is stored only after createPdf returns, so a failed PDF write
                    // adds no record.
                    DaoProtocol.instance.add(it)
                }
                // On success the handler dismisses the dialog and finishes. On failure the catch
                // block dismisses the dialog and shows a toast, and the activity stays open.
                handler.sendEmptyMessage(PDF_SAVE_RESULT)
            } catch (e: Exception) {
                e.printStackTrace()
                runOnUiThread {
                    if (progressDialog.isShowing) progressDialog.dismiss()
                    ToastUtil.show("保存失败")
                }
            }
        }
        Thread(runnable).start()
    }

    companion object {
        private const val PDF_URL = "pdfUrl"
        private const val PARENT_ID = "parentId"

        /**
         * This is the entry point that supplies both extras read in onCreate.
         */
        fun start(
            context: Context,
            pdfUrl: String,
            parentId : Int
        ) {
            val intent = Intent(context, AddProtocolActivity::class.java)
            intent.putExtra(PDF_URL, pdfUrl)
            intent.putExtra(PARENT_ID, parentId)
            context.startActivity(intent)
        }
    }
}
