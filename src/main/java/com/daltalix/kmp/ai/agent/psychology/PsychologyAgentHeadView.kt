/*
 * Builds the header of the psychology agent screen in Compose. The doInputOrRefresh flag chooses
 * between a square picture card and an empty spacer box, each followed by an introduction line. A
 * tool row from state.tools and a fixed welcome line always follow. The only data read from state
 * is the tool list, and clicks leave only through introduceClick and onItemClick.
 */
package com.daltalix.kmp.ai.agent.psychology

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.bg_ai_mental_home_head
import com.daltalix.kmp.ai.bean.uistate.AgentToolBean
import com.daltalix.kmp.ai.ui.components.head.AgentIntroductionView
import com.daltalix.kmp.ai.ui.components.head.AgentWelcomeView
import com.daltalix.kmp.ai.ui.components.head.HeadToolsView
import com.daltalix.kmp.overseas.ui.page.widget.commonShadow
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * Both callbacks default to no-ops, so callers may omit them.
 */
@Composable
fun PsychologyAgentHeadView(
    state: PsychologyAgentHeadViewState,
    doInputOrRefresh: Boolean = false,
    introduceClick: () -> Unit = {},
    onItemClick: (AgentToolBean) -> Unit = {},
    ) {
    Box(
        Modifier.fillMaxWidth()
    ) {
        Column(
            Modifier.fillMaxWidth()
        ) {
            if (doInputOrRefresh){
                // Padding comes before aspectRatio, so the ratio uses the width inside the
                // padding: on a 360dp screen that is 332dp, making the card 332dp tall. The shadow
                // is applied before clip so it is drawn outside the clipped area.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 14.dp)
                        .fillMaxWidth()
                        .aspectRatio(1f) // width:height = 1:1
                        .commonShadow(RoundedCornerShape(14.dp)) // ⭐ 统一阴影
                        .background(Color.White, RoundedCornerShape(14.dp))
                        .clip(RoundedCornerShape(14.dp))
                ) {

                    // matchParentSize fits the image to the card without changing the card's size.
                    // FillWidth with TopCenter scales the image to the card's width and keeps its
                    // top edge, so any extra height is cut off at the bottom by the clip.
                    Image(
                        painter = painterResource(Res.drawable.bg_ai_mental_home_head),
                        contentDescription = null,
                        modifier = Modifier.matchParentSize(),
                        alignment = Alignment.TopCenter,
                        contentScale = ContentScale.FillWidth
                    )

                    // Placed at the card's bottom edge with no background of its own, so it shows
                    // over the image.
                    AgentIntroductionView(
                        text = "天使医生联合清华积极心理学研究中心王明远教授团队开发",
                        modifier = Modifier.align(Alignment.BottomCenter),
                        hasBackground = false,
                        onClick = introduceClick,

                    )
                }
                Spacer(modifier = Modifier.height(10.dp))
            }else{
                // Reserves empty space with a 3:2.2 width-to-height ratio, about 243dp tall for
                // 332dp of inner width.
                Box(
                    Modifier.padding(horizontal = 14.dp)
                        .fillMaxWidth()
                        .aspectRatio(3 / 2.2f)
                )
                AgentIntroductionView(
                    text = "天使医生联合清华积极心理学研究中心王明远教授团队开发",
                    onClick = introduceClick
                )
                Spacer(modifier = Modifier.height(5.dp))
            }
            // A null tool list becomes empty, so the row still renders.
            HeadToolsView(
                tools = state.tools ?: emptyList(),
                onItemClick = onItemClick
            )
            Spacer(modifier = Modifier.height(5.dp))
            AgentWelcomeView("嘿~欢迎来到小站,我们随时可以开始聊天")
            Spacer(modifier = Modifier.height(30.dp))
        }
    }
}

@Preview
@Composable
private fun PreView(){
    // Uses the state's default values.
    val state = PsychologyAgentHeadViewState()
    PsychologyAgentHeadView(state, onItemClick = {})
}
