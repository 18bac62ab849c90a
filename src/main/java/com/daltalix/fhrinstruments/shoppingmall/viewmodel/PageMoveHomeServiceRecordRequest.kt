/*
 * Turns status into its decimal string (2 becomes "2") and suspends on pageMoveHomeServiceRecord
 * with that string.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun pageMoveHomeServiceRecordRequest(status:Int)= HttpRepo.homeHealthService.pageMoveHomeServiceRecord("${status}")
