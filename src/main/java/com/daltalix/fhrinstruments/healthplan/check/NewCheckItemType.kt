/*
 * Integer view-type constants stored in CheckItem.type. NewCheckItemAdapter uses them to pick both
 * each row's layout and how the row is bound. The values are distinct and run from 12 to 23; any
 * other value gets the adapter's default inspection layout.
 */
package com.daltalix.fhrinstruments.healthplan.check

object NewCheckItemType {
    /**
     * 整个检测头部信息
     */
    const val ITEM_CHECK_TOP_HEAD_INFO_TRAFFIC = 12

    /**
     * 标题的那个
     */
    const val ITEM_CHECK_TITLE = 13

    /**
     * HTML text row that shows the ivCheckTip icon.
     */
    const val ITEM_CHECK_CONTENT_TEXT_PP = 14

    /**
     * Uses the same layout as the type above, but shows the ivCheckpp icon instead.
     */
    const val ITEM_CHECK_CONTENT_TEXT_TIP = 15

    /**
     * 检测小条目1标题
     */
    const val ITEM_CHECK_PROJECT_ITEM_FIRST_TITLE = 16

    /**
     * 检测小条目2标题
     */
    const val ITEM_CHECK_PROJECT_ITEM_SECOND_TITLE = 17

    /**
     * 检测小条目2内容
     */
    const val ITEM_CHECK_PROJECT_ITEM_SECOND_CONTENT = 18

    /**
     * 占位条目
     */
    const val CHECK_PLAN_HOLDER = 19

    /**
     * 底部条目
     */
    const val CHECK_PLAN_ITEM_BOTTOM = 20

    /**
     * Report row, filled from CheckItem.reportData, including its nested image groups.
     */
    const val ITEM_CHECK_PLAN_REPORT = 21

    /**
     * 顶部：产检时间（是否完成）
     */
    const val ITEM_CHECK_COMMON_TOP_INFO = 22

    /**
     * 产检时间
     */
    const val ITEM_CHECK_COMMON_TOP_INFO2 = 23
}
