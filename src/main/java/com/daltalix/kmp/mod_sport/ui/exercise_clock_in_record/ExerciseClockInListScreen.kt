/*
 * Shows the clock-in records as a pull-to-refresh, load-more list grouped into day sections,
 * backed by ExerciseClockInListViewModule. A lifecycle observer reloads the first page whenever
 * the screen resumes. VerticalPullRefreshLoadMoreVM calls requestRecordList with its load-more
 * flag and hands the current list to the content lambda. recordSections turns that list into
 * titled sections of rows. Tapping a row opens ExerciseClockIn in "view" mode with the record's
 * values as route arguments, which ExerciseClockInScreen renders in its summary card.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_clock_in_record

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import coil3.compose.AsyncImage
import com.daltalix.kmp.mod_sport.bean.SportClockInRecordItemBean
import com.daltalix.kmp.overseas.ui.page.widget.refreshLoadmore.VerticalPullRefreshLoadMoreVM
import com.daltalix.kmp.overseas.utils.rememberHostCloser
import com.dorvavo.core.resources.Res as CoreRes
import com.dorvavo.core.resources.common_default_icon
import org.jetbrains.compose.resources.painterResource
import route.ExerciseClockIn
import route.LocalNavController
import route.navigateSafe

/**
 * 打卡记录：按打卡日期分组的分页列表，回到本页时刷新第一页；点击一条记录以查看模式打开打卡详情。
 */
@Composable
fun ExerciseClockInListScreen(viewModel: ExerciseClockInListViewModule) {
    // Read during composition because the back and row click lambdas run outside it and can only
    // use these captured values.
    val navController = LocalNavController.current
    val hostCloser = rememberHostCloser()
    val lifecycleOwner = LocalLifecycleOwner.current
    // A deleted or edited record shows up once the detail page is left.
    DisposableEffect(lifecycleOwner) {
        // An observer added while the screen is already resumed still receives ON_RESUME, so the
        // first page is requested on first display as well as on every return.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) viewModel.refreshFirstPage()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // This is the effect's disposal result, which Compose runs when lifecycleOwner changes or
        // the screen leaves composition. A changed owner restarts the effect and registers a fresh
        // observer on it.
        LifecycleObserverDisposable(lifecycleOwner, observer)
    }

    Column(modifier = Modifier.fillMaxSize().background(Color(0xFFF9F9F9)).statusBarsPadding()) {
        Box(modifier = Modifier.fillMaxWidth().height(44.dp), contentAlignment = Alignment.Center) {
            // Pops the in-app stack when possible. With no nav controller, or nothing left to pop,
            // it closes the hosting page instead.
            IconButton(
                onClick = { if (navController?.popBackStack() != true) hostCloser() },
                modifier = Modifier.align(Alignment.CenterStart),
                content = ComposableSingletonsExerciseClockInListScreenKt.lambda_1321280384,
            )
            Text("打卡记录", color = Color(0xFF333333), fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
        }
        // The component decides when to refresh and when to load more, passing that choice to
        // request as isLoadMore. Whatever list it currently holds is regrouped by the content
        // lambda.
        VerticalPullRefreshLoadMoreVM(
            mViewModel = viewModel,
            request = { isLoadMore -> viewModel.requestRecordList(isLoadMore) },
            emptyStateBgColor = Color(0xFFF9F9F9),
        ) { list ->
            val sections = recordSections(list)
            // Section titles and their rows are emitted as flat items of one LazyColumn. They are
            // recomputed from the list each time this lambda recomposes.
            LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp)) {
                // Title keys are unique because groupBy yields exactly one section per title.
                // LazyColumn throws when two items share a key, so this uniqueness matters.
                sections.forEach { section ->
                    item(key = "title_${section.title}") {
                        Text(
                            text = section.title,
                            modifier = Modifier.padding(top = 16.dp, bottom = 4.dp),
                            color = Color(0xFF333333),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                    item(content = ComposableSingletonsExerciseClockInListScreenKt.lambda_320210488)
                    // Each record yields at most one row, so these keys stay unique only as long
                    // as record ids do not repeat within the loaded list.
                    items(section.rows, key = { "row_${it.record.id}_${it.sport.id}" }) { row ->
                        RecordRow(row) {
                            // Duration text is parsed as a float and truncated, e.g. "30.5"
                            // becomes 30. A non-numeric value becomes null, and the view-mode
                            // summary then leaves out its duration row.
                            navController.navigateSafe(
                                ExerciseClockIn(
                                    mode = "view",
                                    startTime = row.record.beginTime,
                                    sportType = row.sport.name,
                                    durationMinutes = row.record.duration?.toFloatOrNull()?.toInt(),
                                    calorie = row.sport.calorie,
                                    monitorId = row.record.id,
                                    monitorResultId = row.sport.monitorResultId,
                                    sportImgUrl = row.sport.imgSmallUrl,
                                    courseId = row.sport.courseId,
                                    courseCover = row.sport.courseCover,
                                    courseName = row.sport.courseName,
                                )
                            )
                        }
                    }
                }
                item(content = ComposableSingletonsExerciseClockInListScreenKt.lambda_1060889089)
            }
        }
    }
}

/**
 * Records keep the server order; each day's records form one section, titled by the day. A record
 * without sport data has nothing to show and is skipped.
 */
private fun recordSections(list: List<SportClockInRecordItemBean>): List<RecordSection> =
    list.mapNotNull { record -> record.data?.let { RecordRowModel(record, it) } }
        .groupBy { it.record.beginTimeStr ?: it.record.beginTime?.take(10).orEmpty() }
        .map { (title, rows) -> RecordSection(title, rows) }

/**
 * Cover and title prefer the course fields over the sport ones, so a course-based clock-in shows
 * the course. The right-hand text shows trainingTime as given.
 */
@Composable
private fun RecordRow(row: RecordRowModel, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .clickable(onClick = onClick)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // courseCover falls back to imgSmallUrl. A failed load, or no URL at all, shows the
        // default icon.
        AsyncImage(
            model = row.sport.courseCover ?: row.sport.imgSmallUrl,
            contentDescription = null,
            modifier = Modifier.width(86.dp).height(50.dp).clip(RoundedCornerShape(8.dp)),
            error = painterResource(CoreRes.drawable.common_default_icon),
            contentScale = ContentScale.Crop,
        )
        Column(modifier = Modifier.padding(start = 14.dp).weight(1f)) {
            Text(
                text = row.sport.courseName ?: row.sport.name.orEmpty(),
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Spacer(Modifier.height(3.dp))
            // Duration and calorie are shown only when the record carries them.
            val details = listOfNotNull(
                row.record.duration?.takeIf { it.isNotBlank() }?.let { "${it}分钟" },
                row.sport.calorie?.takeIf { it.isNotBlank() && row.sport.showCalorie != "0" }?.let { "${it}kcal" },
            )
            // Blank values drop out, and calorie also drops when showCalorie is "0". For example,
            // duration "30" with calorie "120" gives "30分钟  120kcal", or just "30分钟" when
            // showCalorie is "0". With both missing the text is empty but still takes one line of
            // height.
            Text(text = details.joinToString("  "), color = Color(0xFF999999), fontSize = 12.sp)
        }
        Text(text = row.record.trainingTime.orEmpty(), color = Color(0xFF999999), fontSize = 12.sp)
    }
}
