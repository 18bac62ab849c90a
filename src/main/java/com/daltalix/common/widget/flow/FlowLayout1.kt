package com.daltalix.common.widget.flow

import android.content.Context
import android.util.AttributeSet
import com.daltalix.common.widget.FlowLayout

/**
 * Flow of tags (the search history of the sugar-control search page names it here), see
 * [com.daltalix.common.widget.FlowLayout].
 */
class FlowLayout1 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FlowLayout(context, attrs)
