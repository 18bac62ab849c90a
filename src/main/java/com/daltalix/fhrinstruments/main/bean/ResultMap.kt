/*
 * Holds nine Gson JsonObject values, each an unparsed JSON tree that callers read fields from
 * directly.
 */
package com.daltalix.fhrinstruments.main.bean

import com.google.gson.JsonObject

data class ResultMap(
    val videoFollowBaby: JsonObject,
    val videoFollowMom: JsonObject,
    val videoVisitBaby: JsonObject,
    val videoVisitChildren: JsonObject,
    val videoVisitMomE: JsonObject,
    val videoVisitMomM: JsonObject,
    val videoVisitMomL: JsonObject,
    val videoVisitNutrition: JsonObject,
    val videoVisitPregnant: JsonObject
)
