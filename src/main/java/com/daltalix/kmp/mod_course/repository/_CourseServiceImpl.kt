package com.daltalix.kmp.mod_course.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

/**
 * Builds the service from this Ktorfit's base URL, HTTP client and converters.
 */
public fun Ktorfit.createCourseService(): CourseService {
    return _CourseServiceImpl(baseUrl, httpClient, KtorfitConverterHelper(this))
}
