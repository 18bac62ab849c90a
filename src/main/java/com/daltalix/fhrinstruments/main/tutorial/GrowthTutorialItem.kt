package com.daltalix.fhrinstruments.main.tutorial

import com.daltalix.fhrinstruments.main.bean.TutorialEntity

/**
 * 成长辅导 item
 *
 * */
data class GrowthTutorialItem(
    var type: Int, // 1标题 3视频 4活动 其余为课程
    var title: String?,
    var code: String?,
    var tutorialEntity: TutorialEntity?
)
