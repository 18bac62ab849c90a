package com.daltalix.fhrinstruments.fhr.monitor.twins

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.common.utils.StatusBarUtils

// Top bar of the fetal heart monitor screen: a back button, a centred title and a
// spacer of the back button's width that keeps the title centred.
@Composable
fun TopBar(title: String, onLeftClick: () -> Unit) {
    val density = LocalDensity.current
    val statusBarHeightPx = StatusBarUtils.getStatusBarHeight()
    // The status bar height comes back in pixels, but padding takes dp, so it is converted with
    // the current density.
    val statusBarHeightDp = with(density) { statusBarHeightPx.toDp() }

    Row(
        modifier = Modifier
            .padding(top = statusBarHeightDp)
            .fillMaxWidth()
            .height(50.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // fillMaxHeight makes the whole 45×50 dp slot clickable, not just the icon's bounds.
        Box(
            modifier = Modifier
                .width(45.dp)
                .fillMaxHeight()
                .clickable(onClick = onLeftClick),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = com.daltalix.common.R.mipmap.back_dark),
                contentDescription = "Back",
                modifier = Modifier.wrapContentSize()
            )
        }
        // weight(1f) takes whatever width the two 45.dp slots leave, minus 19.dp padding per side.
        // One line with ellipsis keeps long titles from growing the 50.dp bar.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 19.dp),
            text = title,
            color = colorResource(id = com.daltalix.common.R.color.toptitle),
            fontSize = 18.sp,
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // Must stay the same width as the back button box; if the two differ, the weighted title
        // is centred off the row's midpoint.
        Spacer(modifier = Modifier.width(45.dp))
    }
}
