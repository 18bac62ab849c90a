/*
 * Pairs a URL with a display name, both required and non-null.
 */
package com.daltalix.fhrinstruments.main.bean

data class LinkJson(val url:String,val name:String)
