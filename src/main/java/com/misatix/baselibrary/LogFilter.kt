package com.misatix.baselibrary

import com.orhanobut.logger.FormatStrategy
import com.orhanobut.logger.PrettyFormatStrategy
import com.orhanobut.logger.a

class LogFilter(private val settings: PrettyFormatStrategy, f: FormatStrategy) : a(f) {
    /**
     * Returns true for every priority and tag, so no log line is filtered out.
     */
    override fun a(priority: Int, tag: String?): Boolean {
        return true
    }
}
