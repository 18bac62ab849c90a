/*
 * Extension that builds the exercise service from this Ktorfit instance's base URL, client and
 * converters.
 */
package com.daltalix.kmp.ai.agent.exercise

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

public fun Ktorfit.createExerciseAgentService(): ExerciseAgentService =
  _ExerciseAgentServiceImpl(baseUrl, httpClient, KtorfitConverterHelper(this))
