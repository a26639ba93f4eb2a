package com.misatix.baselibrary

import com.orhanobut.logger.FormatStrategy
import com.orhanobut.logger.PrettyFormatStrategy
import com.orhanobut.logger.AndroidLogAdapter

class LogFilter(private val settings: PrettyFormatStrategy, f: FormatStrategy) : AndroidLogAdapter(f) {
    /**
     * Returns true for every priority and tag, so no log line is filtered out.
     */
    override fun isLoggable(priority: Int, tag: String?): Boolean {
        return true
    }
}
