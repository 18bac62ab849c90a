/*
 * A plain holder of four nullable display strings for one deduction-record row.
 */
package com.daltalix.fhrinstruments.pregnancy.bean

/**
 * One row of the deduction records; every field stays null when the server omits it.
 */
class VipPregnancyRecordBean {
    var commodityName: String? = null
    var commodityImageUrl: String? = null
    var remark: String? = null
    var createTime: String? = null
}
