/*
 * Auth click keys, each built by trackingKey and then given a one-entry param map through
 * withCatalogParams. byMethod turns a login-method string into one of three of those keys.
 */
package com.daltalix.kmp.lib.eventtracking.event.catalog

import com.daltalix.kmp.lib.eventtracking.binding.TrackEventKey
import com.daltalix.kmp.lib.eventtracking.event.trackingKey

/**
 * Auth-family catalog fragment.
 */
object AuthEventKeys {

    /**
     * Matches the prefix of every key string below.
     */
    const val FAMILY = "auth.click"

    val oneClick: TrackEventKey = mapOf(
        "method" to "oneclick",
    ).let { params ->
        trackingKey(
            key = "auth.click.one_click",
            doc = "一键登录",
            module = "auth",
        ).withCatalogParams(params)
    }

    val password: TrackEventKey = mapOf(
        "method" to "password",
    ).let { params ->
        trackingKey(
            key = "auth.click.password",
            doc = "密码登录",
            module = "auth",
        ).withCatalogParams(params)
    }

    val sms: TrackEventKey = mapOf(
        "method" to "sms",
    ).let { params ->
        trackingKey(
            key = "auth.click.sms",
            doc = "短信验证码登录",
            module = "auth",
        ).withCatalogParams(params)
    }

    val forgotPassword: TrackEventKey = mapOf(
        "action" to "forgot_password",
    ).let { params ->
        trackingKey(
            key = "auth.click.forgot_password",
            doc = "忘记密码",
            module = "auth",
        ).withCatalogParams(params)
    }

    /**
     * Accepts the same strings the three login keys carry as their "method" param, so "sms" gives
     * sms. Null and unknown strings give null. So does "forgot_password", because forgotPassword
     * carries an "action" param rather than a method.
     */
    fun byMethod(method: String?): TrackEventKey? = when (method) {
        "oneclick" -> oneClick
        "password" -> password
        "sms" -> sms
        else -> null
    }
}
