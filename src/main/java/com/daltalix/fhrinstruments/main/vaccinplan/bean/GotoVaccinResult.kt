/*
 * Holds a baby name, newborn id and skip type.
 */
package com.daltalix.fhrinstruments.main.vaccinplan.bean

data class GotoVaccinResult(
        val babyName: String,
        val newBornId: String,
        val skipType: Int)
