/*
 * Immutable state of the Mine page; the unread badge's visibility and text are derived from
 * unreadCount.
 */
package com.daltalix.kmp.mod_mine.ui.mine_home

/**
 * 我的页面状态。未读角标超过 99 显示 "99+"。
 */
data class MineHomeUiState(
    val avatarUrl: String? = null,
    val displayName: String = "",
    val pregnancyLabel: String = "",
    val benefitCount: Int = 0,
    val couponCount: Int = 0,
    val unreadCount: Int = 0,
    val isXiBeiHospital: Boolean = false,
) {
    /**
     * Zero or a negative count hides the badge.
     */
    val showUnread: Boolean get() = unreadCount > 0
    /**
     * For example, 100 shows "99+" and 99 shows "99".
     */
    val unreadText: String get() = if (unreadCount > 99) "99+" else unreadCount.toString()
}
