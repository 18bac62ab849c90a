/*
 * Callback interface that delivers user-configured chart data: a float list, a string and a list
 * of PlayPoints.
 */
package com.daltalix.fhrinstruments.productive.interfaces

import com.daltalix.fhrinstruments.productive.entity.PlayPoints

/**
 * 用户配置图表数据回调
 */
interface ConfigChartDataCallBack {
    fun callBack(
        type: ArrayList<Float>,
        toString: String,
        playPoints: ArrayList<PlayPoints>
    )
}
