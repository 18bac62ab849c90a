/*
 * Gives each search category an integer code and a display name; codes run 1 through 8, then jump
 * to 10, leaving 9 unused.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.model

enum class GlobalSearchType(
    val searchType: Int,
    val searchTypeName: String
) {
    TOOL(1,"工具"),
    POPULARIZATION_OF_SCIENCE(2,"科普视频"),
    GROW_TUTORIAL(3,"成长教程"),
    SUGAR_CONTROL(4,"控糖"),
    USER_KNOWLEDGE(5,"孕妇端知识"),
    CONVERSATION(6,"话题"),
    DYNAMICS(7,"帖子"),
    SERVICE_PACKAGE(8,"套包"),
    USER(10,"用户")
}
