/*
 * Copies the url and durationString route parameters onto a VoicePlayerActivity through
 * DefaultParamParser, and ignores any other target.
 */
package com.daltalix.im.ui.voice

import com.aleyn.router.parser.DefaultParamParser

/**
 *  Injects route parameters into VoicePlayerActivity.
 */
object `VoicePlayerActivity__LRouter$$Autowired` {
    @JvmStatic
    fun autowiredInject(target: Any) {
        if (target is VoicePlayerActivity){
            var value: String?
            value = DefaultParamParser.parseDefault(target, "url",kotlin.String::class.java)
            // A null result leaves the field unchanged, so durationString keeps its "00:00"
            // default when no duration arrives.
            if (value != null) {
                target.url = value
            }
            value = DefaultParamParser.parseDefault(target, "durationString",kotlin.String::class.java)
            if (value != null) {
                target.durationString = value
            }

        }
    }
}
