/*
 * Carries a non-null id and integer score as one request payload.
 */
package com.daltalix.fhrinstruments.refresh.main.home.model.httpbean

data class CommitServiceEvaluationRequestBean(
    val id: String,
    val score: Int
)
