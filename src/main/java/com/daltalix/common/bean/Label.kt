/*
 * One named field with its list of values, serializable within KnowledgeId.
 */
package com.daltalix.common.bean

import java.io.Serializable

data class Label(val filedName:String,val filedValue:List<String>):Serializable
