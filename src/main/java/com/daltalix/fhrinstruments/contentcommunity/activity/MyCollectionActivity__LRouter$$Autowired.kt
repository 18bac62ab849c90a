/*
 * Copies the "searchUserId" route parameter onto a MyCollectionActivity through DefaultParamParser
 * when it parses to non-null, ignoring any other target.
 */
package com.daltalix.fhrinstruments.contentcommunity.activity

import com.aleyn.router.parser.DefaultParamParser

/**
 * 描述: 自动生成参数依赖注入方法
 */

object `MyCollectionActivity__LRouter$$Autowired` {

    @JvmStatic
    fun autowiredInject(target: Any) {
        if (target !is MyCollectionActivity) {
            return
        }
        DefaultParamParser.parseDefault(target, "searchUserId", String::class.java)?.let { target.`searchUserId` = it }
    }
}
