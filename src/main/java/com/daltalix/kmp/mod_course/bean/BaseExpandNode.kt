/*
 * Tree node that adds a mutable expanded flag, true by default.
 */
package com.daltalix.kmp.mod_course.bean

abstract class BaseExpandNode : BaseNode() {
    var isExpanded: Boolean = true
}
