/*
 * Pairs one user id with a list of user ids, all nullable.
 */
package com.daltalix.fhrinstruments.contentcommunity.bean

data class SaveBatchFollow(var userId: String? = null, var userIdList: List<String>? = null)
