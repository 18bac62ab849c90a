/*
 * Shows the bind-user failure message to the user as a toast.
 */
package com.daltalix.postpartum.home

import com.daltalix.common.utils.toast

internal suspend fun onAddUserBybindUserFailure( it: String ){
    toast(it)
}
