/*
 * Extends BasePageBean with a nullable categoryId that defaults to null.
 */
package com.daltalix.fhrinstruments.contentcommunity.bean

import com.daltalix.common.bean.BasePageBean

/**
 * The generated equals and hashCode compare only categoryId, not inherited fields.
 */
data class ContentForApp(
    var categoryId: String? = null
) : BasePageBean() {
}
