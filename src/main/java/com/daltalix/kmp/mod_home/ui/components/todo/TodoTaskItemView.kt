/*
 * Renders one row of the home to-do list from a HomeTodoTask. The row shows a 40dp icon chosen by
 * task type, then a title above a subtitle, then a pill-shaped action button. The row and the
 * button each pass their own click lambda to clickNoEffects, with keys built from the task id. A
 * blank title or blank button text falls back to the default that the task type carries.
 * getTaskLogoRes supplies the icon, and the composable holds no state of its own, so it redraws
 * everything from the task.
 */
package com.daltalix.kmp.mod_home.ui.components.todo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.mod_home.bean.HomeTodoTask
import com.daltalix.kmp.mod_home.bean.HomeTodoTaskType
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.dorvavo.mod_home.resources.Res
import com.dorvavo.mod_home.resources.icon_home_todo_logo_blood_oxygen
import com.dorvavo.mod_home.resources.icon_home_todo_logo_blood_pressure
import com.dorvavo.mod_home.resources.icon_home_todo_logo_blood_sugar
import com.dorvavo.mod_home.resources.icon_home_todo_logo_contracts
import com.dorvavo.mod_home.resources.icon_home_todo_logo_diet
import com.dorvavo.mod_home.resources.icon_home_todo_logo_emotion
import com.dorvavo.mod_home.resources.icon_home_todo_logo_exercise
import com.dorvavo.mod_home.resources.icon_home_todo_logo_fhr
import com.dorvavo.mod_home.resources.icon_home_todo_logo_fhr_move
import com.dorvavo.mod_home.resources.icon_home_todo_logo_jaundice
import com.dorvavo.mod_home.resources.icon_home_todo_logo_medicine
import com.dorvavo.mod_home.resources.icon_home_todo_logo_postpartum_plan
import com.dorvavo.mod_home.resources.icon_home_todo_logo_weight

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/**
 * onContentClick is nullable. When it is null, the row still gets its click modifier, but a tap
 * invokes nothing. onActionClick defaults to a no-op.
 */
@Composable
fun TodoTaskItemView(
    modifier: Modifier = Modifier,
    task: HomeTodoTask,
    onContentClick: (() -> Unit)? = null,
    onActionClick: () -> Unit = {}
) {
    // The `when` in getTaskLogoRes has no else branch, so adding a HomeTodoTaskType value stops
    // compilation until that value is given an icon.
    val taskLogoRes = getTaskLogoRes(task.taskType)

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(40.dp)
            .clickNoEffects(key = "todo_item_${task.id}", click = { onContentClick?.invoke() }),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(taskLogoRes),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            contentScale = ContentScale.Inside
        )

        // weight(1f) gives this box whatever width is left after the 40dp icon and the 80dp
        // button. Long text is then ellipsized instead of pushing the button out of the row. The
        // 2dp vertical padding leaves 36dp of the 40dp row for both lines.
        Box(
            modifier = Modifier
                .padding(horizontal = 15.dp, vertical = 2.dp)
                .fillMaxHeight()
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = task.title.ifBlank { task.taskType.defaultTitle },
                modifier = Modifier.align(Alignment.TopStart),
                color = Color(0xFF333333),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = task.subtitle,
                modifier = Modifier.align(Alignment.BottomStart),
                color = Color(0xFF999999),
                fontSize = 11.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }

        // The fixed 80x24dp size and CircleShape make a pill. Taps inside it are routed to
        // onActionClick, not onContentClick.
        Box(
            modifier = Modifier
                .width(80.dp)
                .height(24.dp)
                .border(1.dp, Color(0xFFFFCBD5), CircleShape)
                .background(Color.White, CircleShape)
                .clickNoEffects(key = "todo_action_${task.id}", click = { onActionClick() }),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = task.btnText.ifBlank { task.taskType.defaultBtnText },
                color = Color(0xFFFF406F),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/**
 * Several types share one drawable. PELVIC_FLOOR_REHABILITATION_TRAINING_PLAN and
 * POSTPARTUM_RECOVERY_PLAN both use the postpartum plan icon, and AI_DOCTOR_ADVICE and UNKNOWN
 * both use the emotion icon.
 */
private fun getTaskLogoRes(
    type: HomeTodoTaskType
): DrawableResource {
    return when (type) {
        HomeTodoTaskType.BLOOD_SUGAR -> Res.drawable.icon_home_todo_logo_blood_sugar
        HomeTodoTaskType.BLOOD_PRESSURE -> Res.drawable.icon_home_todo_logo_blood_pressure
        HomeTodoTaskType.WEIGHT -> Res.drawable.icon_home_todo_logo_weight
        HomeTodoTaskType.FETAL_HEART -> Res.drawable.icon_home_todo_logo_fhr
        HomeTodoTaskType.EXERCISE -> Res.drawable.icon_home_todo_logo_exercise
        HomeTodoTaskType.DIET -> Res.drawable.icon_home_todo_logo_diet
        HomeTodoTaskType.JAUNDICE -> Res.drawable.icon_home_todo_logo_jaundice
        HomeTodoTaskType.MEDICATION -> Res.drawable.icon_home_todo_logo_medicine
        HomeTodoTaskType.FETAL_MOVEMENT -> Res.drawable.icon_home_todo_logo_fhr_move
        HomeTodoTaskType.BLOOD_OXYGEN -> Res.drawable.icon_home_todo_logo_blood_oxygen
        HomeTodoTaskType.AI_DOCTOR_ADVICE -> Res.drawable.icon_home_todo_logo_emotion
        HomeTodoTaskType.CONTRACTS -> Res.drawable.icon_home_todo_logo_contracts
        HomeTodoTaskType.PELVIC_FLOOR_REHABILITATION_TRAINING_PLAN -> Res.drawable.icon_home_todo_logo_postpartum_plan
        HomeTodoTaskType.POSTPARTUM_RECOVERY_PLAN -> Res.drawable.icon_home_todo_logo_postpartum_plan
        HomeTodoTaskType.UNKNOWN -> Res.drawable.icon_home_todo_logo_emotion
    }
}
