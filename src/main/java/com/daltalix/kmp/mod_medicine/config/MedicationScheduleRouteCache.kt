package com.daltalix.kmp.mod_medicine.config

import com.daltalix.kmp.mod_medicine.bean.MedicationPlanListItem

/**
 * 计划列表项跳转页面时使用的内存缓存。
 *
 * 保存 [MedicationPlanListItem] 并生成唯一 key，key 作为路由参数传递。
 */
object MedicationScheduleRouteCache {
    private var sequence = 0
    private val plans = mutableMapOf<String, MedicationPlanListItem>()

    /**
     * 保存计划项并返回用于路由传递的 key。
     */
    fun put(plan: MedicationPlanListItem): String {
        // A null id falls back to "local"; uniqueness comes from the counter, not the id.
        val id = plan.id ?: "local"
        // The counter makes every key distinct, even for a repeated plan: id "7" yields
        // "plan_7_0", then "plan_7_1". Nothing here removes entries.
        val key = "plan_${id}_${sequence++}"
        plans[key] = plan
        return key
    }

    /**
     * 按 key 读取计划项，key 为空时返回 null。
     */
    fun get(key: String?): MedicationPlanListItem? = key?.let(plans::get)
}
