/*
 * Immutable service entry; every property is nullable and defaults to null.
 */
package com.daltalix.fhrinstruments.main.bean

data class OpenService(
        val hospitalId: String? = null,
        val id: String? = null,
        val serviceName: String? = null,
        val status: Boolean? = null
)
