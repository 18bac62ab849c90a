/*
 * Suspends while handing the given archives entity to the account service's modifyArchives call.
 */
package com.daltalix.account.ui.perfectdata

import com.daltalix.account.bean.ArchivesEntity
import com.daltalix.account.http.HttpRepo

suspend fun requestModifyArchives(entity: ArchivesEntity) = HttpRepo.accountService.modifyArchives(entity)
