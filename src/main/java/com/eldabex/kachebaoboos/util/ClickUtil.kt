/*
 * Wraps view clicks in an RxBinding stream that passes at most one click per throttle window and
 * blocks clicks on views whose ids FunctionManager lists. click is the only implementation; every
 * other function in the object forwards its arguments to it unchanged, with the same 1000 ms
 * default. The returned Disposable owns the subscription, so a caller that keeps it can dispose it
 * to stop listening.
 */
package com.eldabex.kachebaoboos.util

import android.view.View
import com.jakewharton.rxbinding2.view.RxView
import com.eldabex.kachebaoboos.util.functionmanager.FunctionManager
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

object ClickUtil {
    const val TAG = "ClickUtil"

    private var lastClickTime = 0L

    /**
     * Throttled click handling; views restricted for the current role only show a toast.
     */
    fun click(view: View, throttleDuration: Long = 1000, onClick: (view: View) -> Unit): Disposable? {
        // The subscription installs the view's click listener through RxView, so binding the same
        // view again replaces the earlier handler. throttleFirst passes the first click and drops
        // the rest until the window ends: with the 1000 ms default, clicks at 0, 400 and 1200 ms
        // run the handler at 0 and 1200. The role check runs per passed click, so changes to
        // funViewList apply without rebinding, and a restricted view shows its toast at most once
        // per window.
        return RxView.clicks(view)
            .throttleFirst(throttleDuration, TimeUnit.MILLISECONDS)
            .subscribe { if(FunctionManager.funViewList.contains(view.id)) ToastUtil.show("该角色无权限使用该功能") else onClick(view) }
    }

    // The other names the screens call this same throttled click by, as ClickUtil.x(view) { } and as
    // view.x { } (JvmName keeps the two forms apart on the JVM).
    @JvmName("clickOnView") fun View.click(throttleDuration: Long = 1000, onClick: (view: View) -> Unit) = click(this, throttleDuration, onClick)
    /**
     * Each alias keeps the 1000 ms default and returns the Disposable from click, so every name
     * gets identical throttling and role checks.
     */
    fun throttleClick(view: View, throttleDuration: Long = 1000, onClick: (view: View) -> Unit) = click(view, throttleDuration, onClick)
    @JvmName("throttleClickOnView") fun View.throttleClick(throttleDuration: Long = 1000, onClick: (view: View) -> Unit) = click(this, throttleDuration, onClick)
    fun singleClick(view: View, throttleDuration: Long = 1000, onClick: (view: View) -> Unit) = click(view, throttleDuration, onClick)
    @JvmName("singleClickOnView") fun View.singleClick(throttleDuration: Long = 1000, onClick: (view: View) -> Unit) = click(this, throttleDuration, onClick)
    fun onClick(view: View, throttleDuration: Long = 1000, onClick: (view: View) -> Unit) = click(view, throttleDuration, onClick)
    @JvmName("onClickOnView") fun View.onClick(throttleDuration: Long = 1000, onClick: (view: View) -> Unit) = click(this, throttleDuration, onClick)
    fun clickWithTrigger(view: View, throttleDuration: Long = 1000, onClick: (view: View) -> Unit) = click(view, throttleDuration, onClick)
    @JvmName("clickWithTriggerOnView") fun View.clickWithTrigger(throttleDuration: Long = 1000, onClick: (view: View) -> Unit) = click(this, throttleDuration, onClick)
    fun clicks(view: View, throttleDuration: Long = 1000, onClick: (view: View) -> Unit) = click(view, throttleDuration, onClick)
    @JvmName("clicksOnView") fun View.clicks(throttleDuration: Long = 1000, onClick: (view: View) -> Unit) = click(this, throttleDuration, onClick)
    fun clickWithDelay(view: View, throttleDuration: Long = 1000, onClick: (view: View) -> Unit) = click(view, throttleDuration, onClick)
    @JvmName("clickWithDelayOnView") fun View.clickWithDelay(throttleDuration: Long = 1000, onClick: (view: View) -> Unit) = click(this, throttleDuration, onClick)
    /**
     * Only the extension form exists for this name and the three after it; no ClickUtil.x(view)
     * overload is declared for them.
     */
    @JvmName("clickNoRepeatOnView") fun View.clickNoRepeat(throttleDuration: Long = 1000, onClick: (view: View) -> Unit) = click(this, throttleDuration, onClick)
    /**
     * Despite the name this still goes through throttleFirst, so the first click in each window
     * fires rather than the last; onDebouncedClick and onClickDebounced behave the same way.
     */
    @JvmName("clickWithDebounceOnView") fun View.clickWithDebounce(throttleDuration: Long = 1000, onClick: (view: View) -> Unit) = click(this, throttleDuration, onClick)
    @JvmName("clickEventOnView") fun View.clickEvent(throttleDuration: Long = 1000, onClick: (view: View) -> Unit) = click(this, throttleDuration, onClick)
    @JvmName("onclickOnView") fun View.onclick(throttleDuration: Long = 1000, onClick: (view: View) -> Unit) = click(this, throttleDuration, onClick)
    /**
     * From here to the end only the ClickUtil.x(view) form exists, with no view.x { } extension.
     */
    fun setOnClick(view: View, throttleDuration: Long = 1000, onClick: (view: View) -> Unit) = click(view, throttleDuration, onClick)
    fun setClick(view: View, throttleDuration: Long = 1000, onClick: (view: View) -> Unit) = click(view, throttleDuration, onClick)
    fun onDebouncedClick(view: View, throttleDuration: Long = 1000, onClick: (view: View) -> Unit) = click(view, throttleDuration, onClick)
    fun onClickDebounced(view: View, throttleDuration: Long = 1000, onClick: (view: View) -> Unit) = click(view, throttleDuration, onClick)
    fun setOnSingleClickListener(view: View, throttleDuration: Long = 1000, onClick: (view: View) -> Unit) = click(view, throttleDuration, onClick)
    fun onSingleClick(view: View, throttleDuration: Long = 1000, onClick: (view: View) -> Unit) = click(view, throttleDuration, onClick)
    fun clickWithInterval(view: View, throttleDuration: Long = 1000, onClick: (view: View) -> Unit) = click(view, throttleDuration, onClick)
    fun clickNoRecursion(view: View, throttleDuration: Long = 1000, onClick: (view: View) -> Unit) = click(view, throttleDuration, onClick)
}
