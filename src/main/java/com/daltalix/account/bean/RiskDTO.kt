/*
 * Bundles a group label, a required flag and a non-null list of Risk items, and is serializable.
 */
package com.daltalix.account.bean

import java.io.Serializable

data class RiskDTO(
   val group: String,
   val required: Boolean,
   val risks: List<Risk>
) : Serializable
