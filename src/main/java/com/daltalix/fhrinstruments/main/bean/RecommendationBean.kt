/*
 * Holds one recommendation record as plain fields with no logic of its own; every property except
 * userCheck is nullable and defaults to null, so an empty instance can be built.
 */
package com.daltalix.fhrinstruments.main.bean

/**
 * As a data class, equals, hashCode and copy cover all constructor properties, mutable ones
 * included, so changing a var changes the hash.
 */
data class RecommendationBean(
        var conclusion: String? = null,
        var conclusionTime: String? = null,
        var createId: String? = null,
        var createTime: String? = null,
        var description: String? = null,
        var followStatus: Int? = null,
        var hospitalId: String? = null,
        var id: String? = null,
        var isFollow: Boolean? = null,
        var modifyId: String? = null,
        var modifyTime: String? = null,
        var problemType: String? = null,
        var solveStatus: Int? = null,
        var type: Int? = null,
        var userId: String? = null,
        var voucher: String? = null,
        var userSolveStatus: Int? = null,
        var userName: String? = null,
        val createMobile: String? = null,
        val createName: String? = null,
        val hospitalName: String? = null,
        val mobile: String? = null,
        val serviceName: String? = null,
        val waitTime: String? = null,
        var userCheck: Boolean = false

)
