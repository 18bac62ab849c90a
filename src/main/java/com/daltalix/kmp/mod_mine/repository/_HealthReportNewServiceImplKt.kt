/*
 * Lets a configured Ktorfit instance create HealthReportNewService from its own base URL and HTTP
 * client.
 */
package com.daltalix.kmp.mod_mine.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

public fun Ktorfit.createHealthReportNewService(): HealthReportNewService =
    _HealthReportNewServiceImpl(baseUrl, httpClient, KtorfitConverterHelper(this))
