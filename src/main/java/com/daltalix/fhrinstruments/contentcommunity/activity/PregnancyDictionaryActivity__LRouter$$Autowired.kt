/*
 * Fills categoryId and then categoryName of a PregnancyDictionaryActivity from its router
 * parameters. Each is assigned only when DefaultParamParser yields a non-null String, so an absent
 * parameter keeps the field's current value.
 */
package com.daltalix.fhrinstruments.contentcommunity.activity

import com.aleyn.router.parser.DefaultParamParser

/**
 * 描述: 自动生成参数依赖注入方法
 */
object `PregnancyDictionaryActivity__LRouter$$Autowired` {

    @JvmStatic
    fun autowiredInject(target: Any) {
        if (target !is PregnancyDictionaryActivity) {
            return
        }
        DefaultParamParser.parseDefault(target, "categoryId", String::class.java)?.let { target.`categoryId` = it }
        DefaultParamParser.parseDefault(target, "categoryName", String::class.java)?.let { target.`categoryName` = it }
    }
}
