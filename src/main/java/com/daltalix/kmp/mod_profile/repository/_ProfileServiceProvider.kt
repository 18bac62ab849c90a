/*
 * Lets Ktorfit create ProfileService through ClassProvider. It builds _ProfileServiceImpl from the
 * given instance's baseUrl, httpClient and a fresh converter helper, the same way
 * createProfileService does.
 */
package com.daltalix.kmp.mod_profile.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

class _ProfileServiceProvider : ClassProvider<ProfileService> {
    override fun create(_ktorfit: Ktorfit): ProfileService {
        return _ProfileServiceImpl(
            _ktorfit.baseUrl,
            _ktorfit.httpClient,
            KtorfitConverterHelper(_ktorfit)
        )
    }
}
