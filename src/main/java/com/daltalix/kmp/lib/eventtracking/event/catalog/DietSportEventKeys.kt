package com.daltalix.kmp.lib.eventtracking.event.catalog

import com.daltalix.kmp.lib.eventtracking.event.trackingKey

/**
 * 饮食运动：拍照、相册选择、添加餐次/运动、分析与方案。
 */
object DietSportEventKeys {
    /** 饮食运动-拍照：click_diet_exercise_take_photo */
    val clickDietExerciseTakePhoto = trackingKey(
        key = "diet.click_diet_exercise_take_photo",
        name = "饮食运动-拍照",
        group = "diet",
    )

    /** 饮食运动-从相册选择：click_diet_exercise_album_select */
    val clickDietExerciseAlbumSelect = trackingKey(
        key = "diet.click_diet_exercise_album_select",
        name = "饮食运动-从相册选择",
        group = "diet",
    )

    /** 饮食运动-添加早餐：click_diet_exercise_add_breakfast */
    val clickDietExerciseAddBreakfast = trackingKey(
        key = "diet.click_diet_exercise_add_breakfast",
        name = "饮食运动-添加早餐",
        group = "diet",
    )

    /** 饮食运动-添加午餐：click_diet_exercise_add_lunch */
    val clickDietExerciseAddLunch = trackingKey(
        key = "diet.click_diet_exercise_add_lunch",
        name = "饮食运动-添加午餐",
        group = "diet",
    )

    /** 饮食运动-添加晚餐：click_diet_exercise_add_dinner */
    val clickDietExerciseAddDinner = trackingKey(
        key = "diet.click_diet_exercise_add_dinner",
        name = "饮食运动-添加晚餐",
        group = "diet",
    )

    /** 饮食运动-添加加餐：click_diet_exercise_add_snack */
    val clickDietExerciseAddSnack = trackingKey(
        key = "diet.click_diet_exercise_add_snack",
        name = "饮食运动-添加加餐",
        group = "diet",
    )

    /** 饮食运动-添加运动：click_diet_exercise_add_exercise */
    val clickDietExerciseAddExercise = trackingKey(
        key = "diet.click_diet_exercise_add_exercise",
        name = "饮食运动-添加运动",
        group = "diet",
    )

    /** 饮食运动-血糖分析：click_diet_exercise_blood_sugar_analysis */
    val clickDietExerciseBloodSugarAnalysis = trackingKey(
        key = "diet.click_diet_exercise_blood_sugar_analysis",
        name = "饮食运动-血糖分析",
        group = "diet",
    )

    /** 饮食运动-体重分析：click_diet_exercise_weight_analysis */
    val clickDietExerciseWeightAnalysis = trackingKey(
        key = "diet.click_diet_exercise_weight_analysis",
        name = "饮食运动-体重分析",
        group = "diet",
    )

    /** 饮食运动-AI饮食识别：click_diet_exercise_ai_diet_recognition */
    val clickDietExerciseAiDietRecognition = trackingKey(
        key = "diet.click_diet_exercise_ai_diet_recognition",
        name = "饮食运动-AI饮食识别",
        group = "diet",
    )

    /** 饮食运动-饮食方案：click_diet_exercise_diet_plan */
    val clickDietExerciseDietPlan = trackingKey(
        key = "diet.click_diet_exercise_diet_plan",
        name = "饮食运动-饮食方案",
        group = "diet",
    )
}
