/*
 * Holds one row of a health checkup list: CheckItem is either a group title or a check item,
 * chosen by type, plus mutable display flags such as expandState, isBottom and
 * isCheckProjectBottom, and an optional nested ReportData for a parent node. As data classes, both
 * types get generated equals, hashCode and copy over all constructor properties.
 */
package com.daltalix.fhrinstruments.healthplan.bean

/**
 * 体检项
 */
data class CheckItem (
    val id : Int = 0, //ID
    val type : Int = 1, //类型 0 为标题，1 为检查项
    var title : String? = null, //item标题
    var value : String? = null, //item描述
    var itemStatus : Int = 0,   //item状态（0异常，1等待检查，2检查中，3未见异常，4检查完成）
    var imgList : MutableList<String>? = null,
    var detailEntity: CheckDetailEntity? = null,
    var reportStatus : Int? = 0, //报告类型（0不显示，1制作报告，2报告等待提交，3报告已发布，4报告审核不通过，5待抽检）
    var expandState : Boolean = false, //item项是否展开，默认收起，type=0 :分组Item 是否展开，0收起。1展开； type=1 ：分组内Item 是否展开，0内容收起。1内容显示
    var isBottom : Boolean = false, //每个列表的最后一项
    var isCheckProjectBottom : Boolean = false, //检查项组的最后一项（childSize > 1 的最后 item）
    var reportContentList: MutableList<String>? = null, //检查报告内容
    var checkTimeTitle: String? = null, //检查时间标题，居左handleStatus不为空时传该字段
    var checkTime: String? = null, //检查时间；居右
    var isComplete: Boolean? = null, //测量完成状态（父节点）
    var reportData: ReportData? = null,   //检查报告实体（父节点）
    var linearSolid: Int = 0 //分隔线样式（旧版明细列表）
){
    /**
     * Only id must be given; images pairs each String key with a list of Strings, and both upload
     * flags start false.
     */
    data class ReportData(
        val id: String,
        var projectName: String? = null,
        var diagnosisResult: String? = null,
        var advice: String? = null,
        var images: List<Pair<String, List<String>>>? = null,
        var isManagerUpload: Boolean = false,
        var showManagerUploadPop: Boolean = false
    )
}
