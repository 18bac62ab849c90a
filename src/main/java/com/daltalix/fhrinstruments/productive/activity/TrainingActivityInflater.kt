/*
 * Holds ActivityStandardTrainingBinding's inflate as a module-internal function value for code
 * taking a binding inflater.
 */
package com.daltalix.fhrinstruments.productive.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltalix.fhrinstruments.databinding.ActivityStandardTrainingBinding

internal val trainingActivityInflater: (LayoutInflater, ViewGroup?, Boolean) -> ActivityStandardTrainingBinding =
    ActivityStandardTrainingBinding::inflate
