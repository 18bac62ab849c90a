/*
 * Describes one page of the health record adapter: its view type, layout, title, binding step and
 * clickable child view ids.
 */
package com.daltalix.account.ui.healthrecords

import android.content.Context
import com.chad.library.adapter.base.viewholder.BaseViewHolder

interface IHealthPager {

    fun id(): Int = 0

    fun layoutRes(): Int

    fun title(): String

    fun type(): Int

    fun onConvert(context: Context?, holder: BaseViewHolder) {}

    fun clickChildren(): List<Int> = listOf()
}
