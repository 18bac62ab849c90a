/*
 * Gson type token for deserializing nested JSON arrays into List<List<DataPoint>>.
 */
package com.daltalix.postpartum.treatment

import com.google.gson.reflect.TypeToken
import com.daltalix.postpartum.bean.DataPoint

class DataPointListType : TypeToken<List<List<DataPoint>>>()
