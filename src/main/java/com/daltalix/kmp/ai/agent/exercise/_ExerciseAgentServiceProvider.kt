/*
 * Lets Ktorfit create ExerciseAgentService through its ClassProvider hook, building the same
 * implementation from the given instance's base URL, HTTP client and a converter helper bound to
 * that instance.
 */
package com.daltalix.kmp.ai.agent.exercise

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

public class _ExerciseAgentServiceProvider : ClassProvider<ExerciseAgentService> {
  public override fun create(_ktorfit: Ktorfit): ExerciseAgentService =
    _ExerciseAgentServiceImpl(_ktorfit.baseUrl, _ktorfit.httpClient, KtorfitConverterHelper(_ktorfit))
}
