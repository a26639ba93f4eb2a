package com.eldabex.kachebaoboos.update

import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.g
import com.liulishuo.okdownload.m.j.a
import com.liulishuo.okdownload.m.j.g.a.b
import java.io.File

/**
 * Holds a single task and a single listener at a time, so a later download or listener replaces
 * the earlier one.
 */
object DownloadManager {


    private var downloadTask: g? = null

    /**
     * Only one observer is kept, and each call to addOnDownloadListener overwrites the previous
     * one.
     */
    private var download: OnDownloadListener? = null

    private val listener: a = object : a() {
        override fun connected(task: g, blockCount: Int, currentOffset: Long, totalLength: Long) {

        }

        override fun progress(task: g, currentOffset: Long, totalLength: Long) {
            // The total length is passed first, matching the parameter order of
            // OnDownloadListener.progress.
            download?.progress(totalLength, currentOffset)
        }

        override fun taskStart(task: g, model: b) {
            download?.start()
        }

        override fun retry(task: g, cause: ResumeFailedCause) {

        }

        override fun taskEnd(task: g, cause: EndCause, realCause: Exception?, model: b) {
            // Any end cause other than these three is ignored, so the observer hears nothing for
            // it.
            when (cause) {
                EndCause.CANCELED -> {
                    downloadTask?.f()
                    download?.cancel()
                }
                EndCause.ERROR -> {
                    // A null exception or message is reported as an empty string, so the observer
                    // always receives a non-null value.
                    download?.error(realCause?.message ?: "")
                }
                EndCause.COMPLETED -> {
                    // The observer is told of completion only when this value is non-null.
                    task.h()?.let {
                        download?.completed(it)
                    }

                }
            }
        }
    }


    fun addOnDownloadListener(download: OnDownloadListener) {
        this.download = download
    }

    fun download(url: String, file: File) {
        downloadTask = g.a(url, file)
                .a("eldabex-boos-release.apk")
                .a(false)
                .b(true)
                .a(1)
                .c(false)
                .c(100)
                .d(false)
                .a(true)
                .d(0)
                .e(0x1 shl 12)
                .b(0x1 shl 14)
                .g(0x1 shl 16)
                .f(2000)
                .a()
        // The listener is attached only after the task is built, and it reports to whatever
        // observer is registered at that moment.
        downloadTask?.a(listener)

    }

    interface OnDownloadListener {

        fun progress(total: Long, current: Long)

        fun start()

        fun cancel()

        fun error(error: String)

        fun completed(file: File)
    }


    fun cancel() {
        downloadTask?.f()
    }

}
