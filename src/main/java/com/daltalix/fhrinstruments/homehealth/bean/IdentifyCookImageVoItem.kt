/*
 * Carries an optional date and imgUrl, both null by default; implementing LiveEvent lets instances
 * be posted through LiveEventBus.
 */
package com.daltalix.fhrinstruments.homehealth.bean

import com.jeremyliao.liveeventbus.core.LiveEvent

data class IdentifyCookImageVoItem(
    val date: String? = null,
    val imgUrl: String? = null
):LiveEvent
