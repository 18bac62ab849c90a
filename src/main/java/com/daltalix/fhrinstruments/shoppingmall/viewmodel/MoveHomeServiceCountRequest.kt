/*
 * Suspends on HttpRepo.homeHealthService.moveHomeServiceCount and returns its result unchanged, so
 * it must be called from a coroutine.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun moveHomeServiceCountRequest()= HttpRepo.homeHealthService.moveHomeServiceCount()
