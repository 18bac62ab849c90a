/*
 * Fills a ComplaintActivity's dynamicId from the route parameter "dynamicId". Any other target is
 * ignored, and a null parse leaves the field unchanged.
 */
package com.daltalix.fhrinstruments.contentcommunity.complaint.activity

import com.aleyn.router.parser.DefaultParamParser

object `ComplaintActivity__LRouter$$Autowired` {

    @JvmStatic
    fun autowiredInject(target: Any) {
        if (target is ComplaintActivity) {
            DefaultParamParser.parseDefault(target, "dynamicId", String::class.java)?.let { target.dynamicId = it }
        }

    }

}
