/*
 * Shows a PDF passed in through a launch extra. A value starting with http is first downloaded to
 * a timestamped file, while any other non-blank value is opened directly as a local path. start
 * packs the value under the pdfUrl key, onCreate reads it back and picks the branch, and both
 * branches end in the same PDFView setup. A null or blank value leaves the screen with nothing
 * loaded.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.protocol.add

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.scroll.ScrollHandle
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.util.AppFileDownUtils
import com.eldabex.kachebaoboos.util.DownLoadListener
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.TitleBar

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class ViewPDFActivity : BaseActivity(){
    private var pdfUrl: String? = null
    companion object{
        /**
         * This extra key is shared by start and onCreate, so both must use the same constant.
         */
        private const val PDF_URL = "pdfUrl"
        fun start(context: Context, pdfUrl:String){
            val intent = Intent(context, ViewPDFActivity::class.java)
            intent.putExtra(PDF_URL,pdfUrl)
            context.startActivity(intent)
        }
    }

    /**
     * Downloads the remote file and renders it on success. Progress updates are ignored.
     */
    private fun downLoadAndSkip(pdfUrl: String){
        val currentTimeMillis = System.currentTimeMillis()
        val dateNow = Date(currentTimeMillis)
        // Uses the default locale. Names come out as "view", a 15-character stamp (eight date
        // digits, an underscore and six time digits), then ".pdf", so two downloads in the same
        // second get the same name.
        val simpleDateFormat = SimpleDateFormat("yyyyMMdd_HHmmss")
        val timeFormat = simpleDateFormat.format(dateNow)
        val fileName = "view$timeFormat.pdf"

        val update = AppFileDownUtils(pdfUrl, fileName, object : DownLoadListener {
            override fun onDownLoadSuccess(file: File?) {
                // A null file here throws, because it is unwrapped with `!!`.
                readPdfContent(file!!)
            }

            override fun onDownLoadFailed(msg: String?) {
                // A failed download shows a toast and leaves the viewer empty.
                ToastUtil.show("下载失败")
            }

            override fun onDownLoading(progress: Int) {

            }
        })
        update.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf)
        pdfUrl = intent.getStringExtra(PDF_URL)
        if (pdfUrl != null && !pdfUrl!!.isBlank()){
            // Any value starting with http, including https, takes the download path.
            if (pdfUrl!!.startsWith("http")){
                downLoadAndSkip(pdfUrl!!)
            }else{
                readPdfLocolContent(pdfUrl!!)
                // The right-hand title text is cleared only for local files; downloaded files keep
                // it.
                findViewById<TitleBar>(R.id.titleBar).setRightText("")
            }
        }
    }

    /**
     * Renders a downloaded file with vertical scrolling from page 0, no password, no scroll handle
     * and no page gaps, snapping to pages without fling.
     */
    fun readPdfContent(file:File){
        Log.e("pathload",file.path)
        val pdfView = findViewById<PDFView>(R.id.pdfView)
        // All pages are shown in document order. readPdfLocolContent uses the same settings, so
        // change both together.
        pdfView.fromFile(file)
            .enableSwipe(true)
            .swipeHorizontal(false)
            .enableDoubletap(true)
            .defaultPage(0)
            .enableAnnotationRendering(false)
            .password(null as String?)
            .scrollHandle(null as ScrollHandle?)
            .enableAntialiasing(true)
            .spacing(0)
            .autoSpacing(false)
            .pageSnap(true)
            .pageFling(false)
            .nightMode(false)
            .load()
    }


    /**
     * Applies the same rendering as readPdfContent, but builds the File from the plain path taken
     * from the intent.
     */
    fun readPdfLocolContent(path:String){
        Log.e("pathload",path)
        val pdfView = findViewById<PDFView>(R.id.pdfView)
        pdfView.fromFile(File(path))
            .enableSwipe(true)
            .swipeHorizontal(false)
            .enableDoubletap(true)
            .defaultPage(0)
            .enableAnnotationRendering(false)
            .password(null as String?)
            .scrollHandle(null as ScrollHandle?)
            .enableAntialiasing(true)
            .spacing(0)
            .autoSpacing(false)
            .pageSnap(true)
            .pageFling(false)
            .nightMode(false)
            .load()
    }
}
