/*
 * Draws the exercise agent's header as a vertical stack: a welcome banner with two text lines over
 * a stretched background, an introduction row, a plan card, a tools row and a closing welcome
 * line. Taps on the plan card and on the tools both reach onItemClick with an AgentToolBean. The
 * state's planId decides which plan card image is shown.
 */
package com.daltalix.kmp.ai.agent.exercise

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.bean.uistate.AgentToolBean
import com.daltalix.kmp.ai.bg_exercise_agent_has_plan
import com.daltalix.kmp.ai.bg_exercise_agent_no_plan
import com.daltalix.kmp.ai.bg_exercise_agent_top_welcome
import com.daltalix.kmp.ai.ui.components.head.AgentIntroductionView
import com.daltalix.kmp.ai.ui.components.head.AgentWelcomeView
import com.daltalix.kmp.ai.ui.components.head.HeadToolsView
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun ExerciseAgentHeadView(
    state: ExerciseAgentHeadViewState,
    introduceClick: () -> Unit = {},
    onItemClick: (item: AgentToolBean) -> Unit = {},
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height((15f).dp))
        // The image and both texts overlap in this box. The image uses matchParentSize, so the
        // box's size comes from the texts. The top paddings of 32 and 64 dp place the second line
        // below the first without needing a Column.
        Box(
            modifier =
                Modifier
                    .padding(start = 27.dp, top = 22.dp)
                    .fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            Image(
                painter = painterResource(Res.drawable.bg_exercise_agent_top_welcome),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds,
            )
            Text(
                text = "Hi，欢迎来到孕期运动站",
                modifier = Modifier.padding(top = 32.dp),
                color = Color(0xFF333333),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Text(
                text = "帮你制定专属训练计划，伴你科学运动",
                modifier = Modifier.padding(top = 64.dp),
                color = Color(0xFF999999),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
            )
        }
        Spacer(modifier = Modifier.height((10f).dp))
        AgentIntroductionView(text = "天使医生联合北京体育大学运动医学与康复学院张雅琳院长团队共同开发", onClick = introduceClick)
        // Turns a plan tap into a tool click named for the plan, so the caller handles it through
        // the same onItemClick path as the tools row. Because remember is keyed on onItemClick,
        // the same lambda is kept until a new handler arrives.
        val planClick =
            remember(onItemClick) {
                { onItemClick(AgentToolBean(name = "运动计划")) }
            }
        // FillWidth scales the drawable to the padded width and keeps its aspect ratio, so the
        // card's height follows the image.
        Image(
            painter =
                painterResource(
                    if (state.planId.isNullOrBlank()) {
                        Res.drawable.bg_exercise_agent_no_plan
                    } else {
                        Res.drawable.bg_exercise_agent_has_plan
                    },
                ),
            contentDescription = null,
            modifier =
                Modifier
                    .padding(start = 12.dp, top = 10.dp, end = 12.dp)
                    .fillMaxWidth()
                    .clickNoEffects("exercise_agent_plan_click") { planClick() },
            contentScale = ContentScale.FillWidth,
        )
        Spacer(modifier = Modifier.height((12f).dp))
        // A null tools list becomes an empty list, so the row always receives a list.
        HeadToolsView(
            tools = state.tools.orEmpty(),
            onItemClick = onItemClick,
        )
        Spacer(modifier = Modifier.height((5f).dp))
        AgentWelcomeView(text = "嘿~欢迎来到小站,我们随时可以开始聊天")
        Spacer(modifier = Modifier.height((30f).dp))
    }
}

/**
 * Renders the header with a default-constructed state and the default no-op click handlers.
 */
@Preview
@Composable
private fun PreView() {
    ExerciseAgentHeadView(ExerciseAgentHeadViewState())
}
