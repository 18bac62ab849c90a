/*
 * Copies the "isCode" and "userId" route parameters onto a MyAttentionActivity through
 * DefaultParamParser, setting each field only when the parser returns non-null and ignoring any
 * other target.
 */
package com.daltalix.fhrinstruments.contentcommunity.activity

import com.aleyn.router.parser.DefaultParamParser

/**
 * 描述: 自动生成参数依赖注入方法
 */

object `MyAttentionActivity__LRouter$$Autowired` {

    @JvmStatic
    fun autowiredInject(target: Any) {
        if (target !is MyAttentionActivity) {
            return
        }
        DefaultParamParser.parseDefault(target, "isCode", Int::class.java)?.let { target.`isCode` = it }
        DefaultParamParser.parseDefault(target, "userId", String::class.java)?.let { target.`userId` = it }
    }
}
