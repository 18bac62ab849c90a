/*
 * Draws the footer row of a paged list from one of four states that the caller keeps: nothing
 * while idle, a spinner with text while a page loads, a no-more note at the end, and a retry
 * prompt after a failure. The whole row becomes tappable only in the error state, where a tap
 * calls onClickRetry.
 */
package com.daltalix.kmp.overseas.ui.page.widget.refreshLoadmore

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import com.dorvavo.widget_refresh_loadmore.resources.Res
import com.dorvavo.widget_refresh_loadmore.resources.widget_no_more_data
import org.jetbrains.compose.resources.stringResource

/**
 * 加载更多的底部状态：空闲、加载中、没有更多、加载失败
 */
enum class LoadMoreStatus {
    IDLE,
    LOADING,
    NO_MORE,
    ERROR,
}

/**
 * 列表底部的加载更多指示：加载中转圈，没有更多时提示，失败时点击重试
 */
@Composable
fun LoadingMoreIndicator(loadMoreStatus: LoadMoreStatus, onClickRetry: () -> Unit) {
    // In every state other than ERROR the chain gets an empty Modifier, so taps do nothing and no
    // ripple shows; IDLE still keeps the row's 24dp of vertical padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (loadMoreStatus == LoadMoreStatus.ERROR) Modifier.clickable(onClick = onClickRetry) else Modifier)
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        when (loadMoreStatus) {
            LoadMoreStatus.IDLE -> Unit
            LoadMoreStatus.LOADING -> {
                CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
                Spacer(Modifier.width(8.dp))
                Text(text = "加载中…", fontSize = 13.sp, color = Color(0xFF999999))
            }
            // The no-more text comes from the module's string resources, unlike the two fixed
            // strings beside it.
            LoadMoreStatus.NO_MORE -> Text(text = stringResource(Res.string.widget_no_more_data), fontSize = 13.sp, color = Color(0xFF999999))
            LoadMoreStatus.ERROR -> Text(text = "加载失败，点击重试", fontSize = 13.sp, color = Color(0xFF999999))
        }
    }
}
