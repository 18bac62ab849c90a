/*
 * Pairs a Message with its cached last text, name and type, a copy flag and a view.
 */
package com.daltalix.im.bean

import android.view.View
import io.rong.imlib.model.Message

data class QuoteMessage(
    val calcLastText: String?,
    val calcLastName: String?,
    val calcLastType: String?,
    var showCopy: Boolean?,
    var message: Message?,
    var view: View? = null
)
