/*
 * Holds an ask id together with the tool entries attached to it.
 */
package com.daltalix.ai.bean.tool

import com.daltalix.fhrinstruments.ai.bean.UseToolsDTO

data class AiAnswerToolResult(
    val askId: String,
    val tools: List<UseToolsDTO>
)
