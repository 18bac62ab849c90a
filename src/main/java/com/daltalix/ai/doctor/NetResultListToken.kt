/*
 * A Gson type token that keeps the List<NetResult?> element type for deserialization despite
 * generic erasure.
 */
package com.daltalix.ai.doctor

import com.google.gson.reflect.TypeToken
import com.daltalix.ai.bean.NetResult

internal class NetResultListToken : TypeToken<List<NetResult?>?>()
