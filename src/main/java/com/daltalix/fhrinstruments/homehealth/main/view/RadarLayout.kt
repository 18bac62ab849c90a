package com.daltalix.fhrinstruments.homehealth.main.view

import android.content.Context
import android.util.AttributeSet

/**
 * Scanning animation of the device search pages and the fetal-heart search dialog (their layouts
 * name it here), see [com.daltalix.common.widget.RadarLayout].
 */
class RadarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.daltalix.common.widget.RadarLayout(context, attrs)
