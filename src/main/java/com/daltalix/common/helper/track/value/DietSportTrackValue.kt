/*
 * Holds prebuilt TrackEvent values for taps on the diet and exercise health card. Each one pairs
 * CoreEvent.HOME_CLICK with an ext map whose module (health_card) and element (diet_exercise) are
 * fixed, so the action value alone tells the taps apart.
 */
package com.daltalix.common.helper.track.value

/**
 * Because this is a Kotlin object, its vals are built once, on first access. Every caller then
 * reads the same instances, so each entry's ext map is shared rather than rebuilt per tap.
 */
object DietSportTrackValue {
    /**
     * The two analysis entries differ only in action: blood_sugar_analysis here and
     * weight_analysis next.
     */
    val clickDietExerciseBloodSugarAnalysis =
        TrackEvent(CoreEvent.HOME_CLICK, ext = mapOf("module" to "health_card", "element" to "diet_exercise", "action" to "blood_sugar_analysis"))
    val clickDietExerciseWeightAnalysis =
        TrackEvent(CoreEvent.HOME_CLICK, ext = mapOf("module" to "health_card", "element" to "diet_exercise", "action" to "weight_analysis"))
    val clickDietExerciseDietPlan =
        TrackEvent(CoreEvent.HOME_CLICK, ext = mapOf("module" to "health_card", "element" to "diet_exercise", "action" to "diet_plan"))
    val clickDietExerciseAiDietRecognition =
        TrackEvent(CoreEvent.HOME_CLICK, ext = mapOf("module" to "health_card", "element" to "diet_exercise", "action" to "ai_diet_recognition"))
    /**
     * The add_ actions split meal logging by meal (breakfast, lunch, dinner, snack), and
     * add_exercise follows as its own action.
     */
    val clickDietExerciseAddBreakfast =
        TrackEvent(CoreEvent.HOME_CLICK, ext = mapOf("module" to "health_card", "element" to "diet_exercise", "action" to "add_breakfast"))
    val clickDietExerciseAddLunch =
        TrackEvent(CoreEvent.HOME_CLICK, ext = mapOf("module" to "health_card", "element" to "diet_exercise", "action" to "add_lunch"))
    val clickDietExerciseAddDinner =
        TrackEvent(CoreEvent.HOME_CLICK, ext = mapOf("module" to "health_card", "element" to "diet_exercise", "action" to "add_dinner"))
    val clickDietExerciseAddSnack =
        TrackEvent(CoreEvent.HOME_CLICK, ext = mapOf("module" to "health_card", "element" to "diet_exercise", "action" to "add_snack"))
    val clickDietExerciseAddExercise =
        TrackEvent(CoreEvent.HOME_CLICK, ext = mapOf("module" to "health_card", "element" to "diet_exercise", "action" to "add_exercise"))
    /**
     * album_select and take_photo get separate action values, so the two taps stay distinct in the
     * ext map.
     */
    val clickDietExerciseAlbumSelect =
        TrackEvent(CoreEvent.HOME_CLICK, ext = mapOf("module" to "health_card", "element" to "diet_exercise", "action" to "album_select"))
    val clickDietExerciseTakePhoto =
        TrackEvent(CoreEvent.HOME_CLICK, ext = mapOf("module" to "health_card", "element" to "diet_exercise", "action" to "take_photo"))
}
