/*
 * Effects for the host: open a native entry by target, open record status with an optional status,
 * or sync unread count.
 */
package com.daltalix.kmp.mod_mine.ui.mine_home

sealed interface MineHomeSideEffect {
    data class OpenNativeEntry(val target: String) : MineHomeSideEffect
    data class OpenKmpRecordStatus(val currentStatus: Int?) : MineHomeSideEffect
    data object SyncUnreadCount : MineHomeSideEffect
}
