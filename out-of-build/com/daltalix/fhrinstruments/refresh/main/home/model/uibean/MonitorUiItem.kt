/*
 * Holds the display data for one health monitor card, with a required card type and title and
 * optional text, level and diet/sport fields. Nested types supply the level category and the
 * diet/sport summary.
 */
package com.daltalix.fhrinstruments.refresh.main.home.model.uibean

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString

/**
 * Both subTitle and value exist in a plain and an AnnotatedString form, and those fields are var,
 * so they can be reassigned after construction.
 */
data class MonitorUiItem(
    val cardEnum : HealthMonitorCardEnum,
    val title : String,
    var subTitle : String? = null,
    var subTitleString: AnnotatedString? = null,
    val date : String? = null,
    var value : String? = null,
    var valueString: AnnotatedString? = null,
    var dietSportData : DietSportUiBean? = null,
    var ovulationStripResult: Int? = null,
    var unit : String? = null,
    val btnColor: Color = Color(0xFF333333),
    val levelText : String? = null,
    val curLevel: Int? = null,
    val allLevelList: List<Int>? = null,
    val level : DataLevel? = null
){
    enum class DataLevel(level:Int){
        NORMAL(0),WARM(1),HIGH(2)
    }

    data class DietSportUiBean(
        val todayConsume : String,
        val todayIntake : String,
        val todayRemainIntake : String,
        val intakeProportion : Float,
        val unit : String
    )
}
