/*
 * Holds a title and content pair as a plain data class.
 */
package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.detail

data class InfoBean(var title: String = "", val content: String = "")
