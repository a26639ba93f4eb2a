/*
 * Provides a white bar from view_pass_reject with a reject area and a pass area. Callers attach an
 * action to each through rejectClick and passClick, which wrap the callback in the project's click
 * helper on that area.
 */
package com.eldabex.kachebaoboos.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.util.ClickUtil.click

class PassRejectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?=null
) : FrameLayout(context,attrs){

    init {
        LayoutInflater.from(context).inflate(R.layout.view_pass_reject,this)
        setBackgroundColor(Color.WHITE)
    }

    fun rejectClick(l:()->Unit){
        findViewById<FrameLayout>(R.id.rejectView).run {
            click {
                l()
            }
        }
    }

    fun passClick(l:()->Unit){
        findViewById<FrameLayout>(R.id.passView).run {
            click {
            l()
        }
        }
    }


}
