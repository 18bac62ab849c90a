/*
 * A function object that inflates ActivityNutritionAgentBinding. It matches the (inflater, parent,
 * attachToParent) signature of generated binding inflate methods, so it can go wherever such a
 * factory is expected.
 */
package com.daltalix.ai.agent.nutrition

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltalix.ai.databinding.ActivityNutritionAgentBinding

private class NutritionAgentBindingInflater : (
    LayoutInflater,
    ViewGroup?,
    Boolean
) -> ActivityNutritionAgentBinding {
    override fun invoke(
        inflater: LayoutInflater,
        group: ViewGroup?,
        attachToParent: Boolean
    ): ActivityNutritionAgentBinding = ActivityNutritionAgentBinding.inflate(inflater, group, attachToParent)

}
