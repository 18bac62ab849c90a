/*
 * Read-only record of one fetal weight result, pairing each measured value with its percentile,
 * plus identifiers, monitor date, week and day.
 */
package com.daltalix.fhrinstruments.homehealth.bean

/**
 * flPercentile alone is non-nullable without a default, so every construction must supply it.
 */
data class FetusWeightResult(
    val ac : Float ?= null,
    val acPercentile : Float  ?= null,
    val bpd : Float  ?= null,
    val bpdPercentile : Float  ?= null,
    val dataType : Int ?= null,
    val efw : Float  ?= null,
    val efwPercentile : Float  ?= null,
    val fl : Float ?= null,
    val flPercentile : Float ,
    val hc : Float ?= null,
    val hcPercentile : Float ?= null,
    val hospitalId : String ?= null,
    val monitorDate : String ?= null,
    val monitorId : String ?= null,
    val sessionId : String ?= null,
    val userId : String ?= null,
    val week : Int ?= null,
    val day : Int ?= null
)
