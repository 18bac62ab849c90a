/*
 * Models the actions sent to the mine home: a refresh, or opening one MineEntry.
 */
package com.daltalix.kmp.mod_mine.ui.mine_home

sealed interface MineHomeIntent {
    data object Refresh : MineHomeIntent
    data class OpenEntry(val entry: MineEntry) : MineHomeIntent
}
