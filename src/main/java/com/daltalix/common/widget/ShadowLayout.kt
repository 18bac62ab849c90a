package com.daltalix.common.widget

import android.content.Context
import android.util.AttributeSet

/** The app's name for the shadow card layout of com.lihang. */
class ShadowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.lihang.ShadowLayout(context, attrs)
