/*
 * Carries an image URL and a request ID, both required and non-null.
 */
package com.daltalix.fhrinstruments.homehealth.bean

data class CookIdentifyRequest(
    val imageUrl: String, //  图片URL
    val requestId: String //  请求ID
)
