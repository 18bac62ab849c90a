package com.daltalix.kmp.mod_menstrual_record.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

/** 基于当前 Ktorfit 实例创建 [MenstrualService] */
public fun Ktorfit.createMenstrualService(): MenstrualService =
        _MenstrualServiceImpl(baseUrl, httpClient, KtorfitConverterHelper(this))
