/*
 * Gives access to the productive-health Retrofit service, looked up through RetrofitClient on each
 * read and never stored here.
 */
package com.daltalix.postpartum

import com.daltalix.common.net.RetrofitClient
import com.daltalix.postpartum.vm.ProductiveHealthNewService

object HttpRepoPostPartum {
    val productiveHealthService : ProductiveHealthNewService
    get() = RetrofitClient.getService(ProductiveHealthNewService::class.java)
}
