/*
 * Base fragment that subclasses complete with a layout id, UI setup and a network call. The root
 * view is inflated once and kept, initUiAndListener runs from onViewCreated, and net runs on every
 * onStart after page is reset to 1. View creation and visibility hints are tracked as two flags,
 * which lazyLoad clears once both are set.
 */
package com.eldabex.kachebaoboos.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.eldabex.kachebaoboos.R

abstract class LazyFragment : Fragment() {

    private var isViewCreated: Boolean = false
    private var isViewVisible: Boolean = false
    private var rootView: View? = null
    var mContext: Context? = null
     var page=1
    val num=8
    var mTvVip: TextView?=null

    var noDataView: View?=null

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun initUiAndListener()

    abstract fun net()

    /**
     * Returns unless the view is created and the fragment is visible; when both hold, it only
     * resets the two flags, so both must be set again.
     */
    private fun lazyLoad() {
        if (!isViewCreated || !isViewVisible) {
            return
        }

        isViewCreated = false
        isViewVisible = false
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
        // The layout is inflated only on the first call, so later calls return the same View.
        if (null == rootView) {
            rootView = inflater.inflate(getLayoutId(), container, false)
        }

        // Inflated again on every call with no parent, using the context stored in onAttach.
        noDataView =
            LayoutInflater.from(mContext).inflate(R.layout.view_no_data, null)

        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Paging restarts at 1 before net runs, each time the fragment starts.
        page=1
        Log.e("OrderFragment","onStart")
            net()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isViewCreated) {
            isViewCreated = true
            initUiAndListener()
            lazyLoad()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isViewVisible = isVisibleToUser
        Log.e("OrderFragment","setUserVisibleHint")
        lazyLoad()
    }

    /**
     * Depends on mContext from onAttach, so call it only while the fragment is attached.
     */
    protected fun start(cls: Class<*>) {
        val intent = Intent(mContext, cls)
        startActivity(intent)
    }


}
