/*
 * Fills AllCommentsActivity's dynamicsComments field from its launch parameters through
 * DefaultParamParser. Any other target is ignored, and a null parse result leaves the field as it
 * was.
 */
package com.daltalix.fhrinstruments.contentcommunity.activity

import com.aleyn.router.parser.DefaultParamParser
import com.daltalix.fhrinstruments.contentcommunity.bean.DynamicsComments

/**
 * 描述: 自动生成参数依赖注入方法
 */
object `AllCommentsActivity__LRouter$$Autowired` {

    @JvmStatic
    fun autowiredInject(target: Any) {
        if (target !is AllCommentsActivity) {
            return
        }
        DefaultParamParser.parseDefault(target, "dynamicsComments", DynamicsComments::class.java)?.let { target.`dynamicsComments` = it }
    }
}
