/*
 * Exposes each AI-related Retrofit service interface as a property whose getter asks
 * RetrofitClient.getService for it on every access. No instance is held in this object, so any
 * reuse of service instances depends on RetrofitClient. Callers just read a property such as
 * aiDoctorService and invoke its endpoints.
 */
package com.daltalix.ai.utils

import com.daltalix.ai.network.service.AIService
import com.daltalix.ai.network.service.AgentDoctorService
import com.daltalix.ai.network.service.AiDoctorService
import com.daltalix.ai.network.service.ExerciseAgentService
import com.daltalix.ai.network.service.MentalAgentService
import com.daltalix.ai.network.service.NutritionAgentService
import com.daltalix.common.http.BaseService
import com.daltalix.common.net.RetrofitClient

object AiHttpRepo {

    val aiService: AIService
        /**
         * Makes Java callers see getAIService instead of the default getAiService that Kotlin
         * would generate from the property name.
         */
        @JvmName("getAIService")
        get() = RetrofitClient.getService(AIService::class.java)

    val aiDoctorService: AiDoctorService
        get() = RetrofitClient.getService(AiDoctorService::class.java)

    val agentDoctorService: AgentDoctorService
        get() = RetrofitClient.getService(AgentDoctorService::class.java)

    val mentalAgentService: MentalAgentService
        get() = RetrofitClient.getService(MentalAgentService::class.java)

    val commonService: BaseService
        get() = RetrofitClient.getService(BaseService::class.java)


    val exerciseAgentService: ExerciseAgentService
        get() = RetrofitClient.getService(ExerciseAgentService::class.java)

    val nutritionAgentService: NutritionAgentService
        get() = RetrofitClient.getService(NutritionAgentService::class.java)
}
