package com.misatix.baselibrary.base.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.misatix.baselibrary.R
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable

/**
 * net() runs at most once per instance, and only after the view is created and the fragment is
 * marked visible, in either order.
 */
abstract class BaseLazyFragment : Fragment() {

    var mContext: Context? = null
    private var rootView: View? = null
    private var disposable: CompositeDisposable? = null
    private var isVisible = false
    private var isInitView = false
    private var isLoad = false

    private fun lazyLoad() {
        // isLoad is never reset, so becoming visible again does not reload.
        if (isInitView && isVisible && !isLoad) {
            isLoad = true
            net()
        }
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun initUiAndListener()

    /**
     * 注册Rxjava
     */
    fun setDisposable(d: CompositeDisposable?) {
        this.disposable = d
    }

    fun getDisposable() = this.disposable

    /**
     * 通用空View
     */
    fun getEmptyView(): View {
        return createEmptyView(null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The first inflated root is reused on later onCreateView calls, so the layout is inflated
        // only once per instance.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false)
        }
        return rootView
    }

    /**
     * Disposal happens in onDestroy, not onDestroyView, so subscriptions outlive the view.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isInitView keeps initUiAndListener from running twice on the reused rootView.
        if (!isInitView) {
            isInitView = true
            initUiAndListener()
            lazyLoad()
        }
    }

    /**
     * The visibility hint can arrive before or after onViewCreated, so lazyLoad is retried on
     * every change.
     */
    override fun setUserVisibleHint(isUserVisible: Boolean) {
        super.setUserVisibleHint(isUserVisible)
        isVisible = isUserVisible
        lazyLoad()
    }

    /**
     * 延迟加载
     */
    abstract fun net()

    fun addDisposable(d: Disposable) {
        // The container is created on the first add.
        if (disposable == null) {
            disposable = CompositeDisposable()
        }
        disposable?.add(d)
    }

    fun createEmptyView(text: String?): View {
        val emptyView = this.layoutInflater.inflate(R.layout.empty_view, null)
        // Null or empty text keeps the layout's default empty text.
        if (!text.isNullOrEmpty()) {
            val emptyTextView = emptyView.findViewById<TextView>(R.id.tv_empty)
            emptyTextView.text = text
        }
        return emptyView
    }
}
