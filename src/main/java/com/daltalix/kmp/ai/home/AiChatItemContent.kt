/*
 * Draws one entry of a lazy chat list: an optional date header, then a clickable row for one
 * conversation, with a background when it is selected and a popup menu while it is long-pressed.
 * The item comes from the list by index. The click, long-click and dismiss actions and the popup
 * content all get the same longPressedItem state. The popup shows only while that state's
 * conversationId matches this row's conversationId.
 */
package com.daltalix.kmp.ai.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.ic_ai_theme_left_item_select_bg
import com.daltalix.kmp.ai.agent.askexpert.AiHomeViewModel
import com.daltalix.kmp.overseas.ui.page.widget.clickableNoEffects

import org.jetbrains.compose.resources.painterResource

/**
 * Works as an item-content lambda taking (LazyItemScope, index). The index must be valid for
 * items.
 */
internal class AiChatItemContent(
    private val items: List<AiHomeUiState.AiChatItem>,
    private val onItemClick: (AiHomeUiState.AiChatItem) -> Unit,
    private val longPressedItem: MutableState<AiHomeUiState.AiChatItem?>,
    private val viewModel: AiHomeViewModel
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val item = items[index]
        val dateStatusText = item.dateStatusText
        // The header goes above the row in the same item, and only when the text is non-null and
        // not blank.
        if (!dateStatusText.isNullOrBlank()) {
            // The outer 19/37 dp padding plus the inner 9 dp gives a start inset of 28 dp and an
            // end inset of 46 dp. This matches the row text, which gets 19/37 dp from basePadding
            // plus its own 9 dp.
            Box(
                modifier = Modifier
                    .padding(start = 19.dp, end = 37.dp)
                    .height(38.dp)
                    .padding(horizontal = 9.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = dateStatusText,
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(0xFF999999),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        // Matching is by conversationId rather than by object, so a rebuilt item with the same id
        // still shows the popup.
        val isLongPressActive = longPressedItem.value?.conversationId == item.conversationId
        val basePadding = Modifier.padding(start = 19.dp, end = 37.dp)
        // Keyed on item, so the same action instance is reused across recompositions until the
        // item changes.
        val onLongClick = remember(item) {
            LongPressItemAction(item, longPressedItem)
        }
        // Keyed on both the callback and the item, so a new callback or item gives a new action.
        val onClick = remember(onItemClick, item) {
            ItemClickAction(onItemClick, item, longPressedItem)
        }
        val modifier = basePadding.height(38.dp).clickableNoEffects(
            key = "ai_home_chat_list_click_${item.conversationId}",
            longClick = onLongClick,
            click = onClick
        )
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            // matchParentSize keeps the background from changing the Box's size. FillBounds
            // stretches the image to the 38 dp row.
            if (item.selected) {
                Image(
                    painter = painterResource(Res.drawable.ic_ai_theme_left_item_select_bg),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.FillBounds
                )
            }
            // A null name shows as empty text. Long names are cut to one line with an ellipsis.
            Text(
                text = item.name.orEmpty(),
                modifier = Modifier.padding(horizontal = 9.dp).fillMaxWidth(),
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            if (isLongPressActive) {
                // IntOffset is in pixels, so the dp values are converted with the current density.
                // At density 2 this gives x = -60 and y = 16.
                val density = LocalDensity.current
                val popupOffset = IntOffset(
                    x = with(density) { (-30).dp.roundToPx() },
                    y = with(density) { 8.dp.roundToPx() }
                )
                // Not keyed, so one dismiss action is kept while this popup branch stays in
                // composition.
                val dismiss = remember {
                    ClearLongPressAction(longPressedItem)
                }
                // Anchored to the row's top end and shifted 30 dp left and 8 dp down. Focusable
                // lets the popup take key and back events.
                Popup(
                    alignment = Alignment.TopEnd,
                    offset = popupOffset,
                    onDismissRequest = dismiss,
                    properties = PopupProperties(focusable = true),
                    content = ChatItemLongPressMenuContent(viewModel, item, longPressedItem)
                )
            }
        }
    }
}
