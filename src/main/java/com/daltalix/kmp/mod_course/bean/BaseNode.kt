/*
 * Base for tree nodes; each subclass supplies a nullable, mutable child list.
 */
package com.daltalix.kmp.mod_course.bean

abstract class BaseNode {
    abstract val childNode: MutableList<BaseNode>?
}
