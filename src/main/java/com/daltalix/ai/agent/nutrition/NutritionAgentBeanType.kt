/*
 * Gson type token describing a List of NetResult for generic parsing.
 */
package com.daltalix.ai.agent.nutrition

import com.google.gson.reflect.TypeToken
import com.daltalix.ai.bean.NetResult

class NutritionAgentBeanType : TypeToken<List<NetResult>>()
