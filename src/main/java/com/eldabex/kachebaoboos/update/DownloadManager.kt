/*
 * Downloads one file with an okdownload DownloadTask and passes its lifecycle to a single
 * registered OnDownloadListener. download() builds a task and enqueues it with the shared listener
 * object, whose progress, taskStart and taskEnd callbacks relay to whatever listener
 * addOnDownloadListener set last. All state sits in two nullable fields shared by every caller, so
 * a new download replaces the stored task and a new listener replaces the old one. Register the
 * listener before calling download(), because callbacks that arrive while it is null are dropped.
 */
package com.eldabex.kachebaoboos.update

import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist.Listener1Model
import java.io.File

object DownloadManager {


    /**
     * Only the most recent task is kept, and cancel() acts on that one alone.
     */
    private var downloadTask: DownloadTask? = null

    /**
     * Single slot; each addOnDownloadListener call overwrites the previous listener.
     */
    private var download: OnDownloadListener? = null

    private val listener: DownloadListener1 = object : DownloadListener1() {
        override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {

        }

        override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
            // The order is swapped here: the total length goes first, then the bytes received so
            // far.
            download?.progress(totalLength, currentOffset)
        }

        override fun taskStart(task: DownloadTask, model: Listener1Model) {
            download?.start()
        }

        override fun retry(task: DownloadTask, cause: ResumeFailedCause) {

        }

        override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, model: Listener1Model) {
            when (cause) {
                EndCause.CANCELED -> {
                    downloadTask?.cancel()
                    download?.cancel()
                }
                EndCause.ERROR -> {
                    // A missing cause is reported as an empty message.
                    download?.error(realCause?.message ?: "")
                }
                EndCause.COMPLETED -> {
                    // Completion is reported only when the task has a file; otherwise no callback
                    // fires.
                    task.file?.let {
                        download?.completed(it)
                    }

                }
                else -> {}
            }
        }
    }


    fun addOnDownloadListener(download: OnDownloadListener) {
        this.download = download
    }

    fun download(url: String, file: File) {
        // Read, flush and sync buffers are 4096, 16384 and 65536 bytes (1 shl 12, 14, 16).
        // Progress arrives at most every 100 ms on the UI thread.
        downloadTask = DownloadTask.Builder(url, file)
                .setFilename("eldabex-boos-release.apk")
                .setFilenameFromResponse(false)
                .setPassIfAlreadyCompleted(true)
                .setConnectionCount(1)
                .setPreAllocateLength(false)
                .setMinIntervalMillisCallbackProcess(100)
                .setWifiRequired(false)
                .setAutoCallbackToUIThread(true)
                .setPriority(0)
                .setReadBufferSize(0x1 shl 12)
                .setFlushBufferSize(0x1 shl 14)
                .setSyncBufferSize(0x1 shl 16)
                .setSyncBufferIntervalMillis(2000)
                .build()
        // Enqueueing runs asynchronously, and an earlier task is not cancelled here.
        downloadTask?.enqueue(listener)

    }

    interface OnDownloadListener {

        fun progress(total: Long, current: Long)

        fun start()

        fun cancel()

        fun error(error: String)

        fun completed(file: File)
    }


    /**
     * Does nothing if download() has never been called.
     */
    fun cancel() {
        downloadTask?.cancel()
    }

}
