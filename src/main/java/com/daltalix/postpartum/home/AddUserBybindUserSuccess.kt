/*
 * Reports bind-user success by running the caller's callback, with no other effect.
 */
package com.daltalix.postpartum.home

internal suspend fun onAddUserBybindUserSuccess( callback : ()->Unit  ){
    callback.invoke()
}
