/*
 * Sets a TopicDetailsActivity's conversationId from the router parameter of the same name, only
 * when the target has that type and the parser returns a non-null String.
 */
package com.daltalix.fhrinstruments.contentcommunity.activity

import com.aleyn.router.parser.DefaultParamParser

/**
 * 描述: 自动生成参数依赖注入方法
 */
object `TopicDetailsActivity__LRouter$$Autowired` {

    @JvmStatic
    fun autowiredInject(target: Any) {
        if (target !is TopicDetailsActivity) {
            return
        }
        DefaultParamParser.parseDefault(target, "conversationId", String::class.java)?.let { target.`conversationId` = it }
    }
}
