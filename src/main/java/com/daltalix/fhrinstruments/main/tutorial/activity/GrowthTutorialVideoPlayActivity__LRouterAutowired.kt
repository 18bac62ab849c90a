package com.daltalix.fhrinstruments.main.tutorial.activity

import com.aleyn.router.parser.DefaultParamParser

object `GrowthTutorialVideoPlayActivity__LRouter$$Autowired` {
    @JvmStatic
    fun autowiredInject(target: Any) {
        // Targets of any other type are ignored, so passing a different object does nothing.
        if (target is GrowthTutorialVideoPlayActivity) {
            // Only overwrite the field when a value was actually passed in
            DefaultParamParser.parseDefault(target, "topicId", String::class.java)?.let {
                target.topicId = it
            }
        }
    }
}
