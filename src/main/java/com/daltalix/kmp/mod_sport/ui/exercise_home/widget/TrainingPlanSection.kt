/*
 * Renders the training-plan section of the exercise home screen: a title row, then one card per
 * plan course, plus one self-check sheet that all cards share. Tapping a card opens the course
 * detail page. Tapping its training button asks the view model whether a pre-training self-check
 * is needed, and then either opens the sheet or publishes a topic id. The section observes that id
 * as state, and an effect clears it and opens the course player. Cards turn backend status strings
 * into header labels and button choices, and format the duration and calorie figures.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.daltalix.kmp.mod_course.ui.exercise_course_detail.wiget.ExerciseSelfCheckSheet
import com.daltalix.kmp.mod_sport.ui.exercise_home.ExerciseHomeUiEvent
import com.daltalix.kmp.mod_sport.ui.exercise_home.ExerciseHomeVM
import com.daltalix.kmp.mod_sport.ui.exercise_home.ExercisePlanCoursesModel
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.utils.toast.toast
import com.dorvavo.core.resources.Res as CoreRes
import com.dorvavo.core.resources.common_default_icon
import com.dorvavo.mod_sport.resources.Res
import com.dorvavo.mod_sport.resources.button_purple_training
import com.dorvavo.mod_sport.resources.icon_again_training
import com.dorvavo.mod_sport.resources.icon_calorie
import com.dorvavo.mod_sport.resources.icon_completed_checkin
import com.dorvavo.mod_sport.resources.icon_duration
import com.dorvavo.mod_sport.resources.icon_go_training
import com.dorvavo.mod_sport.resources.icon_header_indicator
import com.dorvavo.mod_sport.resources.icon_pending_checkin
import org.jetbrains.compose.resources.painterResource
import route.CoursePlayer
import route.ExerciseCourseDetails
import route.LocalNavController
import route.navigateSafe
import kotlin.math.roundToInt

/**
 * Section-wide colors. The status header and action button below write the same dark gray inline
 * instead of using TitleColor.
 */
private val PinkColor = Color(0xFFFF406F)
private val TitleColor = Color(0xFF333333)
private val SubtitleColor = Color(0xFF999999)

/**
 * 训练计划 section
 */
@Composable
fun TrainingPlanSection(
    models: List<ExercisePlanCoursesModel>?,
    viewModel: ExerciseHomeVM,
) {
    // The nav controller may be null. Every navigation below uses a safe call, so without a
    // controller those taps do nothing. The state below is remembered once per section, not per
    // card, so the single sheet is tied to a course only through selectedTopicId.
    val navController = LocalNavController.current
    // 自测提示弹窗状态（所有卡片共用一个弹窗）
    var showSelfCheckSheet   by remember { mutableStateOf(false) }
    // Tapping a listed item toggles its key in selectedTrainingMap and turns this flag off.
    // Turning the flag on clears the list, so the two choices stay mutually exclusive. Saving
    // returns early if no topic id has been bound. Otherwise it sends 1 when this flag is set and
    // 0 when it is not, together with the bound topic id.
    var selfCheckFlag        by remember { mutableStateOf(false) }
    // 当前弹窗绑定的 topicId
    var selectedTopicId      by remember { mutableStateOf<String?>(null) }
    // 选中的训练前自测项
    // 用 Compose State 的 SnapshotStateList 保证 UI 响应式刷新
    val selectedTrainingMap = remember { mutableStateListOf<Int>() }
    // 自测通过后由 VM 通知跳转播放器页
    val navigateToPlayer by viewModel.navigateToPlayerTopicId.collectAsState()
    // The effect reruns whenever the view model publishes a different id. It resets the id to null
    // before navigating. A StateFlow ignores a value equal to its current one, so without the
    // reset a later tap on the same course would not fire again. Leaving this screen and coming
    // back would also rerun the effect and reopen the player with the old id.
    LaunchedEffect(navigateToPlayer) {
        // A null value means nothing is pending, so the effect does nothing.
        navigateToPlayer?.let { topicId ->
            viewModel.setNavigateToPlayerTopicId(null)
            navController?.navigateSafe(CoursePlayer(
                id = topicId,
            ))
        }
    }
    // UI 事件监听（控制自测弹窗显示）
    LaunchedEffect(viewModel) {
        // Collection runs while this composable stays in composition with the same view model
        // instance. The CloseSelfCheckSheet branch only hides the sheet; the current selections
        // are left as they are.
        viewModel.uiEvent.collect { event ->
            when (event) {
                is ExerciseHomeUiEvent.CloseSelfCheckSheet -> showSelfCheckSheet = false
            }
        }
    }
    // With a null model list only the title row appears. Each card's callbacks close over that
    // card's own model, so the fallback detail title belongs to the tapped card. In the training
    // callback, a pass stores the course id for the navigation effect above, a needed self-check
    // binds the sheet to that id and shows it, and an error is shown as a toast.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp)
    ) {
        // 标题区域
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(modifier = Modifier.width(15.dp))
            Image(
                painter = painterResource(Res.drawable.icon_header_indicator),
                contentDescription = null,
                modifier = Modifier.size(3.dp, 13.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = "训练计划", modifier = Modifier.padding(vertical = 8.dp), color = TitleColor, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            // This weighted spacer takes whatever width is left after the title.
            Spacer(modifier = Modifier.weight(1f))
        }
        // 训练计划卡片（全宽，不左右缩进）
        models?.forEach { planCard ->
            TrainingPlanCard(
                model = planCard,
                onCardClick = { id ->
                    navController?.navigateSafe(ExerciseCourseDetails(
                        topicId = id,
                        topicName = planCard.courseName ?: "课程详情",
                    ))
                },
                onTrainingClick = { courseId ->
                    viewModel.getSportSelfCheck(
                        onPassed = { viewModel.setNavigateToPlayerTopicId(courseId) },
                        onNeedSelfCheck = { selectedTopicId = courseId; showSelfCheckSheet = true },
                        onError = { toast(it) }
                    )
                }
            )
        }
    }
    // ---- 自测提示弹窗：所有课程卡片共用 ----
    ExerciseSelfCheckSheet(
        show            = showSelfCheckSheet,
        chooseTopPath   = selectedTrainingMap,
        chooseNone      = selfCheckFlag,
        onCloseClick    = { showSelfCheckSheet = false },
        onTopClick      = { key ->
            if (selectedTrainingMap.contains(key)) selectedTrainingMap.remove(key)
            else selectedTrainingMap.add(key)
            selfCheckFlag = false
        },
        onNoneClick     = {
            selfCheckFlag = !selfCheckFlag
            if (selfCheckFlag) selectedTrainingMap.clear()
        },
        onSave          = {
            // 保存自测结果
            val tid = selectedTopicId ?: return@ExerciseSelfCheckSheet
            viewModel.saveSportSelfCheck(if (selfCheckFlag) 1 else 0, tid)
        }
    )
}

/**
 * 单张训练计划卡片
 * 结构：
 *   [状态标签] + 卡片 {
 *     课程封面图(110*64) + 课程名称行 + 时长/消耗行
 *     练习按钮区
 *   }
 *
 * @param onTrainingClick 参数为 courseId；由外层先查询自测状态再决定是否弹窗
 */
@Composable
private fun TrainingPlanCard(
    model: ExercisePlanCoursesModel,
    onCardClick: (String) -> Unit,
    onTrainingClick: (String) -> Unit,
) {
    // 状态字段语义（后端）：PENDING=待打卡 / COMPLETED=已打卡 / EXPIRED=已过期 / FUTURE=未到训练日
    val status = model.status ?: ""
    // A null status becomes an empty string and falls to the else branch. Only PENDING and
    // COMPLETED get a label, so EXPIRED, FUTURE, empty or unknown statuses show no action button
    // (see the check before PlanActionButton).
    val buttonText = when (status) {
        // 还没打卡，引导去训练
        "PENDING" -> "去训练"
        // 已经打过卡，引导再练一次
        "COMPLETED" -> "再练一次"
        else -> null
    }
    // The icon is paired with the label above. The else branch only supplies a value, because no
    // button is drawn when buttonText is null.
    val buttonPainter = when (status) {
        "PENDING" -> painterResource(Res.drawable.icon_go_training)
        "COMPLETED" -> painterResource(Res.drawable.icon_again_training)
        else -> painterResource(Res.drawable.icon_go_training)
    }
    // Both click handlers below require this id to be non-null and non-blank. Otherwise the tap is
    // silently ignored.
    val courseIdCopy = model.courseId
    // 外层容器：上下 6dp 间距
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 6.dp)

    ) {
        // 阴影层：圆角12，颜色#999999(约5%)
        Box(
            modifier = Modifier
                .matchParentSize()
                .offset(x = 2.dp, y = 3.dp)
                .background(Color(0x0D999999), RoundedCornerShape(12.dp))
        )
        // 卡片正文层
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(Color.White)
                .clickNoEffects(click = {
                    if (!courseIdCopy.isNullOrBlank()) {
                        // The course id is passed as the detail page's topicId. The clip and white
                        // background come before the click handler, and the padding after it, so
                        // taps anywhere inside the rounded card, padding included, open the
                        // details.
                        onCardClick(courseIdCopy)
                    }
                })
                .padding(horizontal = 12.dp, )
                .padding(top = 12.dp, bottom = 16.dp)

        ) {
            //状态 标题
            PlanStatusHeader(status)
            // PlanStatusHeader draws nothing for unknown statuses, but this 10dp gap is always
            // added.
            Spacer(modifier = Modifier.height(10.dp))
            //课程信息行
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
            //封面图
                AsyncImage(
                    model = model.courseCover,
                    contentDescription = null,
                    modifier = Modifier
                        .width(110.dp)
                        .height(64.dp)
                        .clip(RoundedCornerShape(8.dp)),
                    error = painterResource(CoreRes.drawable.common_default_icon),
                    contentScale = ContentScale.Crop
                )
            //课程信息
                Column(
                    modifier = Modifier
                        .padding(start = 14.dp)
                        .weight(1f)
                ) {
                    // 标题行
                    Text(
                        text = model.courseName ?: "",
                        color = TitleColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    Spacer(modifier = Modifier.height(3.dp))
                    // 时长/消耗行
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        // For example, a courseDuration of 30 gives "30分钟". A null duration gives
                        // an empty string, and the whole duration group, icon included, is left
                        // out.
                        val durationText = model.courseDuration?.let { "${it}分钟" } ?: ""
                        if(durationText.isNotEmpty()){
                            Row(
                                verticalAlignment = Alignment.CenterVertically,) {
                                Image(
                                    painter = painterResource(Res.drawable.icon_duration),
                                    contentDescription = null,
                                    modifier = Modifier.size(12.dp)
                                )
                                Spacer(modifier = Modifier.width(3.dp))
                                Text(
                                    text = durationText,
                                    color = SubtitleColor,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight.Medium,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis
                                )
                            }
                        }
                        // 不带 kcal 的数值四舍五入为整数再加 kcal
                        val calorieText = model.maxCalorie?.let { rawCalorie -> if (rawCalorie.contains("kcal", ignoreCase = true)) rawCalorie else{ val v = rawCalorie.toFloatOrNull() ; "${v?.roundToInt()?:0}kcal" } } ?: ""
                        // calorieText was built just above. A value that already contains "kcal"
                        // in any letter case, such as "120 KCAL", is shown unchanged. Any other
                        // value is parsed as a float and rounded, so "125.6" becomes "126kcal".
                        // Text that does not parse, such as "abc", becomes "0kcal". Only a null
                        // maxCalorie gives an empty string and hides this group.
                        if(calorieText.isNotEmpty()){
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Image(
                                    painter = painterResource(Res.drawable.icon_calorie),
                                    contentDescription = null,
                                    modifier = Modifier.size(13.dp)
                                )
                                Spacer(modifier = Modifier.width(3.dp))
                                Text(
                                    text = calorieText,
                                    color = SubtitleColor,
                                    fontSize = 11.sp,
                                    fontWeight = FontWeight.Medium,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis
                                )
                            }
                        }
                    }
                }
            }
            // The button is drawn only when a label exists. A click still needs a non-blank course
            // id. It then calls onTrainingClick only when model.view is exactly true; false or
            // null shows the members-only toast instead.
            if (buttonText != null) {
                // 练习按钮区
                PlanActionButton(
                    text = buttonText,
                    painter = buttonPainter,
                    onClick = {
                        if (!courseIdCopy.isNullOrBlank()) {
                            // 会员才能去训练
                            if(model.view == true){
                                onTrainingClick(courseIdCopy)
                            }else{
                                toast("会员专享")
                            }
                        }
                    }
                )
            }

        }
    }
}

/**
 * 卡片顶部状态标题：已打卡 / 待打卡 等
 */
@Composable
private fun PlanStatusHeader(status: String) {
    // 状态标签文字：四种状态各自显示（后台返回 PENDING=待打卡 / COMPLETED=已打卡 / FUTURE=未到训练日 / EXPIRED=已过期）
    val statusText = when (status) {
        "EXPIRED" -> "已过期"
        "PENDING" -> "待打卡"
        "COMPLETED" -> "已打卡"
        "FUTURE" -> "未到训练日"
        else -> ""
    }
    // An empty label, from an unknown or empty status, renders no row at all.
    if (statusText.isNotEmpty()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Only PENDING and COMPLETED get a leading icon, 12dp and 13dp respectively, each
            // followed by a 6dp gap. EXPIRED and FUTURE show the text alone.
            if (status == "PENDING") {
                Image(
                    painter = painterResource(Res.drawable.icon_pending_checkin),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp)
                )
                Spacer(modifier = Modifier.width(6.dp))
            } else if (status == "COMPLETED") {
                Image(
                    painter = painterResource(Res.drawable.icon_completed_checkin),
                    contentDescription = null,
                    modifier = Modifier.size(13.dp)
                )
                Spacer(modifier = Modifier.width(6.dp))
            }
            Text(
                text = statusText,
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/**
 * 练习按钮区：背景图 + 图标 + 文字
 */
@Composable
private fun PlanActionButton(text: String, painter: Painter, onClick: () -> Unit) {
    // The height is fixed at 30dp and the width wraps the icon, the text and the 10dp side
    // padding. The background image is stretched with FillBounds to match, and the whole box is
    // the tap target.
    Box(
        modifier = Modifier
            .height(30.dp)
            .clickNoEffects(click = { onClick() }),
        contentAlignment = Alignment.Center
    ) {
        // 按钮背景图
        Image(
            painter = painterResource(Res.drawable.button_purple_training),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds
        )
        // 按钮内容：再练一次 | 去训练
        Row(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon comes from the caller, so it matches the label chosen in TrainingPlanCard.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.size(12.dp)
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = text,
                color = Color(0xFF333333),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}
