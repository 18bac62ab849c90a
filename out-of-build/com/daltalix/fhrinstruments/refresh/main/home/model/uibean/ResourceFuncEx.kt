/*
 * Maps a home health-monitor card to its visual resources: a background drawable, a button
 * drawable, a button color and an icon. Each function switches on the card's cardType value,
 * compared against the cardType of each HealthMonitorCardEnum constant, so the branch is chosen by
 * that value rather than by which constant was passed. The four functions share no state and can
 * be called in any order. Each one ends in an else branch that returns a fixed fallback when
 * cardType matches none of the listed constants.
 */
package com.daltalix.fhrinstruments.refresh.main.home.model.uibean

import androidx.compose.ui.graphics.Color

import com.daltalix.fhrinstruments.R

/**
 * Picks a card background from the card type and whether the card has data. The resource ending in
 * 1 is returned when hasData is true, and the one ending in 2 when it is false. For example,
 * WEIGHT with hasData false yields bg_home_monitor_weight2.
 */
fun getHomeHealthManageItemBgResInt(enum: HealthMonitorCardEnum, hasData: Boolean): Int {
    // Branches are tried top to bottom, so if two constants ever shared a cardType value, the
    // earlier branch would win for both.
    return when (enum.cardType) {
        HealthMonitorCardEnum.FETAL_HEART.cardType -> {
            if (hasData) R.mipmap.bg_home_monitor_fetal_heart1
            else R.mipmap.bg_home_monitor_fetal_heart2
        }
        HealthMonitorCardEnum.BLOOD_PRESSURE.cardType -> {
            if (hasData) R.mipmap.bg_home_monitor_blood_pressure1
            else R.mipmap.bg_home_monitor_blood_pressure2
        }
        HealthMonitorCardEnum.BLOOD_SUGAR.cardType -> {
            if (hasData) R.mipmap.bg_home_monitor_blood_sugar1
            else R.mipmap.bg_home_monitor_blood_sugar2
        }
        HealthMonitorCardEnum.TEMPERATURE.cardType -> {
            if (hasData) R.mipmap.bg_home_monitor_temperature1
            else R.mipmap.bg_home_monitor_temperature2
        }
        HealthMonitorCardEnum.WEIGHT.cardType -> {
            if (hasData) R.mipmap.bg_home_monitor_weight1
            else R.mipmap.bg_home_monitor_weight2
        }
        HealthMonitorCardEnum.BLOOD_OXYGEN.cardType -> {
            if (hasData) R.mipmap.bg_home_monitor_blood_oxygen1
            else R.mipmap.bg_home_monitor_blood_oxygen2
        }
        HealthMonitorCardEnum.JAUNDICE.cardType -> {
            if (hasData) R.mipmap.bg_home_monitor_jaundice1
            else R.mipmap.bg_home_monitor_jaundice2
        }
        HealthMonitorCardEnum.FETAL_MOVEMENT.cardType -> {
            if (hasData) R.mipmap.bg_home_monitor_fetal_move1
            else R.mipmap.bg_home_monitor_fetal_move2
        }
        HealthMonitorCardEnum.EARLY_FETAL_HEART.cardType -> {
            if (hasData) R.mipmap.bg_home_monitor_early_heart1
            else R.mipmap.bg_home_monitor_early_heart2
        }
        HealthMonitorCardEnum.DIET_SPORT.cardType -> {
            if (hasData) R.mipmap.bg_home_monitor_diet_sport1
            else R.mipmap.bg_home_monitor_diet_sport2
        }
        HealthMonitorCardEnum.POSTPARTUM.cardType -> {
            if (hasData) R.mipmap.bg_home_monitor_postpartum1
            else R.mipmap.bg_home_monitor_postpartum2
        }
        HealthMonitorCardEnum.MENSTRUAL_CYCLE_RECORD.cardType -> {
            if (hasData) R.mipmap.bg_home_monitor_menstryal_cycle_record1
            else R.mipmap.bg_home_monitor_menstryal_cycle_record2
        }
        HealthMonitorCardEnum.OVULATION_TEST_STRIP.cardType -> {
            if (hasData) R.mipmap.bg_home_monitor_ovulation1
            else R.mipmap.bg_home_monitor_ovulation2
        }
        HealthMonitorCardEnum.MEDICATION_RECORD.cardType -> {
            if (hasData) R.mipmap.bg_home_monitor_medicine1
            else R.mipmap.bg_home_monitor_medicine2
        }
        else -> {
            // Unmatched card types reuse the fetal-movement backgrounds, the same pair that
            // FETAL_MOVEMENT gets.
            if (hasData) R.mipmap.bg_home_monitor_fetal_move1
            else R.mipmap.bg_home_monitor_fetal_move2
        }
    }
}

/**
 * Returns the button drawable for a card. Only BLOOD_PRESSURE, BLOOD_SUGAR, TEMPERATURE and WEIGHT
 * have drawables of their own, and MEDICATION_RECORD reuses the weight drawable. Every other
 * listed type, as well as the fallback, returns bg_home_hg_btn_early_heart.
 */
fun getHomeHealthManageItemBtnResInt(enum: HealthMonitorCardEnum): Int {
    return when (enum.cardType) {
        HealthMonitorCardEnum.FETAL_HEART.cardType -> R.mipmap.bg_home_hg_btn_early_heart
        HealthMonitorCardEnum.BLOOD_PRESSURE.cardType -> R.mipmap.bg_home_hg_btn_blood_pressure
        HealthMonitorCardEnum.BLOOD_SUGAR.cardType -> R.mipmap.bg_home_hg_btn_blood_sugar
        HealthMonitorCardEnum.TEMPERATURE.cardType -> R.mipmap.bg_home_hg_btn_temperature
        HealthMonitorCardEnum.WEIGHT.cardType -> R.mipmap.bg_home_hg_btn_weight
        HealthMonitorCardEnum.BLOOD_OXYGEN.cardType -> R.mipmap.bg_home_hg_btn_early_heart
        HealthMonitorCardEnum.JAUNDICE.cardType -> R.mipmap.bg_home_hg_btn_early_heart
        HealthMonitorCardEnum.FETAL_MOVEMENT.cardType -> R.mipmap.bg_home_hg_btn_early_heart
        HealthMonitorCardEnum.EARLY_FETAL_HEART.cardType -> R.mipmap.bg_home_hg_btn_early_heart
        HealthMonitorCardEnum.DIET_SPORT.cardType -> R.mipmap.bg_home_hg_btn_early_heart
        HealthMonitorCardEnum.POSTPARTUM.cardType -> R.mipmap.bg_home_hg_btn_early_heart
        HealthMonitorCardEnum.MENSTRUAL_CYCLE_RECORD.cardType -> R.mipmap.bg_home_hg_btn_early_heart
        HealthMonitorCardEnum.OVULATION_TEST_STRIP.cardType -> R.mipmap.bg_home_hg_btn_early_heart
        HealthMonitorCardEnum.MEDICATION_RECORD.cardType -> R.mipmap.bg_home_hg_btn_weight
        else -> R.mipmap.bg_home_hg_btn_early_heart
    }
}

/**
 * Returns the button tint as an opaque ARGB Compose Color. Only four distinct values are used, so
 * several card types share a color. The fallback returns the same value as TEMPERATURE,
 * MENSTRUAL_CYCLE_RECORD and OVULATION_TEST_STRIP.
 */
fun getHomeHealthManageItemBtnColor(enum: HealthMonitorCardEnum): Color {
    return when (enum.cardType) {
        HealthMonitorCardEnum.FETAL_HEART.cardType -> Color(0xFFFE586D)
        HealthMonitorCardEnum.BLOOD_PRESSURE.cardType -> Color(0xFFDF78EE)
        HealthMonitorCardEnum.BLOOD_SUGAR.cardType -> Color(0xFFFE586D)
        HealthMonitorCardEnum.TEMPERATURE.cardType -> Color(0xFFFF406F)
        HealthMonitorCardEnum.WEIGHT.cardType -> Color(0xFFDF78EE)
        HealthMonitorCardEnum.BLOOD_OXYGEN.cardType -> Color(0xFFFE586D)
        HealthMonitorCardEnum.JAUNDICE.cardType -> Color(0xFFFBCA4F)
        HealthMonitorCardEnum.FETAL_MOVEMENT.cardType -> Color(0xFFFE586D)
        HealthMonitorCardEnum.EARLY_FETAL_HEART.cardType -> Color(0xFFFE586D)
        HealthMonitorCardEnum.DIET_SPORT.cardType -> Color(0xFFFE586D)
        HealthMonitorCardEnum.POSTPARTUM.cardType -> Color(0xFFFE586D)
        HealthMonitorCardEnum.MENSTRUAL_CYCLE_RECORD.cardType -> Color(0xFFFF406F)
        HealthMonitorCardEnum.OVULATION_TEST_STRIP.cardType -> Color(0xFFFF406F)
        HealthMonitorCardEnum.MEDICATION_RECORD.cardType -> Color(0xFFDF78EE)
        else -> Color(0xFFFF406F)
    }
}

/**
 * Returns the card icon. Each listed type has its own icon resource, and unmatched types fall back
 * to the fetal-heart icon, the same one FETAL_HEART returns.
 */
fun getHomeHealthManageItemIconResInt(enum: HealthMonitorCardEnum): Int {
    return when (enum.cardType) {
        HealthMonitorCardEnum.FETAL_HEART.cardType -> R.mipmap.icon_health_manage_fetal_heart
        HealthMonitorCardEnum.BLOOD_PRESSURE.cardType -> R.mipmap.icon_health_manage_blood_pressure
        HealthMonitorCardEnum.BLOOD_SUGAR.cardType -> R.mipmap.icon_health_manage_blood_sugar
        HealthMonitorCardEnum.TEMPERATURE.cardType -> R.mipmap.icon_health_manage_temperature
        HealthMonitorCardEnum.WEIGHT.cardType -> R.mipmap.icon_health_manage_weight
        HealthMonitorCardEnum.BLOOD_OXYGEN.cardType -> R.mipmap.icon_health_manage_blood_oxygen
        HealthMonitorCardEnum.JAUNDICE.cardType -> R.mipmap.icon_health_manage_jaundice
        HealthMonitorCardEnum.FETAL_MOVEMENT.cardType -> R.mipmap.icon_health_manage_fetal_move
        HealthMonitorCardEnum.EARLY_FETAL_HEART.cardType -> R.mipmap.icon_health_manage_early_heart
        HealthMonitorCardEnum.DIET_SPORT.cardType -> R.mipmap.icon_health_manage_diet_sport
        HealthMonitorCardEnum.POSTPARTUM.cardType -> R.mipmap.icon_health_manage_postpartum
        HealthMonitorCardEnum.MENSTRUAL_CYCLE_RECORD.cardType -> R.mipmap.icon_health_manage_menstrual_cycle_record
        HealthMonitorCardEnum.OVULATION_TEST_STRIP.cardType -> R.mipmap.icon_health_manage_menstrual_ovulation
        HealthMonitorCardEnum.MEDICATION_RECORD.cardType -> R.mipmap.icon_health_manage_menstrual_medication
        else -> R.mipmap.icon_health_manage_fetal_heart
    }
}
