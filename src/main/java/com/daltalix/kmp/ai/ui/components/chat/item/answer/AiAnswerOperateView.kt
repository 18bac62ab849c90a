/*
 * Draws a left-aligned row of small tappable icons for an AI answer: copy, like, unlike, and
 * optionally refresh. The tri-state isLike picks the selected or unselected drawable for the like
 * and unlike icons, and each icon forwards its tap to its own callback.
 */
package com.daltalix.kmp.ai.ui.components.chat.item.answer

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.ic_ai_item_copy
import com.daltalix.kmp.ai.ic_ai_item_like_select
import com.daltalix.kmp.ai.ic_ai_item_like_unselect
import com.daltalix.kmp.ai.ic_ai_item_refresh
import com.daltalix.kmp.ai.ic_ai_item_unlike_select
import com.daltalix.kmp.ai.ic_ai_item_unlike_unselect
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects

import org.jetbrains.compose.resources.painterResource

/**
 * isLike null leaves both like and unlike unselected, true selects like, and false selects unlike;
 * every callback defaults to a no-op.
 */
@Composable
fun AiAnswerOperateView(
    modifier: Modifier = Modifier,
    isLike: Boolean? = null,
    canRefresh: Boolean = false,
    copyClick: () -> Unit = {},
    refreshClick: () -> Unit = {},
    likeClick: () -> Unit = {},
    unlikeClick: () -> Unit = {},
) {
    // Each pair is a drawable and its tap handler; list order is the left-to-right order on
    // screen, and the list is rebuilt on every recomposition.
    val list = mutableListOf(
        Res.drawable.ic_ai_item_copy to copyClick,
        (if (isLike == true) Res.drawable.ic_ai_item_like_select else Res.drawable.ic_ai_item_like_unselect) to likeClick,
        (if (isLike == false) Res.drawable.ic_ai_item_unlike_select else Res.drawable.ic_ai_item_unlike_unselect) to unlikeClick,
    )
    // Refresh sits right after the copy button
    if (canRefresh) {
        // Index 1 gives copy, refresh, like, unlike; without refresh the order stays copy, like,
        // unlike.
        list.add(1, Res.drawable.ic_ai_item_refresh to refreshClick)
    }
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The wrapper lambda is remembered per drawable and handler pair, so it is rebuilt only
        // when that icon's drawable or the caller's lambda changes.
        list.forEach { (res, clickL) ->
            val clickLR = remember(res to clickL) { { clickL.invoke() } }
            // Padding comes after the click modifier, so the tap area is the icon plus padding,
            // 22dp wide; FillWidth scales height to the 14dp width.
            Image(
                painter = painterResource(res),
                contentDescription = null,
                modifier = Modifier
                    .clickNoEffects(click = clickLR)
                    .padding(horizontal = 4.dp, vertical = 10.dp)
                    .width(14.dp),
                contentScale = ContentScale.FillWidth,
            )
        }
    }
}
