/*
 * Gson type token that keeps the List<NetResult> generic type, for deserializing JSON arrays.
 */
package com.daltalix.ai.agent

import com.google.gson.reflect.TypeToken
import com.daltalix.ai.bean.NetResult

private class NetResultListToken : TypeToken<List<NetResult>?>()
