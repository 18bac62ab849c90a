/*
 * Copies the router parameter entrance into a TopicSquareActivity as an Int. A target of another
 * type, or a null from the parser, leaves the field unchanged.
 */
package com.daltalix.fhrinstruments.contentcommunity.activity

import com.aleyn.router.parser.DefaultParamParser

/**
 * 描述: 自动生成参数依赖注入方法
 */
object `TopicSquareActivity__LRouter$$Autowired` {

    @JvmStatic
    fun autowiredInject(target: Any) {
        if (target !is TopicSquareActivity) {
            return
        }
        DefaultParamParser.parseDefault(target, "entrance", Int::class.java)?.let { target.`entrance` = it }
    }
}
