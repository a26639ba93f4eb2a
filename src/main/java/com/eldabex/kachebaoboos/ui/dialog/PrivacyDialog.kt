/*
 * Shows a consent dialog whose body text carries four tappable links to two web pages, and reports
 * acceptance to a callback supplied by the caller. The host registers that callback with
 * clickAgree before the user taps agree. onViewCreated builds the linked text and wires both
 * buttons, while onStart sizes and centers the window once the dialog exists. Declining only shows
 * a toast, and touches outside the dialog are ignored.
 */
package com.eldabex.kachebaoboos.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.ui.web.WebActivity
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.util.Prefrence
import com.eldabex.kachebaoboos.util.ToastUtil

/**
 * 隐私协议
 */
class PrivacyDialog : DialogFragment() {

    /**
     * Callback run after agreement; it stays null until clickAgree is called, and while it is null
     * the agree button does nothing.
     */
    private var click: (() -> Unit)? = null

    /**
     * Shared by all four spans, so each link is drawn in the blue color resource with no
     * underline.
     */
    private fun setLight(ds:TextPaint){
        ds.color = ContextCompat.getColor(requireContext(), R.color.blue)
        ds.isUnderlineText = false
    }

    /**
     * Reads the inflated view through requireView, so it must run after onCreateView, as
     * onViewCreated does.
     */
    private fun showPrivacy() {
        val spanned = SpannableStringBuilder()
        val content = "欢迎您使用小卡管车！我们非常重视您的个人信息和隐私保护，并采取了有效的必要措施对您的信息进行保护。为了更好保障您的个人权益，我们将依据小卡管车的《用户协议》、《隐私政策》来帮助您了解：我们如何收集个人信息、如何使用及存储个人信息，以及您享有的相关权利。在您使用小卡管车企业端前，请务必认真仔细阅读《用户协议》、《隐私政策》以了解详细内容。"
        spanned.append(content)
        //用户协议
        val firstClick = content.indexOf("《")
        // Each link covers six characters, the bracketed title including both brackets; the first
        // 《 at index i gives the range i until i+6.
        spanned.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.start(requireContext(), "用户协议", "https://app.privacy-host.example/page/news/service.html")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                setLight(ds)
            }

        }, firstClick, firstClick + 6, 0)
        //隐私政策
        val secondClick = content.indexOf("、")
        // The first 、 follows the first title directly, and the six characters after it are the
        // next bracketed title, so the range runs from +1 until +7.
        spanned.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.start(requireContext(), "隐私政策", "https://app.privacy-host.example/page/news/agreement.html")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                setLight(ds)
            }

        }, secondClick + 1, secondClick + 7, 0)
        //用户协议
        val thirdClick = content.lastIndexOf("、")
        // The last 、 sits right after the repeated first title, so the six characters before it,
        // ending just before the 、 itself, cover that title.
        spanned.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.start(requireContext(), "用户协议", "https://app.privacy-host.example/page/news/service.html")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                setLight(ds)
            }

        }, thirdClick - 6, thirdClick, 0)
        //隐私政策
        val fourthClick = content.lastIndexOf("《")
        spanned.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.start(requireContext(), "隐私政策", "https://app.privacy-host.example/page/news/agreement.html")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                setLight(ds)
            }

        }, fourthClick, fourthClick + 6, 0)
        // LinkMovementMethod routes taps to the ClickableSpan objects; without it the links would
        // show but not respond. The transparent highlight below stops a colored block from
        // appearing on a tapped link.
        requireView().findViewById<TextView>(R.id.tvPrivacy).movementMethod = LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(R.id.tvPrivacy).setText(spanned, TextView.BufferType.SPANNABLE)
        requireView().findViewById<TextView>(R.id.tvPrivacy).highlightColor = ContextCompat.getColor(requireContext(), R.color.transparent)
    }

    fun clickAgree(click: () -> Unit) {
        this.click = click
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_privacy, container, false)
    }

    override fun onStart() {
        super.onStart()
        //设置宽度为屏宽的80%
        val window = dialog?.window
        window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        val wm = activity?.windowManager
        val d = wm?.defaultDisplay
        if (d != null) {
            // For example, a 1080-pixel-wide display gives an 864-pixel dialog; if no display is
            // found, the width is left unchanged.
            lp?.width = (d.width * 0.8).toInt()
        }
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        //设置对话框位置为屏幕中间
        lp?.gravity = Gravity.CENTER
        window?.attributes = lp
        // A ColorDrawable built with no color replaces the default dialog background, so only the
        // inflated layout is visible.
        window?.setBackgroundDrawable(ColorDrawable())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        showPrivacy()
        requireView().findViewById<TextView>(R.id.tvNoYet).click {
            ToastUtil.show("同意后可继续使用")
        }

        // The order is: dismiss, then record agreement through Prefrence.setAgree, then hand
        // control back to the caller's callback.
        requireView().findViewById<TextView>(R.id.tvAgree).click {
            if (click != null) {
                dismiss()
                Prefrence.setAgree()
                click?.invoke()
            }
        }
    }
}
