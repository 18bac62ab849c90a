/*
 * Holds a product's display name and its quantity-with-unit label.
 */
package com.daltalix.im.ui.chat.fragment

data class RightsItem(val name: String, val unit: String)
