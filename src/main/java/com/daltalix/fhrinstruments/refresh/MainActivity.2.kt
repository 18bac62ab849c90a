package com.daltalix.fhrinstruments.refresh

/**
 * The value is the constant's own name, so renaming the constant leaves the stored string
 * unchanged.
 */
const val MARKETING_APPRAISE_COMMON = "MARKETING_APPRAISE_COMMON"
