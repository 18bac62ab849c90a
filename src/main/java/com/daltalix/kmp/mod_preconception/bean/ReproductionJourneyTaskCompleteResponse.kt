package com.daltalix.kmp.mod_preconception.bean

import kotlinx.serialization.Serializable

/**
 * Reply to completing a reproduction journey task; the page only needs to know it succeeded.
 */
@Serializable
class ReproductionJourneyTaskCompleteResponse
