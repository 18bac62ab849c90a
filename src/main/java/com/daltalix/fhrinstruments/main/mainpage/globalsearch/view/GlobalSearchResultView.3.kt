package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.mainpage.globalsearch.model.GlobalSearchResultToolData
import com.daltalix.fhrinstruments.main.utils.JumpUtils

@Composable
private fun ToolsView(list: List<GlobalSearchResultToolData>?) {
    // A null or empty list draws nothing, not even an empty column.
    if (list.isNullOrEmpty()) return
    LazyColumn(modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp)) {
        // Items have no key, so they are tracked by position.
        itemsIndexed(list) { _, item ->
            ToolsItemView(item)
        }
    }
}

@Composable
private fun ToolsItemView(data: GlobalSearchResultToolData) {
    val context = LocalContext.current
    // Modifier order matters: the shadow is drawn before the white rounded background, and the
    // padding comes last so it insets the content inside the card.
    Row(
        modifier = Modifier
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
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When the image fails to load, the bundled tool icon is shown instead.
        AsyncImage(
            model = data.imageUrl,
            contentDescription = "",
            modifier = Modifier.size(64.dp),
            error = painterResource(R.mipmap.icon_global_search_tool_sugar),
            contentScale = ContentScale.Crop
        )
        // weight(1f) gives the name whatever width is left between the icon and the button, cut to
        // one line with an ellipsis.
        Text(
            text = buildHighLightString("工具: ${data.name}", data.highlights),
            color = Color(0xFF333333),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            modifier = Modifier
                .weight(1f)
                .padding(start = 12.dp, end = 12.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // Keyed on context and data, so the click lambda is rebuilt only when either changes and
        // stays the same instance across other recompositions.
        val openAction = remember(context, data) { { JumpUtils.jump(context, data.pageUrl) } }
        Box(
            modifier = Modifier
                .width(75.dp)
                .height(25.dp)
                .clickNoEffects(openAction),
            contentAlignment = Alignment.Center
        ) {
            // matchParentSize stretches the image to the 75x25 box without changing the box's own
            // size.
            Image(
                painter = painterResource(R.mipmap.bg_global_search_tool_btn),
                contentDescription = "",
                contentScale = ContentScale.FillBounds,
                modifier = Modifier.matchParentSize()
            )
            Text(
                text = "去使用",
                fontSize = 13.sp,
                color = Color(0xFFFF4876),
                fontWeight = FontWeight.Medium
            )
        }
    }
}
