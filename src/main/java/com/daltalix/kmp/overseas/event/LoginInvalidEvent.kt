/*
 * Open event that equals any other instance with the same message.
 */
package com.daltalix.kmp.overseas.event

open class LoginInvalidEvent(val message: String? = null) : AppEvent {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginInvalidEvent) return false
        return message == other.message
    }

    override fun hashCode(): Int = message?.hashCode() ?: 0

    /**
     * The companion is itself an instance whose message is null.
     */
    companion object : LoginInvalidEvent(null)
}
