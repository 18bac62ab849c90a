/*
 * Holds a task's type code and skip URL, both null by default.
 */
package com.daltalix.common.bean

data class AccomplishTask(
    var type: Int? = null,
    var skipUrl: String? = null
)
