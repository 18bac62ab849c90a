/*
 * Shows the review questions in a fully expanded bottom sheet and keeps the chosen option index
 * per question id in a snapshot state map. That map both styles the selected rows and is copied
 * out on submit. Taps write into the map, and recomposition restyles the rows from it; nothing
 * else holds the answers. Swiping the sheet away, tapping outside it or tapping the × only calls
 * onDismiss, and submitting only calls onSubmit, so the sheet stays up until the caller sets show
 * to false.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.mod_sport.ui.exercise_home.PeriodicReviewQuestionItem
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.widget.PinkRoundButton

/**
 * Used for the selected row's border and text, and at 8% alpha for its background.
 */
private val OptionSelectedColor = Color(0xFFFF6B9D)
private val OptionBorderColor = Color(0xFFE5E5E5)

/**
 * 定期运动再评估：逐题单选，提交时回传「题目 id → 选项下标」。
 * 是否答全由提交方校验，这里不拦截。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PeriodicReviewDialog(
    show: Boolean,
    questions: List<PeriodicReviewQuestionItem>,
    onDismiss: () -> Unit,
    onSubmit: (Map<Int, Int>) -> Unit,
) {
    // Returning before remember drops the answers while hidden, so each showing starts empty.
    if (!show) return

    // Keyed on questions, so a new question list also starts with no answers; a question whose id
    // is missing from the map is unanswered.
    val answers = remember(questions) { mutableStateMapOf<Int, Int>() }

    // skipPartiallyExpanded makes the sheet open straight to full height, and the navigation-bar
    // insets keep the submit button above the system bar.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = Color.White,
        dragHandle = null,
        contentWindowInsets = { WindowInsets.navigationBars },
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            // The title and the close mark share one Box, so the title stays centred on the full
            // width however much room the × takes.
            Box(modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp)) {
                Text(
                    text = "运动再评估",
                    modifier = Modifier.align(Alignment.Center),
                    color = Color(0xFF333333),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Text(
                    text = "×",
                    modifier = Modifier.align(Alignment.CenterEnd).clickNoEffects(click = onDismiss),
                    color = Color(0xFF666666),
                    fontSize = 20.sp,
                )
            }
            questions.forEach { question ->
                Text(
                    text = question.text,
                    color = Color(0xFF333333),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Spacer(Modifier.height(10.dp))
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // One write per question id makes the choice single: with id 7, tapping option
                    // 2 gives {7=2}, and then tapping option 0 replaces it with {7=0}.
                    question.options.forEachIndexed { index, option ->
                        val selected = answers[question.id] == index
                        Text(
                            text = option,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(8.dp))
                                .border(1.dp, if (selected) OptionSelectedColor else OptionBorderColor, RoundedCornerShape(8.dp))
                                .background(if (selected) OptionSelectedColor.copy(alpha = 0.08f) else Color.White)
                                .clickNoEffects("periodic_review_${question.id}_$index") { answers[question.id] = index }
                                .padding(horizontal = 12.dp, vertical = 12.dp),
                            color = if (selected) OptionSelectedColor else Color(0xFF333333),
                            fontSize = 14.sp,
                        )
                    }
                }
                Spacer(Modifier.height(20.dp))
            }
            // toMap hands the caller a copy, so taps made while the sheet is still open don't
            // change what was already submitted.
            PinkRoundButton(
                text = "提交",
                onClick = { onSubmit(answers.toMap()) },
                modifier = Modifier.fillMaxWidth().height(44.dp),
            )
        }
    }
}
