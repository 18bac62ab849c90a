/*
 * Gives Ktorfit a CourseService by building _CourseServiceImpl from the instance's base URL, HTTP
 * client and converter helper.
 */
package com.daltalix.kmp.mod_course.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

class _CourseServiceProvider : ClassProvider<CourseService> {
    override fun create(_ktorfit: Ktorfit): CourseService {
         return _CourseServiceImpl(_ktorfit.baseUrl, _ktorfit.httpClient, KtorfitConverterHelper(_ktorfit))
    }
}
