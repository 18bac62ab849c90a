/*
 * One row for WeightTablaAdapter: a name and a unit, each nullable.
 */
package com.daltalix.fhrinstruments.homehealth.weight.bean

data class WeightTable(var name: String?,var unit: String?)
