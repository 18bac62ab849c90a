package com.daltalix.fhrinstruments.fhr.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout

/**
 * The collapsing header of the fetal-heart home page; the page follows its offset.
 */
class StretchScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppBarLayout(context, attrs)
