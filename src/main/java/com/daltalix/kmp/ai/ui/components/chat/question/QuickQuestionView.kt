/*
 * Renders a titled block of question suggestions: a header row with an icon and the title, a 14dp
 * gap, then one white rounded pill per entry of questionList, and optionally a refresh pill at the
 * end. The composable holds no state of its own; it only draws its inputs and reports taps through
 * onQuestionClick, which gets the tapped text, and through onRefresh. canClick gates both kinds of
 * tap at once, so when it is false the pills still show but do nothing. In each pill's modifier
 * chain, the spacing padding comes before the shadow and the circle-shaped white background and
 * the content padding comes after them, so the gap falls outside the pill and the inset falls
 * inside it. An empty questionList still shows the header and the gap, with no pills before the
 * optional refresh pill.
 */
package com.daltalix.kmp.ai.ui.components.chat.question

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.ic_ai_home_head_question_mark
import com.daltalix.kmp.ai.ic_ai_item_refresh
import com.daltalix.kmp.ai.ic_ai_tag_topic
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.commonShadow
import org.jetbrains.compose.resources.painterResource

/**
 * 快捷问题视图（通用组件）
 * 用于展示通用问题列表，不依赖ViewModel
 *
 * @param title 标题文本
 * @param questionList 问题列表
 * @param canRefresh 是否可以刷新
 * @param canClick 是否可以点击
 * @param modifier 修饰符
 * @param onRefresh 刷新回调
 * @param onQuestionClick 点击问题的回调
 */
@Composable
internal fun QuickQuestionView(
    title: String,
    questionList: List<String>,
    canRefresh: Boolean = false,
    canClick: Boolean = true,
    modifier: Modifier = Modifier,
    onRefresh: () -> Unit = {},
    onQuestionClick: (String) -> Unit = {}
) {
    // The caller's modifier is applied first and fillMaxWidth is appended to it, with children
    // aligned to the start edge.
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // The 5dp start inset shifts only the header, so the icon and title sit slightly right of
        // the question pills below.
        Row(
            modifier = Modifier.padding(start = 5.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(Res.drawable.ic_ai_home_head_question_mark),
                contentDescription = null,
                modifier = Modifier.size(19.dp),
                contentScale = ContentScale.FillBounds
            )
            Text(
                modifier = Modifier.padding(start = 5.dp),
                text = title,
                color = Color(0xFF333333),
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold
            )
        }

        // Fixed gap between the header and the first pill, or the refresh pill if the list is
        // empty.
        Spacer(modifier = Modifier.height(14.dp))

        // 问题列表
        questionList.forEachIndexed { index, question ->
            Row(
                modifier = Modifier
                    .padding(bottom = 10.dp)
                    .commonShadow(CircleShape)
                    .background(Color.White, CircleShape)
                    .padding(horizontal = 16.dp, vertical = 5.dp)
                    .then(
                        if (canClick) {
                            // The click id ends with the item index, so the third question gets
                            // "quick_question_view_item_click_2"; duplicate question texts still
                            // get distinct ids, though onQuestionClick receives only the text and
                            // cannot tell them apart.
                            Modifier.clickNoEffects("quick_question_view_item_click_$index") {
                                onQuestionClick(question)
                            }
                        } else {
                            // A plain Modifier adds nothing, which leaves the pill display-only
                            // when canClick is false.
                            Modifier
                        }
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(Res.drawable.ic_ai_tag_topic),
                    contentDescription = null,
                    modifier = Modifier.size(17.dp),
                    contentScale = ContentScale.FillBounds
                )
                // No maxLines is set, so a long question wraps inside the pill, and the 17sp
                // lineHeight keeps wrapped lines evenly spaced.
                Text(
                    modifier = Modifier.padding(start = 10.dp),
                    text = question,
                    color = Color(0xFF333333),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 17.sp
                )
            }
        }
        // The refresh pill's 4dp top padding adds to the last question pill's 10dp bottom padding,
        // giving 14dp between them; with an empty list, it adds to the 14dp spacer instead.
        if (canRefresh) {
            Row(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .commonShadow(CircleShape)
                    .background(Color.White, CircleShape)
                    .padding(horizontal = 16.dp, vertical = 5.dp)
                    .then(
                        if (canClick) {
                            // This uses the same canClick gate as the items, so disabling clicks
                            // also disables refresh even when canRefresh shows the pill.
                            Modifier.clickNoEffects("quick_question_view_refresh_click") {
                                onRefresh()
                            }
                        } else {
                            Modifier
                        }
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(Res.drawable.ic_ai_item_refresh),
                    contentDescription = null,
                    modifier = Modifier.size(17.dp),
                    contentScale = ContentScale.FillBounds
                )
                // Unlike the title, this label is fixed here and not taken from a parameter.
                Text(
                    modifier = Modifier.padding(start = 10.dp),
                    text = "换一换",
                    color = Color(0xFF333333),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 17.sp
                )
            }
        }
    }
}
