package com.daltalix.fhrinstruments.homehealth.main.view

import android.content.Context
import android.util.AttributeSet

/**
 * Scanning animation of the fetal-heart and health device search pages (the layouts name it here),
 * see [com.daltalix.common.widget.RadarLayout].
 */
class RadarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.daltalix.common.widget.RadarLayout(context, attrs)
