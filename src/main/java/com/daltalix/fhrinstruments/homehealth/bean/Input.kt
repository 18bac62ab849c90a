/*
 * Holds imageUrl, requestId and userId, all nullable, mutable and null by default, so an empty
 * instance can be built and filled afterwards.
 */
package com.daltalix.fhrinstruments.homehealth.bean

data class Input(
     var imageUrl: String? = null,
     var requestId: String? = null,
     var userId: String? = null
)
