package com.daltalix.device.therapy.models

/**
 * ES 波型
 *
 * @property value 波形类型代码
 */
@Suppress("unused")
enum class WaveformType (val value: Int) {
    /**
     * Codes are explicit, so reordering entries keeps each value; editing the numbers changes
     * them.
     */
    SQUARE_WAVE(0),                 // 频率可调方波
    FIXED_INTERVAL_SQUARE_WAVE(1),  // 间隔可调方波
    GEOMETRIC_INTERVAL_SQUARE_WAVE(2), // 等比间隔方波
    SINE_WAVE(3),                     // 等间隔可调正弦波
    FIXED_800HZ_400US_WAVE(4);        // 800Hz 的 400us 方波
}
