/*
 * Models the home card's state as one closed set of variants: two without data, and four data
 * classes for suspected pregnancy or postpartum, pregnancy, postpartum and preparing for
 * pregnancy. Most values arrive as ready-made display strings, while pregnancy day and week in
 * PregnantBean are integers. The abnormal indicator lists default to null rather than empty, so
 * readers must check for null.
 */
package com.daltalix.fhrinstruments.refresh.main.home.model.uibean

import com.daltalix.fhrinstruments.refresh.main.home.view.section.pregnancyinfo.AbnormalFloatingCardViewIndicatorBean

/**
 * Being sealed, every subclass lives here, so a when expression over this type can be exhaustive
 * without an else branch; adding a variant makes such expressions fail to compile until handled.
 */
sealed class FertilityUiState {

    /**
     * As a data object it has a single instance, so an equality check or is-test matches it, and
     * its toString prints its name.
     */
    data object None : FertilityUiState()
    
    /**
     * Like None it holds no fields, unlike the four data-class variants below, which each carry
     * their display values.
     */
    data object ProfileNotCompleteBean : FertilityUiState()

    /**
     * 1.疑似怀孕与疑似产后
     */

    data class PregnancyingAndGivenBirthBean(
        val isPregnancying:Boolean,
        val height: String,
        val weight: String,
        val topHipLength: String,
        val pregnantDay: String,
        val pregnantWeek:String,
        val babyYear: String,
        val babyMonth: String,
        val bornDay: String,
        val babyType: Int = 2,
        val tipsContent:String
    ) : FertilityUiState()

    /**
     * 2.孕期
     */
    data class PregnantBean(
        val weight: String,
        val weightUnit: String,
        val bodyLengthName: String,//身长|头臀长
        val bodyLengthValue: String,// 身长|头臀长 值
        val bodyLengthUnit:String,// 身长|头臀长 单位
        val pregnantDay: Int,
        val pregnantWeek: Int,
        val dueDate: String,
        val abnormalList: List<AbnormalFloatingCardViewIndicatorBean>? = null
    ) : FertilityUiState()

    /**
     * 3.产后
     */
    data class HasGivenBirthBean(
        val babyAgeStr: String?,
        val newBornId: String,
        val weight: String,
        val weightUnit: String,
        val bodyLengthName: String,//身长|头臀长
        val bodyLengthValue: String,// 身长|头臀长 值
        val bodyLengthUnit:String,// 身长|头臀长 单位
        val babyType: Int = 2,
        val pregnantWeek:String,//多少周儿
        val tipsContent:String,
        val abnormalList: List<AbnormalFloatingCardViewIndicatorBean>? = null
    ) : FertilityUiState()

    /**
     * 4.备孕
     */
    data class PreparingPregnancyBean(
        val daysPrefixText: String,
        val daysValueText: String?,
        val daysSuffixText: String?,
        val desc: String,
        val pregnancyRate: String,
        val tipsContent:String,
        val abnormalList: List<AbnormalFloatingCardViewIndicatorBean>? = null,
        val reproductiveTemplateId: String? = null,
        val reproductiveRecordId: String? = null,
        val hasFilledScale:Boolean? = null
        ) : FertilityUiState()

}
