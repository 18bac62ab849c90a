/*
 * Serializable pairing of a resource id with its list of labels.
 */
package com.daltalix.common.bean

import java.io.Serializable

data class KnowledgeId(val label: List<Label>, val resourceId:String):Serializable
