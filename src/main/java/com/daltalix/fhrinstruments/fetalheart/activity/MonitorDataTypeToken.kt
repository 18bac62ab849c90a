package com.daltalix.fhrinstruments.fetalheart.activity

import com.google.gson.reflect.TypeToken
import com.daltalix.common.upload.bean.MonitorData

// Captures the MonitorData type for Gson deserialization.
class MonitorDataTypeToken : TypeToken<MonitorData>()
