/*
 * Extension that builds the service implementation from this Ktorfit instance's base URL, HTTP
 * client and a new converter helper.
 */
package com.daltalix.kmp.mod_psychology.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

internal fun Ktorfit.createPsychologyService(): PsychologyService {
    return _PsychologyServiceImpl(this.baseUrl,this.httpClient,KtorfitConverterHelper(this))
}
