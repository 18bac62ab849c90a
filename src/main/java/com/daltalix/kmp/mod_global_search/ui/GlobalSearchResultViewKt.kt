package com.daltalix.kmp.mod_global_search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage
import com.daltalix.kmp.mod_global_search.domain.model.ToolUiModel
import com.daltalix.kmp.overseas.navigation.nativehost.navigateNativeH5Page
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.dorvavo.mod_global_search.resources.Res
import com.dorvavo.mod_global_search.resources.bg_global_search_tool_btn
import com.dorvavo.mod_global_search.resources.icon_global_search_tool_sugar
import org.jetbrains.compose.resources.painterResource

@Composable
private fun ToolsView(
    list: List<ToolUiModel>?,
    state: LazyListState= rememberLazyListState()
){
    // A null or empty list renders nothing at all, not even an empty LazyColumn.
    if(!list.isNullOrEmpty()){
        LazyColumn(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp),
            state = state
        ) {
            // Keys are built from item.id, so every id must be unique within the list. LazyColumn
            // throws on duplicate keys.
            itemsIndexed(items = list, key = { _, item ->
                "tool_${item.id}"
            }){index: Int, item: ToolUiModel ->
                ToolsItemView(item)
            }
        }
    }
}

@Composable
internal fun ToolsItemView(
    model: ToolUiModel
) {
    // The shadow is applied before the background, with the same 15dp shape, so it draws beneath
    // the rounded white card.
    Row(
        Modifier
            .fillMaxWidth()
            .height(87.dp)
            .shadow(
                elevation = 3.dp,
                shape = RoundedCornerShape(15.dp),
                ambientColor = Color(0xFF696969),
                spotColor = Color(0xFF696969)
            )
            .background(Color.White, RoundedCornerShape(15.dp))
            .padding(start = 25.dp, end = 25.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // If imageUrl fails to load, the bundled sugar icon is shown instead. Crop fills the 64dp
        // square.
        AsyncImage(
            model = model.imageUrl,
            contentDescription = null,
            modifier = Modifier.size(64.dp),
            error = painterResource(Res.drawable.icon_global_search_tool_sugar),
            contentScale = ContentScale.Crop
        )

        // weight(1f) gives the name whatever width is left between the 64dp image and the 75dp
        // button. Long names are cut to one ellipsized line.
        Text(
            text = model.nameAnnotated,
            modifier = Modifier.weight(1f).padding(start = 12.dp, end = 12.dp),
            color = Color(0xFF333333),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // A null or blank pageUrl makes the tap do nothing. Nothing is opened and there is no
        // fallback.
        Box(
            modifier = Modifier.width(75.dp).height(25.dp).clickNoEffects(
                key = "tool_use_${model.id}",
                onClick = {
                    val pageUrl = model.pageUrl?.takeIf { it.isNotBlank() }
                    if (pageUrl != null) {
                        // Relative and web paths open as H5 pages; anything else goes to the native tool host
                        if (
                            pageUrl.startsWith("#/") ||
                            pageUrl.startsWith("/") ||
                            pageUrl.startsWith("http://", ignoreCase = true) ||
                            pageUrl.startsWith("https://", ignoreCase = true)
                        ) {
                            // Only one leading slash is removed, so "/tool/a" becomes "tool/a".
                            // "#/" paths and absolute URLs pass through unchanged.
                            navigateNativeH5Page(
                                pageUrl.removePrefix("/")
                            )
                        }else{
                            // The whole pageUrl is passed untouched as the "url" parameter of the
                            // "ai_health_tool" route.
                            NativeHostNavigator.open(
                                NativeHostRoute(
                                    route = "ai_health_tool",
                                    paramsMap = mapOf("url" to pageUrl)
                                )
                            )
                        }
                    }
                }
            ),
            contentAlignment = Alignment.Center
        ) {
            // matchParentSize sizes the image to the 75x25dp Box without changing the Box's own
            // size.
            Image(
                painter = painterResource(Res.drawable.bg_global_search_tool_btn),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds
            )
            Text(
                text = "去使用",
                color = Color(0xFFFF4976),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
