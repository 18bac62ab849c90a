// Stand-in for ComposeViews' load-more footer (com.lt.compose_views.refresh_layout.refresh_content.bottom),
// which is not served.
package com.lt.compose_views.refresh_layout.refresh_content.bottom

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lt.compose_views.refresh_layout.RefreshContentStateEnum
import com.lt.compose_views.refresh_layout.RefreshLayoutState

/** The footer of a bottom refresh layout: what releasing does now, or that everything is loaded. */
@Composable
fun RefreshLayoutState.LoadMoreRefreshContent(isLoadFinish: Boolean = false) {
    val refreshState = getRefreshContentState().value
    Row(
        modifier = Modifier.fillMaxWidth().height(50.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val text = when {
            isLoadFinish -> "没有更多了"
            refreshState == RefreshContentStateEnum.Refreshing -> "加载中..."
            getRefreshContentOffset() >= getRefreshContentThreshold() && getRefreshContentThreshold() > 0f -> "释放加载更多"
            else -> "上拉加载更多"
        }
        if (!isLoadFinish && refreshState == RefreshContentStateEnum.Refreshing) {
            CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp, color = Color(0xFF999999))
            Spacer(Modifier.width(8.dp))
        }
        Text(text = text, color = Color(0xFF999999), fontSize = 13.sp)
    }
}
