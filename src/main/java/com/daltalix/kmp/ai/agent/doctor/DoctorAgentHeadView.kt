/*
 * Builds the header shown at the top of a doctor agent chat: an optional doctor card and
 * introduction bubble, then an optional block of suggested questions. DoctorAgentHeadView reads a
 * DoctorHeadViewState and passes plain fields down to the two private composables, so data flows
 * one way and the only state held here is whether the doctor description has been expanded.
 * Question taps go straight to the caller's onQuickQuestionClick, and LocalChatBusy is read during
 * composition to disable those taps while the chat is busy.
 */
package com.daltalix.kmp.ai.agent.doctor

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage

import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.common_default_icon
import com.daltalix.kmp.ai.ic_angel_doctor_ai_tag
import com.daltalix.kmp.ai.ic_doctor_ai_head_bg
import com.daltalix.kmp.ai.ui.components.LocalChatBusy
import com.daltalix.kmp.ai.ui.components.chat.question.QuickQuestionView
import com.daltalix.kmp.overseas.ui.page.ExpandableText
import com.daltalix.kmp.overseas.ui.page.widget.commonShadow

import org.jetbrains.compose.resources.painterResource

/**
 * Each section appears on its own: the card and introduction only when doctorState is non-null,
 * the questions only when the list is non-null and non-empty, so a null state renders just an
 * empty full-width column.
 */
@Composable
fun DoctorAgentHeadView(
    state: DoctorHeadViewState? = null,
    onQuickQuestionClick: (String) -> Unit = {}
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        state?.doctorState?.let { doctorState ->
            DoctorInfoView(
                name = doctorState.name,
                labels = doctorState.labels,
                hospital = doctorState.hospital,
                desc = doctorState.desc,
                avatar = doctorState.avatar,
            )
            // This spacer sits inside the let block, so the 11dp gap disappears together with the
            // card and introduction when doctorState is null.
            Spacer(modifier = Modifier.height(11.dp))
            DoctorIntroductionView(introduction = doctorState.introduction)
        }

        // Copying the list into a local val lets the isNullOrEmpty check smart-cast it to non-null
        // for questionList below.
        val suggestedQuestionList = state?.suggestedQuestionList
        if (!suggestedQuestionList.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(16.dp))
            // Refresh is turned off, and clicks are enabled only while LocalChatBusy.current is
            // false; because that value is read here, a change in the busy flag recomposes this
            // call and toggles clickability.
            QuickQuestionView(
                title = "猜你想问",
                questionList = suggestedQuestionList,
                canRefresh = false,
                canClick = !LocalChatBusy.current,
                modifier = Modifier.padding(start = 24.dp, end = 17.dp),
                onQuestionClick = onQuickQuestionClick,
            )
        }
    }
}

/**
 * All fields arrive as non-null strings and a list; an empty labels list simply leaves the FlowRow
 * with no chips.
 */
@Composable
private fun DoctorInfoView(
    name: String,
    labels: List<String>,
    hospital: String,
    desc: String,
    avatar: String,
) {
    Box(
        modifier = Modifier
            .padding(horizontal = 22.dp)
            .fillMaxWidth()
    ) {
        // matchParentSize stretches the background to whatever size the Row gives the Box without
        // adding to that size, and FillBounds lets it distort to fit the card's height.
        Image(
            painter = painterResource(Res.drawable.ic_doctor_ai_head_bg),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds
        )

        Row(
            modifier = Modifier
                .padding(start = 24.dp, top = 22.dp, end = 13.dp, bottom = 22.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
        ) {
            Column(
                modifier = Modifier.weight(1f),
            ) {
                // 名字 + 标签
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f, fill = false) lets the name take only its natural width so the
                    // tag sits right after it, yet shrink and ellipsize when a long name would
                    // push the tag out of the row.
                    Text(
                        text = name,
                        modifier = Modifier.weight(1f, fill = false),
                        color = Color(0xFF333333),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )

                    // The tag is fixed at 34dp wide; FillWidth scales its height by the drawable's
                    // aspect ratio.
                    Image(
                        painter = painterResource(Res.drawable.ic_angel_doctor_ai_tag),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 6.dp)
                            .width(34.dp),
                        contentScale = ContentScale.FillWidth
                    )
                }

                Spacer(modifier = Modifier.height(1.dp))

                // Labels wrap onto new lines when they run out of width, with 10dp between chips
                // and 8dp between lines.
                FlowRow(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    labels.forEach { label ->
                        Box(
                            modifier = Modifier
                                .border(
                                    width = 1.dp,
                                    color = Color(0xFFFF406F),
                                    shape = RoundedCornerShape(4.dp)
                                )
                                .padding(horizontal = 8.dp, vertical = 2.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = label,
                                color = Color(0xFFFF406F),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.SemiBold,
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.height(9.dp))
                Text(
                    text = hospital,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 17.dp),
                    color = Color(0xFF666666),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Keying remember on desc resets the flag to collapsed whenever a different
                // description arrives; for the same desc, nothing here sets it back to false, so
                // once expanded it stays expanded.
                val descExpanded = remember(desc) { mutableStateOf(false) }
                // Expanded shows the whole description with the same colour and size and no line
                // limit; collapsed shows ExpandableText capped at 2 lines with a pink expand
                // label, and its onExpand callback flips the flag to switch branches.
                if (descExpanded.value) {
                    Text(
                        text = desc,
                        modifier = Modifier.fillMaxWidth(),
                        color = Color(0xFF999999),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                    )
                } else {
                    ExpandableText(
                        text = desc,
                        modifier = Modifier.fillMaxWidth(),
                        maxLines = 2,
                        expandText = " 展开 >",
                        style = TextStyle(
                            color = Color(0xFF999999),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                        ),
                        expandStyle = SpanStyle(
                            color = Color(0xFFFF406F),
                            fontWeight = FontWeight.Medium,
                        ),
                        onExpand = { descExpanded.value = true },
                    )
                }
            }

            // The avatar is padded before sizing, so it takes 115dp of width and 110dp of height
            // in the row; the clip is applied after size, so it rounds only the bottom corners of
            // the 100dp square with a 60dp radius. The placeholder painter is used while the image
            // is loading.
            Spacer(modifier = Modifier.width(10.dp))

            // 右上角圆角不展示
            AsyncImage(
                model = avatar,
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 10.dp, end = 15.dp)
                    .size(100.dp)
                    .clip(RoundedCornerShape(bottomEnd = 60.dp, bottomStart = 60.dp)),
                placeholder = painterResource(Res.drawable.common_default_icon),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/**
 * The shadow, border and background all use the same shape, 4dp at the top-start corner and 12dp
 * elsewhere, so their edges line up. Modifier order matters: the first padding is an outer 22dp
 * margin outside the shadow, and the last padding is the 14dp by 10dp inset for the text inside
 * the background.
 */
@Composable
private fun DoctorIntroductionView(introduction: String) {
    Box(
        modifier = Modifier
            .padding(horizontal = 22.dp)
            .fillMaxWidth()
            .commonShadow(
                shape = RoundedCornerShape(
                    topStart = 4.dp,
                    topEnd = 12.dp,
                    bottomEnd = 12.dp,
                    bottomStart = 12.dp,
                )
            )
            .border(
                width = 1.dp,
                color = Color(0xFFFFD3DF),
                shape = RoundedCornerShape(
                    topStart = 4.dp,
                    topEnd = 12.dp,
                    bottomEnd = 12.dp,
                    bottomStart = 12.dp,
                )
            )
            .background(
                color = Color(0xFFFFF6FA),
                shape = RoundedCornerShape(
                    topStart = 4.dp,
                    topEnd = 12.dp,
                    bottomEnd = 12.dp,
                    bottomStart = 12.dp,
                )
            )
            .padding(horizontal = 14.dp, vertical = 10.dp)
    ) {
        // The text has no maxLines, so the bubble grows in height to fit the whole introduction.
        Text(
            text = introduction,
            modifier = Modifier.fillMaxWidth(),
            color = Color(0xFF333333),
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
