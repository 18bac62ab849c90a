/*
 * A Gson type token that keeps the List<UseToolsDTO?> element type for deserialization despite
 * generic erasure.
 */
package com.daltalix.ai.doctor

import com.google.gson.reflect.TypeToken
import com.daltalix.fhrinstruments.ai.bean.UseToolsDTO

internal class UseToolsListToken : TypeToken<List<UseToolsDTO?>?>()
