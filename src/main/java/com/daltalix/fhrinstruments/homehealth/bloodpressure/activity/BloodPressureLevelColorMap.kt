/*
 * Maps blood pressure level codes 1, 2 and 3 to the colors nowmal, high and low, filled once at
 * construction; other codes get null.
 */
package com.daltalix.fhrinstruments.homehealth.bloodpressure.activity

import com.daltalix.common.R
import com.daltalix.common.ext.getColorExt

// 各种血压等级和血压等级颜色之间的 MAP 关系
class BloodPressureLevelColorMap : HashMap<Int, Int>() {

    init {
        put(1, getColorExt(R.color.nowmal))
        put(2, getColorExt(R.color.high))
        put(3, getColorExt(R.color.low))
    }
}
