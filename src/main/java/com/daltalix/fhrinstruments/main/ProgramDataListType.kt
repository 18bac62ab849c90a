/*
 * A Gson type token capturing List<ProgramData?>, so deserialisation keeps the element type
 * despite erasure.
 */
package com.daltalix.fhrinstruments.main

import com.google.gson.reflect.TypeToken
import com.daltalix.postpartum.bean.ProgramData

class ProgramDataListType : TypeToken<List<ProgramData?>?>()
