/*
 * Sends a newborn to the save-or-update endpoint and returns the raw BaseResponse.
 */
package com.daltalix.kmp.mod_profile.repository

import com.daltalix.kmp.mod_profile.bean.NewbornBean

suspend fun ProfileRepository.saveNewbornRequest(newBorn: NewbornBean) = service.saveOrUpdateNewborn(newBorn)
