/*
 * Defines a serializable data class holding optional journey, node, task, user, report and
 * operator identifiers plus a reason and treatment type.
 */
package com.daltalix.kmp.mod_preconception.bean

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any subset can be constructed, and keys missing when
 * decoding become null.
 */
@Serializable
data class ReproductionJourneyTaskCompleteRequest(
    val journeyId: Long? = null,
    val nodeId: Long? = null,
    val operatorId: Long? = null,
    val pregnantId: Long? = null,
    val reason: String? = null,
    val reportId: Long? = null,
    val taskKey: String? = null,
    val treatmentType: Int? = null,
    val userId: Long? = null
)
