/*
 * Shows a four-step progress header inflated from header_add_vehicle, where each step is a rounded
 * TextView marker paired with a TextView label. setStepAppearance draws every step in one of three
 * states (not started, in progress or done) by swapping the marker background and the text colors
 * of both views. The constructor draws step one as in progress and the rest as not started.
 * setCompletedPosition then redraws all four from a zero-based step index and stores that index in
 * mCurrentStep. Inflation must come before any findViewById lookup, so init does it first.
 */
package com.eldabex.kachebaoboos.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.util.GlobalUtil

/**
 * ===========================================================================================
 * @Description: 自定义步骤View
 * ============================================================================================
 */
class MyStepView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null) : FrameLayout(context,attrs){


    //当前步骤
    var mCurrentStep:Int = 0
    //未开始步骤
    private var TODOSTEP:Int = 0
    //当前正在进行的步骤
    private val DOINGSTEP:Int = 1
    //当前已经完成的步骤
    private val DONESTEP:Int = 2

    /**
     * Inflating into this FrameLayout must happen first, because every findViewById below searches
     * that layout. The results are declared as non-null TextView, so a missing id would throw a
     * NullPointerException here.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.header_add_vehicle,this)

        //第一个步骤,初始化
        val firstStepTv:TextView = findViewById(R.id.firstStepTv)
        val firstStepText:TextView = findViewById(R.id.firstStepText)
        // The initial state matches setCompletedPosition(0): the first step is in progress and
        // steps two to four are not started, while mCurrentStep stays 0.
        setStepAppearance(DOINGSTEP,firstStepTv,firstStepText)

        //第二个步骤,初始化
        val secondStepTv:TextView = findViewById(R.id.secondStepTv)
        val secondStepText:TextView = findViewById(R.id.secondStepText)
        setStepAppearance(TODOSTEP,secondStepTv,secondStepText)

        //第三个步骤,初始化
        val thirdStepTv:TextView = findViewById(R.id.thirdStepTv)
        val thirdStepText:TextView = findViewById(R.id.thirdStepText)
        setStepAppearance(TODOSTEP,thirdStepTv,thirdStepText)

        //第四个步骤,初始化
        val fourStepTv:TextView = findViewById(R.id.fourStepTv)
        val fourStepText:TextView = findViewById(R.id.fourStepText)
        setStepAppearance(TODOSTEP,fourStepTv,fourStepText)
    }

    /**
     *用来设置各个步骤的外观
     * @param isCompletion  步骤状态(未开始/进行中/已完成)
     * @param stepView:TextView  每个步骤圆角矩形View
     * @param stepLabel:TextView 每个步骤的步骤名字
     */
    private fun setStepAppearance(isCompletion: Int, stepView: TextView, stepLabel: TextView) {
        // The state is compared against the three step constants in turn, and a value matching
        // none of them leaves both views as they were. Done and in-progress steps keep the label
        // in black3, and only a not-started step greys its label. Only the in-progress marker uses
        // white text.
        if(isCompletion == DONESTEP){//已经结束的步骤
            stepView.setBackgroundResource(R.drawable.shape_cicle_done)
            stepView.setTextColor(GlobalUtil.getColor(R.color.black3))
            stepLabel.setTextColor(GlobalUtil.getColor(R.color.black3))
        }else if(isCompletion == TODOSTEP){ //还未进行到的步骤
            stepView.setBackgroundResource(R.drawable.shape_cicle_todo)
            stepView.setTextColor(GlobalUtil.getColor(R.color.black3))
            stepLabel.setTextColor(GlobalUtil.getColor(R.color.textColorGray))
        }else if(isCompletion == DOINGSTEP){    //当前正在进行中的步骤
            stepView.setBackgroundResource(R.drawable.shape_cicle_doing)
            stepView.setTextColor(GlobalUtil.getColor(R.color.white))
            stepLabel.setTextColor(GlobalUtil.getColor(R.color.black3))
        }
    }

    /**
     *设置当前执行的步骤
     * @param currentStep:Int  当前的步骤
     */
    fun setCompletedPosition(currentStep: Int) {
        // The index is stored before the version check, so mCurrentStep reflects the call even
        // when the appearance below is not redrawn.
        this.mCurrentStep = currentStep
        // Redrawing happens only on API level 23 (Android 6.0) and above. On older devices the
        // four steps keep whatever appearance they already had.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//android 6.0 及以上的版本
            // Each branch redraws all four steps rather than only the ones that changed, so the
            // result depends only on currentStep and not on earlier calls. Steps before the index
            // are done, the step at the index is in progress and later steps are not started. An
            // index outside 0 to 4 matches no branch and changes nothing on screen.
            when (currentStep) {
                0 -> {
                    //第一个步骤  正在进行中
                    val firstStepTv: TextView = findViewById(R.id.firstStepTv)
                    val firstStepText: TextView = findViewById(R.id.firstStepText)
                    setStepAppearance(DOINGSTEP,firstStepTv,firstStepText)

                    //第二个步骤 未开始
                    val secondStepTv:TextView = findViewById(R.id.secondStepTv)
                    val secondStepText:TextView = findViewById(R.id.secondStepText)
                    setStepAppearance(TODOSTEP,secondStepTv,secondStepText)

                    //第三个步骤,未开始
                    val thirdStepTv:TextView = findViewById(R.id.thirdStepTv)
                    val thirdStepText:TextView = findViewById(R.id.thirdStepText)
                    setStepAppearance(TODOSTEP,thirdStepTv,thirdStepText)

                    //第四个步骤,未开始
                    val fourStepTv:TextView = findViewById(R.id.fourStepTv)
                    val fourStepText:TextView = findViewById(R.id.fourStepText)
                    setStepAppearance(TODOSTEP,fourStepTv,fourStepText)
                }
                // Index 1: step one is done, step two is in progress, and steps three and four are
                // not started.
                1 -> {
                    //第一个步骤  已经完成
                    val firstStepTv: TextView = findViewById(R.id.firstStepTv)
                    val firstStepText: TextView = findViewById(R.id.firstStepText)
                    setStepAppearance(DONESTEP,firstStepTv,firstStepText)

                    //第二个步骤 正在进行中
                    val secondStepTv:TextView = findViewById(R.id.secondStepTv)
                    val secondStepText:TextView = findViewById(R.id.secondStepText)
                    setStepAppearance(DOINGSTEP,secondStepTv,secondStepText)

                    //第三个步骤,未开始
                    val thirdStepTv:TextView = findViewById(R.id.thirdStepTv)
                    val thirdStepText:TextView = findViewById(R.id.thirdStepText)
                    setStepAppearance(TODOSTEP,thirdStepTv,thirdStepText)

                    //第四个步骤,未开始
                    val fourStepTv:TextView = findViewById(R.id.fourStepTv)
                    val fourStepText:TextView = findViewById(R.id.fourStepText)
                    setStepAppearance(TODOSTEP,fourStepTv,fourStepText)
                }
                // Index 2, for example after two steps are finished: steps one and two are done,
                // step three is in progress and step four is not started.
                2 -> {
                    //第一个步骤  已经完成
                    val firstStepTv: TextView = findViewById(R.id.firstStepTv)
                    val firstStepText: TextView = findViewById(R.id.firstStepText)
                    setStepAppearance(DONESTEP,firstStepTv,firstStepText)

                    //第二个步骤 已完成
                    val secondStepTv:TextView = findViewById(R.id.secondStepTv)
                    val secondStepText:TextView = findViewById(R.id.secondStepText)
                    setStepAppearance(DONESTEP,secondStepTv,secondStepText)

                    //第三个步骤,正在进行中
                    val thirdStepTv:TextView = findViewById(R.id.thirdStepTv)
                    val thirdStepText:TextView = findViewById(R.id.thirdStepText)
                    setStepAppearance(DOINGSTEP,thirdStepTv,thirdStepText)

                    //第四个步骤,未开始
                    val fourStepTv:TextView = findViewById(R.id.fourStepTv)
                    val fourStepText:TextView = findViewById(R.id.fourStepText)
                    setStepAppearance(TODOSTEP,fourStepTv,fourStepText)
                }
                // Index 3: the first three steps are done and the last one is in progress.
                3 -> {
                    //第一个步骤  已经完成
                    val firstStepTv: TextView = findViewById(R.id.firstStepTv)
                    val firstStepText: TextView = findViewById(R.id.firstStepText)
                    setStepAppearance(DONESTEP,firstStepTv,firstStepText)

                    //第二个步骤 已完成
                    val secondStepTv:TextView = findViewById(R.id.secondStepTv)
                    val secondStepText:TextView = findViewById(R.id.secondStepText)
                    setStepAppearance(DONESTEP,secondStepTv,secondStepText)

                    //第三个步骤,已完成
                    val thirdStepTv:TextView = findViewById(R.id.thirdStepTv)
                    val thirdStepText:TextView = findViewById(R.id.thirdStepText)
                    setStepAppearance(DONESTEP,thirdStepTv,thirdStepText)

                    //第四个步骤,正在进行中
                    val fourStepTv:TextView = findViewById(R.id.fourStepTv)
                    val fourStepText:TextView = findViewById(R.id.fourStepText)
                    setStepAppearance(DOINGSTEP,fourStepTv,fourStepText)
                }
                // Index 4 is one past the last step. All four steps are marked done and no step is
                // shown in progress.
                4 -> {
                    //第一个步骤  已经完成
                    val firstStepTv: TextView = findViewById(R.id.firstStepTv)
                    val firstStepText: TextView = findViewById(R.id.firstStepText)
                    setStepAppearance(DONESTEP,firstStepTv,firstStepText)

                    //第二个步骤 已完成
                    val secondStepTv:TextView = findViewById(R.id.secondStepTv)
                    val secondStepText:TextView = findViewById(R.id.secondStepText)
                    setStepAppearance(DONESTEP,secondStepTv,secondStepText)

                    //第三个步骤,已完成
                    val thirdStepTv:TextView = findViewById(R.id.thirdStepTv)
                    val thirdStepText:TextView = findViewById(R.id.thirdStepText)
                    setStepAppearance(DONESTEP,thirdStepTv,thirdStepText)

                    //第四个步骤,已完成
                    val fourStepTv:TextView = findViewById(R.id.fourStepTv)
                    val fourStepText:TextView = findViewById(R.id.fourStepText)
                    setStepAppearance(DONESTEP,fourStepTv,fourStepText)
                }

            }
        }

    }
}
