/*
 * Supplies BloodSugarService instances to Ktorfit through a ClassProvider. Each instance takes its
 * base URL and client from the Ktorfit instance passed in.
 */
package com.daltalix.kmp.mod_blood_sugar.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

public class `_BloodSugarServiceProvider` : ClassProvider<BloodSugarService> {
  /**
   * Each call builds a new implementation with its own converter helper.
   */
  public override fun create(_ktorfit: Ktorfit): BloodSugarService = `_BloodSugarServiceImpl`(_ktorfit.baseUrl, _ktorfit.httpClient, KtorfitConverterHelper(_ktorfit))
}
