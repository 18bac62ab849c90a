/*
 * Renders a scrolling list of course work entries from a CourseWorkUiState, one tappable row per
 * entry. CourseWorkScreen feeds state.workList into a LazyColumn, which composes the private
 * WorkItem for each model and passes the click callback through unchanged, so a tap hands the
 * whole WorkModel back to the caller. Each row shows a book icon, the title and a right arrow
 * above a thin divider.
 */
package com.daltalix.fhrinstruments.main.task.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.task.model.CourseWorkUiState

/**
 * Holds no state of its own and only redraws from the state it is given; an empty workList gives
 * an empty column with just its 16 dp top and bottom padding.
 */
@Composable
fun CourseWorkScreen(
    state: CourseWorkUiState,
    onItemClick: (CourseWorkUiState.WorkModel) -> Unit
) {
    val workList = state.workList

    LazyColumn(
        contentPadding = PaddingValues(
            vertical = 16.dp,
        ),
        modifier = Modifier.fillMaxSize()
    ) {
        // No key is passed, so rows are identified by their position in workList.
        items(workList) { model ->
            WorkItem(model, onItemClick)
        }
    }
}

@Composable
private fun WorkItem(model: CourseWorkUiState.WorkModel, onClick: (CourseWorkUiState.WorkModel) -> Unit) {
    // The click handler sits on the whole Column, so the divider area responds to taps as well as
    // the row.
    Column(
        modifier = Modifier
            .padding(horizontal = 14.dp)
            .clickNoEffects {
                onClick.invoke(model)
            }
    ) {
        // The fixed 54 dp height with vertical centering keeps every row the same height whatever
        // the icon or text size.
        Row(
            modifier = Modifier
                .padding(start = 6.dp)
                .fillMaxWidth()
                .height(54.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.mipmap.icon_course_details_book),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier.width(18.dp)
            )

            // weight(1f) gives the title all the width left after the two 18 dp icons and the 14
            // dp arrow gap, so a long title is cut to one line with an ellipsis instead of pushing
            // the arrow off the row.
            Text(
                text = model.title,
                modifier = Modifier
                    .padding(start = 5.dp)
                    .weight(1f),
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                textAlign = TextAlign.Start,
                color = Color(0xFF333333)
            )

            Image(
                painter = painterResource(id = R.mipmap.icon_health_data_right_arrow),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier
                    .padding(start = 14.dp)
                    .width(18.dp)
            )
        }

        // The 6 dp start inset matches the row's start padding; the divider is drawn under every
        // item, including the last.
        Box(
            modifier = Modifier
                .padding(start = 6.dp, end = 8.dp)
                .fillMaxWidth()
                .height(1.dp)
                .background(Color(0xFFEDEDED)),
        )
    }
}
