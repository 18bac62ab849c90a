/*
 * Sends a non-null id to the service's removeUserScheme and returns its suspended result.
 */
package com.daltalix.postpartum.home

import com.daltalix.postpartum.HttpRepoPostPartum

internal suspend fun removeUserScheme(id: String) =
    HttpRepoPostPartum.productiveHealthService.removeUserScheme(id)
