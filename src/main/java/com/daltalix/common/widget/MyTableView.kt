package com.daltalix.common.widget

import android.content.Context
import android.util.AttributeSet
import com.bin.david.form.core.SmartTable

/**
 * 方案表格：SmartTable，放在可滚动页面中时用 setCanVerticalScroll(false) 关掉表格自身的纵向滚动
 */
class MyTableView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SmartTable<T>(context, attrs)
