/*
 * Draws one equal-width text tab per AppScreen entry in declaration order, so a tab's index is
 * both its enum position and its pager page. The highlight follows pagerState.currentPage, and a
 * tap only reports the index; moving the pager is left to the caller.
 */
package com.daltalix.kmp.overseas.ui.page.homebottombar

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import org.jetbrains.compose.resources.stringResource

/**
 * 底部导航栏：每个 [AppScreen] 一项，当前页高亮，点击回调其下标
 */
@Composable
fun CustomBottomNavBar(pagerState: PagerState, onItemSelected: (Int) -> Unit) {
    // The bar is 56 dp tall on top of the navigation bar inset, because the padding comes before
    // the height.
    Row(
        modifier = Modifier.fillMaxWidth().navigationBarsPadding().height(56.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppScreen.entries.forEachIndexed { index, screen ->
            val selected = pagerState.currentPage == index
            Text(
                text = stringResource(screen.title),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSecondary,
                modifier = Modifier.weight(1f).clickNoEffects { onItemSelected(index) },
            )
        }
    }
}
