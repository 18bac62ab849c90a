package com.daltalix.fhrinstruments.main

/**
 * The value matches the constant's name.
 */
const val MARKETING_APPRAISE_COMMON = "MARKETING_APPRAISE_COMMON"
