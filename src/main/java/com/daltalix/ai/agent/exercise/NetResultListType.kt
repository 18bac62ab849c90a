/*
 * Gson TypeToken that captures List<NetResult>, so the element type survives erasure during
 * deserialization.
 */
package com.daltalix.ai.agent.exercise

import com.google.gson.reflect.TypeToken
import com.daltalix.ai.bean.NetResult

class NetResultListType : TypeToken<List<NetResult>>()
