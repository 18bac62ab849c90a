/*
 * Copies each route parameter that DefaultParamParser resolves for a MonitorDetailActivity into
 * the matching field, one key at a time in a fixed order. A target of any other type is left
 * untouched, and a key that parses to null keeps the field's existing value.
 */
package com.daltalix.fhrinstruments.homehealth.main.activity

import com.aleyn.router.parser.DefaultParamParser

/**
 * Fills the route parameters of [MonitorDetailActivity] into its fields.
 */
object `MonitorDetailActivity__LRouter$$Autowired` {
    /**
     * JvmStatic lets Java callers invoke this as a static method of the object.
     */
    @JvmStatic
    fun autowiredInject(target: Any) {
        if (target is MonitorDetailActivity) {
            var _paramparser = DefaultParamParser.parseDefault(target, "newbornId", kotlin.String::class.java)
            if (_paramparser != null) {
                target.newbornId = _paramparser
            }
            _paramparser = DefaultParamParser.parseDefault(target, "pregnantId", kotlin.String::class.java)
            if (_paramparser != null) {
                target.pregnantId = _paramparser
            }
            // A separate variable is needed because this parse yields Int rather than String.
            var _tempinteger = DefaultParamParser.parseDefault(target, "type", kotlin.Int::class.java)
            if (_tempinteger != null) {
                target.type = _tempinteger
            }
            _paramparser = DefaultParamParser.parseDefault(target, "monitorId", kotlin.String::class.java)
            if (_paramparser != null) {
                target.monitorId = _paramparser
            }
            _paramparser = DefaultParamParser.parseDefault(target, "id", kotlin.String::class.java)
            if (_paramparser != null) {
                target.id = _paramparser
            }
            _paramparser = DefaultParamParser.parseDefault(target, "sugarId", kotlin.String::class.java)
            if (_paramparser != null) {
                target.sugarId = _paramparser
            }
        }
    }
}
