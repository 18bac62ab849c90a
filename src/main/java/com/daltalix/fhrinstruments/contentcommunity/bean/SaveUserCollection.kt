/*
 * Pairs a dynamics id with an integer type; both fields may stay null.
 */
package com.daltalix.fhrinstruments.contentcommunity.bean

data class SaveUserCollection(var dynamicsId: String? = null, var type: Int? = null)
