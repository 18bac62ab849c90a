/*
 * Holds shared constants: integer codes for the game types, the device program id strings, and
 * string codes for the three evaluation types.
 */
package com.daltalix.fhrinstruments.productive.utils

object Constant {
     const val GENERAL_GAME = 10_000
    const val SHARK_GAME = 10_001
    const val FRUITS_GAME = 10_002
    const val Relax_GAME = 10_003

    const val DEVICE_PROGRAM_ID_RECOVERY = "99" //康复
    const val DEVICE_PROGRAM_ID_FRUITS = "9999991"
    const val DEVICE_PROGRAM_ID_SHARK = "9999990"
    /**
     * 评定类型  1.康复 2.评定（进阶训练） 3.标准评定
     */
    const val TREAT = "1"
    const val Training = "2"
    const val StandardEvaluation = "3"
}
