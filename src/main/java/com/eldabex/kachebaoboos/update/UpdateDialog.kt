/*
 * Shows a centered update dialog. Tapping update binds DownloadService through the application
 * context and dismisses the dialog, while close only dismisses it. When the service connects, the
 * binder is cast to DownloadBinder and a download starts with a newly built UpdateAppBean. Its
 * callback logs progress and, when the service asks for a foreground install, hands the file to
 * the function registered through checkObserver.
 */
package com.eldabex.kachebaoboos.update

import android.content.ComponentName
import android.content.ServiceConnection
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.fragment.app.DialogFragment
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.update.service.DownloadService
import com.eldabex.kachebaoboos.util.ClickUtil
import java.io.File

class UpdateDialog : DialogFragment() {

    private val conn: ServiceConnection = object : ServiceConnection {

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // Throws ClassCastException if the service returns a different binder type.
            startDownloadApp(service as DownloadService.DownloadBinder)
        }

        override fun onServiceDisconnected(name: ComponentName) {

        }
    }


    /**
     * If this is never set, a foreground-install request does nothing.
     */
    private var check: ((file: File) -> Unit)? = null


    private fun startDownloadApp(binder: DownloadService.DownloadBinder) {
        binder.start(UpdateAppBean(), object : DownloadService.DownloadCallback {

            override fun onProgress(progress: Float, totalSize: Long) {
                Log.d("progress--->", progress.toString())
            }


            override fun onStart() {

            }


            override fun onFinish(file: File?): Boolean {
                return true
            }

            @RequiresApi(Build.VERSION_CODES.O)
            override fun onInstallAppOnForeground(file: File?): Boolean {
                // Both the observer and the file must be non-null for the observer to run.
                if (check != null) {
                    file?.let {
                        check?.invoke(it)
                    }
                }
                return true
            }


            override fun onError(msg: String?) {

            }
        })
    }


    /**
     * Call this before the user taps update, or the install step is skipped.
     */
    fun checkObserver(check: (file: File) -> Unit) {
        this.check = check
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_update, container, false)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window?.decorView?.setPadding(0, 0, 0, 0)
        val wlp = window?.attributes
        activity?.run {
            // For example, a 1080 px wide display gives an 810 px dialog.
            val width = (windowManager.defaultDisplay.width * 0.75).toInt()
            wlp?.width = width
        }
        wlp?.height = FrameLayout.LayoutParams.WRAP_CONTENT
        wlp?.gravity = Gravity.CENTER

        window?.setAttributes(wlp)
        // A ColorDrawable with no color is transparent, so only the layout's own background shows.
        window?.setBackgroundDrawable(ColorDrawable())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        ClickUtil.click(requireView().findViewById(R.id.tvUpdate)) {
            // The application context keeps the binding alive after dismiss(); conn still gets
            // onServiceConnected.
            DownloadService.bindService(requireActivity().applicationContext, conn)
            dismiss()
        }
        ClickUtil.click(requireView().findViewById(R.id.ivClose)) {
            dismiss()
        }
    }
}
