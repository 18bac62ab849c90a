package com.daltalix.fhrinstruments.refresh.main.home.view.section.todo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.MentalTrackValue
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.common.widget.commonShadow
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import com.daltalix.fhrinstruments.refresh.main.home.model.httpbean.TodoTaskEnum
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.TodoUiState
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.TodoUiTask
import com.daltalix.fhrinstruments.refresh.main.home.viewmodel.LocalHomeViewModel
import com.daltalix.fhrinstruments.refresh.todo.TodoTaskListActivity
import com.daltalix.kmp.overseas.ui.page.widget.clickableNoEffects

/**
 * 今日陪伴：首页待办任务区块，最多展示3条
 */
@Composable
fun TodoNoticeSection(state: TodoUiState) {
    // Any state other than Active, or an Active state with an empty list, emits nothing, so no
    // empty white card or bare header is shown.
    if (state !is TodoUiState.Active || state.tasks.isEmpty()) return
    val context = LocalContext.current
    // An ancestor must provide LocalHomeViewModel, since the contract, medication and AI-advice
    // buttons call into it.
    val viewModel = LocalHomeViewModel.current
    Column(
        modifier = Modifier.fillMaxWidth()
            .commonShadow()
            .background(color = Color(0xFFFFFFFF), shape = RoundedCornerShape(12.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Box stacks its children, so the decorative image is drawn first and the title is drawn
        // over it, offset 12dp down from the title's start.
        Box(modifier = Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 14.dp)) {
            Image(
                painter = painterResource(id = R.mipmap.ic_webp_home_title_bg),
                contentDescription = null,
                modifier = Modifier.padding(start = 14.dp, top = 12.dp).width(39.dp).height(12.dp),
                contentScale = ContentScale.FillBounds,
            )
            Text(
                text = "今日陪伴",
                modifier = Modifier.padding(start = 14.dp),
                color = Color(0XFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
            // The link appears only when some tasks are hidden. With 4 tasks, 3 rows plus the link
            // are shown; with exactly 3, no link is shown.
            if (state.tasks.size > 3) {
                Text(
                    text = "查看全部",
                    modifier = Modifier.padding(end = 24.dp)
                        .align(Alignment.CenterEnd)
                        .clickNoEffects {
                            // The activity receives every task, including the ones already shown
                            // on the card. The later padding(2.dp) comes after the click modifier,
                            // so the touch area extends 2dp beyond the text.
                            TodoTaskListActivity.startActivity(context, state.tasks)
                        }
                        .padding(2.dp),
                    color = Color(0XFF666666),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                )
            }
        }
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 23.dp).padding(bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // take(3) returns the whole list when there are fewer than 3 tasks, so 1 or 2 tasks
            // render as 1 or 2 rows.
            state.tasks.take(3).forEach { task ->
                TodoUiTaskCard(
                    task = task,
                    onContentClick = {
                        if (task.taskEnum == TodoTaskEnum.MEDICATION) {
                            // 用药提醒点击文字跳转
                            TrackHelper.onEvent(MentalTrackValue.clickHomePageTodoNotice)
                            // A null or blank customJumpUrl falls back to the enum's default
                            // jumpUrl, and a non-blank one overrides it. Only MEDICATION reacts to
                            // a content tap. For other types the row stays clickable but does
                            // nothing.
                            val jumpUrl = if (task.customJumpUrl.isNullOrBlank()) task.taskEnum.jumpUrl else task.customJumpUrl
                            JumpUtils.jump(context, jumpUrl)
                        }
                    },
                    onBtnClick = {
                        TrackHelper.onEvent(MentalTrackValue.clickHomePageTodoNotice)
                        when (task.taskEnum) {
                            // Contract signing passes only the context and the task id, while the
                            // two completion calls below take the whole task.
                            TodoTaskEnum.CONTRACTS -> viewModel.signTheContract(context, task.id)
                            TodoTaskEnum.MEDICATION -> viewModel.completeMedicationTodoTask(task)
                            TodoTaskEnum.AI_DOCTOR_ADVICE -> viewModel.completeAiDoctorAdviceTodoTask(task)
                            else -> {
                                // 除用药、待签名和AI医生建议以外的按钮点击都是跳转相关业务页面
                                val jumpUrl = if (task.customJumpUrl.isNullOrBlank()) task.taskEnum.jumpUrl else task.customJumpUrl
                                // Every other enum value, including any added later, falls through
                                // to navigation with the same URL fallback as the content tap.
                                JumpUtils.jump(context, jumpUrl)
                            }
                        }
                    }
                )
            }
        }
    }
}

/**
 * Stateless row for one task. With the default null onContentClick, row taps are ignored, and with
 * the default onBtnClick, button taps are ignored too.
 */
@Composable
fun TodoUiTaskCard(
    task: TodoUiTask,
    onContentClick: (() -> Unit)? = null,
    onBtnClick: () -> Unit = {},
) {
    Row(
        modifier = Modifier.fillMaxWidth().height(40.dp)
            .clickableNoEffects("TodoUiTaskCard_content") { onContentClick?.invoke() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = task.taskEnum.logoResInt),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            contentScale = ContentScale.Inside
        )
        // weight(1f) gives the text area whatever width remains after the fixed 40dp icon and 80dp
        // button, so long text is ellipsized instead of pushing the button out.
        Box(
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 2.dp)
                .fillMaxHeight()
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // A blank title falls back to the enum's taskName. The subtitle has no fallback, so a
            // blank subtitle leaves the lower line empty.
            Text(
                text = task.title.ifBlank { task.taskEnum.taskName },
                modifier = Modifier.align(Alignment.TopStart),
                color = Color(0XFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // Inside the 40dp row minus 2dp of vertical padding on each side, the title is pinned
            // to the top and this line to the bottom, each limited to one line.
            Text(
                text = task.subtitle,
                modifier = Modifier.align(Alignment.BottomStart),
                color = Color(0XFF999999),
                fontSize = 11.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        Box(
            modifier = Modifier.width(80.dp)
                .height(24.dp)
                .border(1.dp, color = Color(0XFFFFCBD5), CircleShape)
                .background(color = Color(0XFFFFFFFF), shape = CircleShape)
                .clickableNoEffects("TodoUiTaskCard_btn") { onBtnClick.invoke() },
            contentAlignment = Alignment.Center,
        ) {
            // The label comes from the task type alone, so every task of one type shows the same
            // button text.
            Text(
                text = task.taskEnum.btnText,
                color = Color(0XFFFF406F),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}
