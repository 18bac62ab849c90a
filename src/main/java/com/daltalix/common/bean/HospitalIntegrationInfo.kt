/*
 * Holds one hospital integration record; code defaults to null, pregnantValue may be null, other
 * fields are required.
 */
package com.daltalix.common.bean

data class HospitalIntegrationInfo(
        var code: String? = null,
        var configStatus: Int,
        var hospitalId: String,
        var id: String,
        var name: String,
        var type: Int,
        var pregnantValue: String?
)
