/*
 * Four singleton refresh outcomes; sealed, so a when can match them exhaustively.
 */
package com.daltalix.kmp.overseas.net

sealed interface RefreshResult {
    data object Success : RefreshResult
    data object Throttled : RefreshResult
    data object Failed : RefreshResult
    data object Rejected : RefreshResult
}
