/*
 * Lets a Ktorfit instance create PostpartumService from its own base URL and HTTP client.
 */
package com.daltalix.kmp.mod_postpartum.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

public fun Ktorfit.createPostpartumService(): PostpartumService =
    _PostpartumServiceImpl(baseUrl, httpClient, (KtorfitConverterHelper(this)))
