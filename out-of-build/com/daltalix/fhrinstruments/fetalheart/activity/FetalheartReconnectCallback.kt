/*
 * Reacts to retries of an interrupted connection. While retrying it sets isInReConnect, which
 * FhrTimeScheduleCallback checks to pause timer counting and text refresh. On success it clears
 * that flag and posts ReconnectSuccessRunnable to the UI thread.
 */
package com.daltalix.fhrinstruments.fetalheart.activity

import com.daltalix.fetalheart.InterruptReConnectCallback

internal class FetalheartReconnectCallback(
    internal val activity: FetalheartMonitorActivity,
) : InterruptReConnectCallback {
    override fun onRetryConnecting() {
        activity.apply {
            isInReConnect = true
            duringReconnect()
            // 图表中还没有数据时直接返回
            if (chartView?.fhrData == null)
                return@apply
            val chartDataCount = chartView?.fhrData?.size ?: 0
            // With more than 8 points the chart is given the last 8 as a range: 20 points gives
            // fix(12, 20). With 8 or fewer it is left as is.
            if (chartDataCount > 8) {
                chartView!!.fix(
                    chartDataCount - 8,
                    chartDataCount,
                )
            }
        }
    }

    override fun onRetryConnectedSuccess() {
        activity.run {
            isConnect = true
            isInReConnect = false
            binding.tvReconnectText.text = "重连成功"
            viewCanClickDisplay()
            runOnUiThread(ReconnectSuccessRunnable(this@FetalheartReconnectCallback))
        }
    }
}
