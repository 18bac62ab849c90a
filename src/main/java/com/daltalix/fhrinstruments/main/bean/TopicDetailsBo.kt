/*
 * Holds one optional name that can be changed and defaults to null.
 */
package com.daltalix.fhrinstruments.main.bean

data class TopicDetailsBo(var name : String? = null)
