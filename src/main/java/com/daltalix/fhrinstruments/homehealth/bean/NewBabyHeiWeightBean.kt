/*
 * Wraps a list of NewBabyHeiWeightBeanDTO records in a single field.
 */
package com.daltalix.fhrinstruments.homehealth.bean

data class NewBabyHeiWeightBean(
    val list: List<NewBabyHeiWeightBeanDTO>
)
