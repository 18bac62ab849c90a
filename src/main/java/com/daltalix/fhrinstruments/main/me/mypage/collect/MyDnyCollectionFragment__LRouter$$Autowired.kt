/*
 * Copies the searchUserId router parameter into a MyDnyCollectionFragment; any other target, or a
 * missing parameter, is left unchanged.
 */
package com.daltalix.fhrinstruments.main.me.mypage.collect

import com.aleyn.router.parser.DefaultParamParser

object `MyDnyCollectionFragment__LRouter$$Autowired` {
    @JvmStatic
    fun autowiredInject(target: Any) {
        if (target is MyDnyCollectionFragment) {
            DefaultParamParser.parseDefault(target, "searchUserId", String::class.java)?.let { target.searchUserId = it }
        }
    }
}
