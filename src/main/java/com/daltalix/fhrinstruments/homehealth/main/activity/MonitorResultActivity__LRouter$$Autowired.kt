/*
 * Copies route parameters resolved by DefaultParamParser into a MonitorResultActivity, checking
 * five String keys, one Int key and one Boolean key in a fixed order. A target of any other type
 * is ignored, and a key that parses to null leaves its field at the value it already held.
 */
package com.daltalix.fhrinstruments.homehealth.main.activity

import com.aleyn.router.parser.DefaultParamParser

/**
 * Fills the route parameters of [MonitorResultActivity] into its fields.
 */
object `MonitorResultActivity__LRouter$$Autowired` {
    @JvmStatic
    fun autowiredInject(target: Any) {
        // The smart cast from this check allows the field assignments below without explicit
        // casts.
        if (target is MonitorResultActivity) {
            var _paramparser = DefaultParamParser.parseDefault(target, "newbornId", kotlin.String::class.java)
            if (_paramparser != null) {
                target.newbornId = _paramparser
            }
            _paramparser = DefaultParamParser.parseDefault(target, "pregnantId", kotlin.String::class.java)
            if (_paramparser != null) {
                target.pregnantId = _paramparser
            }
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
            // A Boolean variable is declared because the String and Int variables above cannot
            // hold this result. As with the other keys, a null result skips the assignment.
            var _tempboolean = DefaultParamParser.parseDefault(target, "showHospitalIntegrationInfo", kotlin.Boolean::class.java)
            if (_tempboolean != null) {
                target.showHospitalIntegrationInfo = _tempboolean
            }
            _paramparser = DefaultParamParser.parseDefault(target, "sugarId", kotlin.String::class.java)
            if (_paramparser != null) {
                target.sugarId = _paramparser
            }
        }
    }
}
