/*
 * Click callback carrying the item, its position and the clicked view.
 */
package com.daltalix.fhrinstruments.homehealth.main.widget

import android.view.View

fun interface OnItemClickListener<T> {
    fun onItemClick(t: T, position: Int, view: View)

}
