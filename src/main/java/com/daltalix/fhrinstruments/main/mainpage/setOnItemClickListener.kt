/*
 * Receives a clicked package's nested position, id and category service id.
 */
package com.daltalix.fhrinstruments.main.mainpage

interface setOnItemClickListener {
    fun OnItemClickListener(position:Int,id:String,categoryServiceId:String)
}
