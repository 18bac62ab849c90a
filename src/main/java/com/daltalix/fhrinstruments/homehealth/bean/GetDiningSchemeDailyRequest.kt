/*
 * Pairs a date with a user id that defaults to AccountHelper.userId, read each time an instance is
 * built.
 */
package com.daltalix.fhrinstruments.homehealth.bean

import com.daltalix.account.AccountHelper

data class GetDiningSchemeDailyRequest(
     val date: String,
     val userId: String = AccountHelper.userId
)
