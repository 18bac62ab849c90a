package com.daltalix.kmp.mod_health.ui.health_record.widget.health_data

data class HealthDataState(
    val sugarState: SugarState = SugarState(),
    val pressureState: PressureState = PressureState(),
    val weightState: WeightState = WeightState(),
    val movementState: MovementState = MovementState(),
    val oxygenState: OxygenState = OxygenState(),
    val fetalState: FetalState = FetalState(),
    val temperatureState: TemperatureState = TemperatureState(),
    val dietState: DietState = DietState(),
    val sportState: SportState = SportState(),
    val pregnancyCheckState: PregnancyCheckState = PregnancyCheckState()
) {
    // 判断是否有健康数据
    fun hasHealthData(): Boolean {
        // Diet, sport and pregnancy-check states are left out here, since each has its own check
        // below.
        return fetalState.isNotEmpty() ||
                sugarState.isNotEmpty() ||
                pressureState.isNotEmpty() ||
                weightState.isNotEmpty() ||
                oxygenState.isNotEmpty() ||
                movementState.isNotEmpty() ||
                temperatureState.isNotEmpty()
    }

    // 判断是否有饮食运动数据
    fun hasDietExerciseData(): Boolean {
        // This is false only when both diet and sport states are empty.
        return dietState.isNotEmpty() || sportState.isNotEmpty()
    }

    // 判断是否有孕产检数据
    fun hasPregnancyCheckData(): Boolean {
        return pregnancyCheckState.isNotEmpty()
    }
}
