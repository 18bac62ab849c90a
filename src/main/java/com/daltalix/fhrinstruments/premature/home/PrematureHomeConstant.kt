/*
 * Pairs each home-screen feature tile's label with its mipmap drawable id. The declaration order
 * of the entries sets the order in which PrematureHomeActivity passes them to the grid.
 */
package com.daltalix.fhrinstruments.premature.home

import com.daltalix.fhrinstruments.R

public object PrematureHomeConstant {
    enum class PrematureHome(val typeName: String, val value: Int) {
        ZERO_RADIATION("0.0ut辐射", R.mipmap.zero_radiation),
        BLUETOOTH_APP("智能蓝牙APP", R.mipmap.bluetooth_img),
        HIGH_SENSITIVITY_PROBE("高灵敏探头", R.mipmap.high_sensitivity_probe),
        PRECISE_MEASUREMENT("精准测量", R.mipmap.precise_measurement),
        CURVE_DUAL_MODE("曲线数值双模式", R.mipmap.curve_dual_mode),
        CLOUD_RECORDING("实时云记录", R.mipmap.cloud_recording);
    }


}
