/*
 * Shows a full-size, centered placeholder for screens with no content: an image, then a message in
 * grey 14sp text, then a fixed gap. A message passed by the caller is shown as given; otherwise a
 * localized no-data string from the module's resources is used.
 */
package com.daltalix.kmp.overseas.ui.page.widget.empty

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dorvavo.widget_empty.resources.Res
import com.dorvavo.widget_empty.resources.empty_null
import com.dorvavo.widget_empty.resources.widget_no_data_available

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Top-level drawable resource used as the placeholder image.
 */
val emptyicon: DrawableResource = Res.drawable.empty_null

/**
 * An empty state view.
 *
 * @param modifier Modifier to be applied to the view
 * @param color  Background color
 * @param message Text to show; the default no-data text is used when null
 * @param onRefreshClick Click >Refresh< callback
 */
@Composable
fun EmptyStateView(
    modifier: Modifier = Modifier,
    color: Color = Color.White,
    message: String? = null,
    onRefreshClick: () -> Unit = {},
) {
    // The caller's modifier comes first, so fillMaxSize and the background are applied after
    // whatever it sets; the children are centered both ways.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Decorative only: a null contentDescription keeps it out of accessibility, and
        // wrapContentSize draws it at the painter's own size.
        Image(
            painter = painterResource(emptyicon),
            contentDescription = null,
            modifier = Modifier.wrapContentSize(),
        )
        // Only a null message falls back to the resource string; any non-null message is shown as
        // given.
        val txt = message ?: stringResource(Res.string.widget_no_data_available)
        // The two padding calls stack, giving 30dp above the text and 20dp below it.
        Text(
            txt, modifier = Modifier
                .padding(top = 30.dp)
                .padding(bottom = 20.dp), color = Color(0xFF888485), fontSize = 14.sp
        )
        // Takes 12dp of height; the top padding lies inside that fixed height, so it adds no extra
        // space.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(12.dp)
                .padding(top = 30.dp)
        )
    }
}
