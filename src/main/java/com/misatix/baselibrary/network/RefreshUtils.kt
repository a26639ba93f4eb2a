package com.misatix.baselibrary.network

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

object RefreshUtils {
    /**
     * A null layout is ignored, and the colour scheme is set again on every start.
     */
    fun startRefreshing(layout: SwipeRefreshLayout?) {
        if (layout == null) {
            return
        }

        //设置刷新动画的颜色
        layout.setColorSchemeResources(
                android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_orange_light
        )
        layout.isRefreshing = true
    }

    fun stopRefreshing(layout: SwipeRefreshLayout?) {
        // A null layout is ignored.
        if (layout == null) {
            return
        }
        layout.isRefreshing = false
    }
}
