/*
 * Gson TypeToken that captures List<NetResult> so JSON arrays can be read as that type.
 */
package com.daltalix.ai.agent.mental

import com.google.gson.reflect.TypeToken
import com.daltalix.ai.bean.NetResult

internal class MentalSupportAgentBeanType : TypeToken<List<NetResult>>()
