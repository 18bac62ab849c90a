/*
 * Exposes ActivityExerciseAgentBinding.inflate as a named function object by delegating the
 * function type to the method reference.
 */
package com.daltalix.ai.agent.exercise

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltalix.ai.databinding.ActivityExerciseAgentBinding

object ExerciseAgentBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ActivityExerciseAgentBinding by ActivityExerciseAgentBinding::inflate
