/*
 * Subclasses the GSY standard player only to expose its three constructors.
 */
package com.daltalix.fhrinstruments.main.view

import android.content.Context
import android.util.AttributeSet
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * The course-detail player named by activity_course_details: GSY's standard player, which turns
 * to landscape when it goes full screen.
 */
class LandLayoutVideo : StandardGSYVideoPlayer {
    constructor(context: Context) : super(context)
    constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag)
    /**
     * This is the constructor that layout inflation calls.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
