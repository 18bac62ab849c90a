/*
 * Enum mapping three consent-record sources to the integers 1, 2 and 3.
 */
package com.daltalix.common.bean

enum class ConsentRecordSource(
    val value: Int
) {
    ORDER(1),
    MONITOR(2),
    HISTORY(3)
}
