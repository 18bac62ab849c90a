/*
 * Represents a user load as pending, a loaded user, or a nullable error message.
 */
package com.daltalix.postpartum.home

sealed class UserUiState {
    data object Loading : UserUiState()
    data class Success(val user: User) : UserUiState()
    data class Error(val message: String?) : UserUiState()
}
