/*
 * Mutable, nullable account point, grade, image URL and nick name, defaulting to null.
 */
package com.daltalix.common.bean

data class MyAppraiseBO(var accountPoint: Int? = null,
                        var grade: Int? = null,
                        var imageUrl: String? = null,
                        var nickName: String? = null)
