/*
 * Callback that reports a tapped FetalHeartHomeOrder together with its list position.
 */
package com.daltalix.fhrinstruments.fetalheart.dialog

import com.daltalix.fhrinstruments.fetalheart.bean.FetalHeartHomeOrder

interface ItemClickListener {
    fun itemClick(order: FetalHeartHomeOrder, position: Int)
}
