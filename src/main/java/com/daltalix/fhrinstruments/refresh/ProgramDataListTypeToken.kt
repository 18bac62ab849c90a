/*
 * Gson TypeToken that captures List<ProgramData?>? so JSON arrays deserialize with their element
 * type.
 */
package com.daltalix.fhrinstruments.refresh

import com.google.gson.reflect.TypeToken
import com.daltalix.postpartum.bean.ProgramData

internal class ProgramDataListTypeToken: TypeToken<List<ProgramData?>?>()
