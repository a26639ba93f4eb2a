/*
 * Shows a protocol document as a PDF or as an image. `start` puts the URL, parent id, title, hash
 * and contract flag into the intent, and `onCreate` reads them back and sets the title bar. An
 * `http` URL reuses a local copy under `DOWN_ADDRESS` when its Base64 MD5 equals `fileHash`;
 * otherwise `UpLoadPdfUtil.downSingleFile` fetches it. Any other value is opened as a local path.
 * Both `readPdfContent` and `readPdfLocolContent` load a file into `pdfView`, and their callbacks
 * fill `pageTv1` with the current page and `pageTv` with the page total.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.protocol.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.protocol.add.AddProtocolActivity
import com.eldabex.kachebaoboos.util.AppFileDownUtils
import com.eldabex.kachebaoboos.util.DownLoadListener
import com.eldabex.kachebaoboos.util.GlideHelper
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.UpLoadPdfUtil
import kotlinx.android.synthetic.main.activity_pdf.*
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class ProtocolDetailActivity : BaseActivity() {
    /**
     * Read from the intent (default 0) and handed to `AddProtocolActivity.start` by the
     * right-click handler that `downLoadAndSkip` installs.
     */
    internal var parentId = 0
    private var title: String? = null
    private var pdfUrl: String=""
    private var fileHash:String=""
    private val DOWN_ADDRESS = Environment.getExternalStorageDirectory().path + "/dxDownload"
    /**
     * Lazy, so the extra is read on first use inside `onCreate`, once the intent is available; it
     * is then passed to every `downSingleFile` call.
     */
    private val isContract by lazy{
        intent.getBooleanExtra("isContract",false)
    }


    /**
     * Downloads to a time-stamped name, renders the result vertically and only then wires the
     * title bar's right click, so that action always has a downloaded file path to pass on.
     */
    private fun downLoadAndSkip(url: String) {
        // The name has the form "view" + yyyyMMdd_HHmmss + ".pdf", so downloads started in
        // different seconds get different names.
        val sdf = SimpleDateFormat("yyyyMMdd_HHmmss")    //格式化当前系统日期
        //文件名
        val timeMillis = System.currentTimeMillis()
        val date = Date(timeMillis)
        val sysDate = sdf.format(date)
        AppFileDownUtils(url, "view$sysDate.pdf", object : DownLoadListener {
            override fun onDownLoading(progress: Int) {
            }

            override fun onDownLoadSuccess(file: File?) {
                readPdfContent(file!!)
                titleBar.rightClick {
                    AddProtocolActivity.start(this@ProtocolDetailActivity,file.path,parentId)
                }

            }

            override fun onDownLoadFailed(msg: String?) {
                ToastUtil.show("下载失败")
            }
        }).start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf)
        pdfUrl = intent.getStringExtra("pdfUrl")
        parentId = intent.getIntExtra("parentId", 0)
        fileHash=intent.getStringExtra("fileHash")
        title = intent.getStringExtra("titleName")
        // An empty title, which is `start`'s default, falls back to the fixed heading.
        if (title.isNullOrBlank()) {
            titleBar.setTitle("查看协议")
        } else {
            titleBar.setTitle(title.toString())
        }

        if (!pdfUrl.isNullOrBlank()) {
            if(pdfUrl.startsWith("http")){
                // `srcFileName` and `downFileName` are built the same way; one is used for the
                // existence check and the other for the hash.
                val srcFileName = DOWN_ADDRESS + pdfUrl.substring(pdfUrl.indexOf("/")+1)
                Log.e("PdfUtil","srcFileName"+srcFileName)
                val downFileName = DOWN_ADDRESS + pdfUrl.substring(pdfUrl.indexOf("/")+1)
                // No local copy yet, so fetch it while the progress dialog shows.
                if(!File(downFileName).exists()){
                    progressDialog.show()
                    UpLoadPdfUtil.downSingleFile(pdfUrl,progressDialog,isContract) {
                        // The viewer is chosen by whether the returned path contains "pdf"; any
                        // other path is shown as an image in `ivImage`. The image branch posts its
                        // view changes through `runOnUiThread`.
                        if(it.contains("pdf")){
                            ivImage.visibility=View.GONE
                            pdfView.visibility=View.VISIBLE
                            readPdfLocolContent(it)
                            val downFileMd5=BinaryUtil.toBase64String(BinaryUtil.calculateMd5(it))
                        }else{
                            runOnUiThread{
                                ivImage.visibility=View.VISIBLE
                                pdfView.visibility=View.GONE
                                GlideHelper.load(this@ProtocolDetailActivity, it, ivImage)
                            }
                        }
                        Log.e("PdfUtil","downFileName"+it)
                    }
                }else{
                    // A local copy exists, so its MD5 is Base64-encoded, the same form as
                    // `fileHash`. A match lets it be shown without a network request.
                    val srcFileBase64Md5=BinaryUtil.toBase64String(BinaryUtil.calculateMd5(srcFileName))
                    if(srcFileBase64Md5==fileHash){
                        Log.e("PdfUtil","srcFileBase64Md5"+srcFileBase64Md5)
                        readPdfLocolContent(DOWN_ADDRESS + pdfUrl.substring(pdfUrl.indexOf("/")+1))
                    }else{
                        // The hash differs, so the file is fetched again and shown exactly as in
                        // the missing-file case.
                        progressDialog.show()
                        UpLoadPdfUtil.downSingleFile(pdfUrl,progressDialog,isContract){
                            if(it.contains("pdf")){
                                ivImage.visibility=View.GONE
                                pdfView.visibility=View.VISIBLE
                                readPdfLocolContent(it)
                                BinaryUtil.toBase64String(BinaryUtil.calculateMd5(it))
                            }else{
                                runOnUiThread{
                                    ivImage.visibility=View.VISIBLE
                                    pdfView.visibility=View.GONE
                                    GlideHelper.load(this@ProtocolDetailActivity, it, ivImage)
                                }
                            }
                            val downFileMd5=BinaryUtil.toBase64String(BinaryUtil.calculateMd5(it))
                            Log.e("PdfUtil","downFileName"+it)
                            Log.e("PdfUtil","downFileBase64Md5"+downFileMd5)
                        }
                    }
                }

            }else{
                Log.e("Protodetail",pdfUrl)
                // A value not starting with "http" is treated as a local file path, and the
                // right-hand text is cleared for this case.
                readPdfLocolContent(pdfUrl)
                titleBar.setRightText("")
            }
            }

    }

    /**
     * Vertical paging with page snap, used for files from `downLoadAndSkip`.
     */
    fun readPdfContent(file: File) {
        Log.e("pathload",file.path)
        pdfView.fromFile(file)
            .pageFling(false)
            .defaultPage(0)
            .enableSwipe(true)
            .pageSnap(true)
            .fitEachPage(true)
            .onPageChange(object : OnPageChangeListener {
                override fun onPageChanged(page: Int, pageCount: Int) {
                    // `page` is zero-based, so index 2 displays "3/"; the total stays in `pageTv`.
                    pageTv1.text = (page + 1).toString() + "/"
                }
            })
            .onLoad(object : OnLoadCompleteListener {
                // Runs once the document is parsed, setting the total and resetting the counter to
                // the first page.
                override fun loadComplete(nbPages: Int) {
                    pageTv.text = nbPages.toString()
                    pageTv1.text = 1.toString() + "/"
                }
            })
            .load()
    }

    /**
     * Horizontal paging with snap and no auto spacing; it is used on every display path in
     * `onCreate`.
     */
    fun readPdfLocolContent(path: String) {
        Log.e("pathload",path)
        pdfView.fromFile(File(path))
            .pageFling(false)
            .swipeHorizontal(true)
            .defaultPage(0)
            .enableSwipe(true)
            .onPageChange(object : OnPageChangeListener {
                override fun onPageChanged(page: Int, pageCount: Int) {
                    pageTv1.text = (page + 1).toString() + "/"
                }
            })
            .onLoad(object : OnLoadCompleteListener {
                override fun loadComplete(nbPages: Int) {
                    pageTv.text = nbPages.toString()
                    pageTv1.text = 1.toString() + "/"
                }
            })
            .pageSnap(true)
            .fitEachPage(true)
            .autoSpacing(false)
            .load()
    }

    /**
     * These keys match the names `onCreate` reads. "isContract" is written as a literal both here
     * and in the lazy field, so the two must stay equal.
     */
    companion object {
        private val PDF_URL = "pdfUrl"
        private val TITLE_NAME = "titleName"
        private val PARENT_ID="parentId"
        private val FILE_HASH="fileHash"
        /**
         * Defaults are `parentId` 0, an empty title (which gives the default heading), an empty
         * `fileHash` and `isContract` false.
         */
        fun start(context: Context, pdfUrl:String,parentId:Int=0,title:String="",fileHash:String="",isContract:Boolean=false) {
            val intent = Intent(context, ProtocolDetailActivity::class.java)
            intent.putExtra(PDF_URL, pdfUrl)
            intent.putExtra(PARENT_ID,parentId)
            intent.putExtra(TITLE_NAME,title)
            intent.putExtra(FILE_HASH,fileHash)
            intent.putExtra("isContract",isContract)
            context.startActivity(intent)
        }
    }

}
