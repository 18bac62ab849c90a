/*
 * Copies the router parameter dynamicId into a DynamicDetailsActivity. A target of any other type,
 * or a null result from the parser, leaves the field as it was.
 */
package com.daltalix.fhrinstruments.contentcommunity.activity

import com.aleyn.router.parser.DefaultParamParser

/**
 * 描述: 自动生成参数依赖注入方法
 */
object `DynamicDetailsActivity__LRouter$$Autowired` {

    @JvmStatic
    fun autowiredInject(target: Any) {
        if (target !is DynamicDetailsActivity) {
            return
        }
        DefaultParamParser.parseDefault(target, "dynamicId", String::class.java)?.let { target.`dynamicId` = it }
    }
}
