/*
 * Holds one serializable risk item; selected is its only mutable field and has no default value.
 */
package com.daltalix.account.bean

import java.io.Serializable

data class Risk(
        val description: String?,
        val id: String?,
        val name: String?,
        val userId: String?,
        val userRiskId: String?,
        var selected: Int
) : Serializable
