package com.daltalix.ai.view

import com.daltalix.common.bean.ai.MDTListData

data class MdtExpertCardItem(
    val id: String,
    val icon: String,
    val departmentText: String,
    val title: String,
    val subtitle: String,
    val buttonText: String,
    val type: String,
    val typeName: String
)

/**
 * 将 MDTListData 转换为 MdtExpertCardItem
 *
 * 转换规则：
 * - departmentText: 使用 MDTListData.officeName
 * - title: 如果 type 为 "2"，直接使用 name；否则 name + "智能体"
 * - subtitle: 使用 MDTListData.goodAt
 * - buttonText: 固定为 "立即咨询"
 */
fun MDTListData.toMdtExpertCardItem(): MdtExpertCardItem {
    /**
     * A null type is not "2", so it also gets the suffix; e.g. name "营养" with type "1" becomes
     * "营养智能体".
     */
    val finalTitle = if (type == "2") {
        // type 为 "2" 时，直接使用 name
        name
    } else {
        // 其他情况，name + "智能体"
        "${name}智能体"
    }

    /**
     * Nullable officeImg, type and typeName become "", so the card item never holds null.
     */
    return MdtExpertCardItem(
        id = id,
        icon = officeImg ?: "",
        // 科室名
        departmentText = officeName,
        // 标题
        title = finalTitle,
        // 副标题：擅长方向
        subtitle = goodAt,
        // 按钮文案：固定“立即咨询”
        buttonText = "立即咨询",
        type = type ?: "",
        typeName = typeName ?: ""
    )
}

/**
 * List<MDTListData> 批量转换
 */
fun List<MDTListData>.toMdtExpertCardItems(): List<MdtExpertCardItem> = map { it.toMdtExpertCardItem() }
