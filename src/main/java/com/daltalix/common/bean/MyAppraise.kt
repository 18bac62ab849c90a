/*
 * Page number, page size and status as mutable nullable Ints, all defaulting to null.
 */
package com.daltalix.common.bean

data class MyAppraise(var pageNum: Int? = null,
                      var pageSize: Int? = null,
                      var status: Int? = null)
