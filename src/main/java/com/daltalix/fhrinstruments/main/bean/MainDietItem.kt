/*
 * Holds one diet item: id, two optional text lines, background resource and type.
 */
package com.daltalix.fhrinstruments.main.bean

data class MainDietItem(val id:Int=0,
                        val string: CharSequence? = null,
                        val second:CharSequence?=null,
                        val backgroundRes:Int=0,
                        val type:Int=0)
