package com.daltalix.kmp.mod_global_search.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dorvavo.mod_global_search.resources.Res
import com.dorvavo.mod_global_search.resources.bg_global_search_tool_btn
import org.jetbrains.compose.resources.painterResource

/**
 * 通用标题条目视图
 * @param title1 主标题
 * @param title2 副标题
 * @param isLastItem 是否为列表的最后一项
 * @param showShadow 是否显示阴影
 * @param content 下方可选内容区域
 */
@Composable
private fun ItemCommonTitleView(
    title1: String,
    title2: String,
    isLastItem: Boolean = false,
    showShadow: Boolean = true,
    content: (@Composable () -> Unit)? = null
) {
    val cornerRadius = 15.dp
    // Only the last item rounds its bottom corners. The others keep square bottoms so stacked
    // items join into one card. The shadow and background use the same corner rule so their
    // outlines match.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = if (showShadow) 3.dp else 0.dp,
                shape = RoundedCornerShape(
                    topStart = cornerRadius,
                    topEnd = cornerRadius,
                    bottomEnd = if (isLastItem) cornerRadius else 0.dp,
                    bottomStart = if (isLastItem) cornerRadius else 0.dp
                ),
                ambientColor = Color(0xFF696969),
                spotColor = Color(0xFF696969)
            )
            .background(
                color = Color.White,
                shape = RoundedCornerShape(
                    topStart = cornerRadius,
                    topEnd = cornerRadius,
                    bottomEnd = if (isLastItem.not()) 0.dp else cornerRadius,
                    bottomStart = if (isLastItem) cornerRadius else 0.dp
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Bottom alignment keeps the 14sp subtitle level with the bottom of the 16sp title.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 20.dp, bottom = 12.dp, end = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            Box(contentAlignment = Alignment.BottomCenter) {

                // Declared before the Text so it draws underneath it. matchParentSize sizes it to
                // the title text, and the 3dp offset drops the 8dp bar slightly below the text's
                // bottom edge.
                Box(
                    modifier = Modifier.matchParentSize().offset(0.dp, 3.dp),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    Image(
                        painter = painterResource(Res.drawable.bg_global_search_tool_btn),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().height(8.dp),
                        contentScale = ContentScale.FillBounds
                    )
                }
                Text(
                    text = title1,
                    color = Color(0xFF333333),
                    fontWeight = FontWeight.Medium,
                    fontSize = 16.sp,
                )

            }

            // The subtitle is skipped when title2 is empty or only whitespace, so no lone dash
            // appears.
            if (title2.isNotBlank()) {
                val subtitleColor = Color(0xFF666666)
                Text(
                    buildAnnotatedString {
                        // The dash takes the title's colour and size, so it reads as part of the
                        // title rather than the subtitle.
                        withStyle(
                            SpanStyle(
                                color = Color(0xFF333333),
                                fontSize = 16.sp,
                            )
                        ) {
                            append("-")
                        }
                        withStyle(
                            SpanStyle(
                                color = subtitleColor,
                                fontSize = 14.sp,
                            )
                        ) {
                            append(title2)
                        }
                    },
                    fontWeight = FontWeight.Medium,
                )
            }
        }

        // When content is null, only the header row is shown.
        content?.invoke()
    }
}
