/*
 * Lets Ktorfit create a JaundiceService through the ClassProvider interface. Its create method
 * passes the instance's base URL, its client and a new converter helper into _JaundiceServiceImpl,
 * the same wiring that createJaundiceService uses.
 */
package com.daltalix.kmp.mod_jaundice.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

public class _JaundiceServiceProvider : ClassProvider<JaundiceService>
{
    public override fun create(_ktorfit: Ktorfit) : JaundiceService {
        return _JaundiceServiceImpl(_ktorfit.baseUrl, _ktorfit.httpClient, KtorfitConverterHelper(_ktorfit))
    }

}
