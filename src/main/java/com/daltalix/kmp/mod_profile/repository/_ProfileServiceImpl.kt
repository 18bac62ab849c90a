package com.daltalix.kmp.mod_profile.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

/**
 * Builds the generated implementation from this Ktorfit's baseUrl and httpClient.
 */
fun Ktorfit.createProfileService(): ProfileService {
    return _ProfileServiceImpl(baseUrl, httpClient, KtorfitConverterHelper(this))
}
