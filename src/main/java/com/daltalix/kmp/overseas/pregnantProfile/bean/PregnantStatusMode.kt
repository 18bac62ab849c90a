/*
 * The codes mirror the archive status values and are not contiguous.
 */
package com.daltalix.kmp.overseas.pregnantProfile.bean

/**
 * 孕育状态，code 与档案 status 一致：0 怀孕中，1 已生育，4 备孕中
 */
enum class PregnantStatusMode(val code: Int) {
    PREGNANT(0),
    DELIVERED(1),
    PREPARING(4),
}
