/*
 * Turns a Product into a RightsItem for display.
 */
package com.daltalix.im.ui.chat.fragment

import com.daltalix.im.bean.Product

internal fun Product.toRightsItem(): RightsItem {
    val name = commodityName.orEmpty()
    // For example, quantity 3 with billingType 次 gives "3次". Quantity 3 with no billingType gives
    // "3件", and both missing give an empty string.
    val unit = when {
        quantity != null && billingType != null -> "$quantity$billingType"
        else -> "${billingType.orEmpty()}"
            .ifEmpty { if (quantity != null) "${quantity}件" else "" }
    }
    return RightsItem(name, unit)
}
