/*
 * Sealed set of four screen events that a consumer can match exhaustively; Navigate accepts any
 * route object.
 */
package com.daltalix.kmp.mod_profile.ui.profile

sealed interface ProfileSideEffect {
    data class Toast(val message: String) : ProfileSideEffect
    data class Navigate(val route: Any) : ProfileSideEffect
    data object Finish : ProfileSideEffect
    data object OpenHealthRecords : ProfileSideEffect
}
