/*
 * Holds one complaint option: the target id, a query value, the reason text and a status flag that
 * picks the circle style.
 */
package com.daltalix.fhrinstruments.contentcommunity.complaint.bean

data class ComplaintBean(
    /**
     * 被投诉的id
     */
    var id: String? = null,
    /**
     * 查询条件
     */
    var value: String? = null,
    /**
     * 投诉原因
     */
    var title: String? = null,
    /**
     * 0.空心圈,1.实心圈
     */
    var status: Int=0
)
